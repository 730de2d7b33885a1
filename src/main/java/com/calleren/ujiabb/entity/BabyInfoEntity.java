/*
 * Holder for the baby profile reply; data carries four fields read through getters only.
 */
package com.calleren.ujiabb.entity;

/**
 * Reply of the baby profile request: name, birthday (yyyy-MM-dd), gender (1 boy, 2 girl, 0 unset)
 * and whether vaccination reminders are on.
 */
public class BabyInfoEntity {
    private ResultBean result;
    private DataBean data;

    public ResultBean getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        private String birthday;
        /**
         * An int is 0 when absent, which is the same as the unset value.
         */
        private int gender;
        /**
         * false when absent, the same as reminders off.
         */
        private boolean tipFlag;

        public String getNickname() {
            return nickname;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getGender() {
            return gender;
        }

        public boolean isTipFlag() {
            return tipFlag;
        }
    }
}
