/*
 * Holds the personal-center reply as a result plus a data part of mostly text fields. Only getters
 * exist, so every value stays at its default until filled: null for the texts, and 0 for gender,
 * which matches the unset code.
 */
package com.calleren.ujiabb.entity;

/**
 * Reply of the user info request shown on the personal center: avatar URL, points, reading
 * figures, the user's own profile and the baby's. gender is 1 male, 2 female, 0 unset; babyGender
 * is the same code as text ("0" when there is no baby yet, babyName is then "").
 */
public class UserInfoEntity {
    private ResultBean result;
    private DataBean data;

    public ResultBean getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String cloudUrl;
        /**
         * points, viewInfo and viewAudio are text, so any sum needs parsing, e.g. "30" to 30.
         */
        private String points;
        private String viewInfo;
        private String viewAudio;
        private String nickname;
        private String birthday;
        /**
         * gender is an int while babyGender is text, so the two codes compare differently: gender
         * == 1 versus "1".equals(babyGender).
         */
        private int gender;
        private String babyName;
        private String babyBirthday;
        private String babyGender;

        public String getCloudUrl() {
            return cloudUrl;
        }

        public String getPoints() {
            return points;
        }

        public String getViewInfo() {
            return viewInfo;
        }

        public String getViewAudio() {
            return viewAudio;
        }

        public String getNickname() {
            return nickname;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getGender() {
            return gender;
        }

        public String getBabyName() {
            return babyName;
        }

        public String getBabyBirthday() {
            return babyBirthday;
        }

        public String getBabyGender() {
            return babyGender;
        }
    }
}
