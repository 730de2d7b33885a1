/*
 * Holder for one month's development notes: data.list holds one entry per note, each with only its
 * detail text, and the list is null when the reply omits it.
 */
package com.calleren.ujiabb.entity;

import java.util.List;

/**
 * Reply of the development notes request: one text per note of the chosen month.
 */
public class DevelopmentEntity {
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

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String detail;

            public String getDetail() {
                return detail;
            }
        }
    }
}
