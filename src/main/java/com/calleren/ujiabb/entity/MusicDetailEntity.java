/*
 * Holds one audio's details as a result plus a data part of texts and a favourite flag. The data
 * part has only getters; its strings stay null and isFavorite false until filled.
 */
package com.calleren.ujiabb.entity;

/**
 * Reply of the audio detail request: title, duration text, cover picture, favourite state and the
 * address of the audio file.
 */
public class MusicDetailEntity {
    private ResultBean result;
    private DataBean data;

    public ResultBean getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        /**
         * duration is kept as text, so any arithmetic on it needs parsing first.
         */
        private String duration;
        private String cloudUrl;
        private boolean isFavorite;
        private String fileSrc;

        public String getTitle() {
            return title;
        }

        public String getDuration() {
            return duration;
        }

        public String getCloudUrl() {
            return cloudUrl;
        }

        public boolean isIsFavorite() {
            return isFavorite;
        }

        public String getFileSrc() {
            return fileSrc;
        }
    }
}
