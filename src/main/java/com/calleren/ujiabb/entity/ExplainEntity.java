/*
 * Nested read-only beans for a parsed reply: a result part, and a data part whose list holds the
 * entries; there are no setters or constructors, so values are filled from outside.
 */
package com.calleren.ujiabb.entity;

import java.util.List;

/**
 * Reply of the prenatal-check explanations request: a title and its detail text per entry.
 */
public class ExplainEntity {
    private ResultBean result;
    private DataBean data;

    public ResultBean getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        /**
         * Returns the stored list as is, which stays null when none was set.
         */
        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String infoTitle;
            private String detail;

            public String getInfoTitle() {
                return infoTitle;
            }

            public String getDetail() {
                return detail;
            }
        }
    }
}
