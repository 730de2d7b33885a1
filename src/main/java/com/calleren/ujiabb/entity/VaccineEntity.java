/*
 * Holds the schedule as a result plus the birthday text and a list of doses. Each dose has its
 * vaccine id, month, title, dose text, prevention text, a required flag and the baby's record id.
 * The list is not initialised and is null when absent.
 */
package com.calleren.ujiabb.entity;

import java.util.List;

/**
 * Reply of the vaccine schedule request: the baby's birthday (yyyy-MM-dd) and the vaccines ordered
 * by the month of age they are due in.
 */
public class VaccineEntity {
    private ResultBean result;
    private DataBean data;

    public ResultBean getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String birthday;
        private List<ListBean> list;

        public String getBirthday() {
            return birthday;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One dose of one vaccine. userVaccineId "0" means the baby has not had it yet.
         */
        public static class ListBean {
            private String vaccineId;
            /**
             * vaccineMonth is text, so grouping by month needs parsing: "12" becomes 12, whereas
             * string order would put "12" before "2".
             */
            private String vaccineMonth;
            private String title;
            private String times;
            private String yufang;
            /**
             * mustFlag defaults to false, so a dose missing the flag reads as optional.
             */
            private boolean mustFlag;
            private String userVaccineId;

            public String getVaccineId() {
                return vaccineId;
            }

            public String getVaccineMonth() {
                return vaccineMonth;
            }

            public String getTitle() {
                return title;
            }

            public String getTimes() {
                return times;
            }

            public String getYufang() {
                return yufang;
            }

            public boolean isMustFlag() {
                return mustFlag;
            }

            public String getUserVaccineId() {
                return userVaccineId;
            }
        }
    }
}
