/*
 * Holder for one lesson: the header fields describe the lesson and its lecturer, and videoList
 * gives the videos in reply order. Only played has a setter, so a video can be marked watched in
 * place.
 */
package com.calleren.ujiabb.entity;

import java.util.List;

/**
 * Reply of the lesson request: the lesson introduction, its lecturer, who it suits, and its videos.
 */
public class EnlightenEntity {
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
        private String imagePath;
        private String intro;
        private String lecturerAvatar;
        private String lecturerTitle;
        private String lecturerName;
        private String lecturerIntro;
        private String apply;
        /**
         * Null when the reply omits it; check before iterating.
         */
        private List<VideoListBean> videoList;

        public String getTitle() {
            return title;
        }

        public String getImagePath() {
            return imagePath;
        }

        public String getIntro() {
            return intro;
        }

        public String getLecturerAvatar() {
            return lecturerAvatar;
        }

        public String getLecturerTitle() {
            return lecturerTitle;
        }

        public String getLecturerName() {
            return lecturerName;
        }

        public String getLecturerIntro() {
            return lecturerIntro;
        }

        public String getApply() {
            return apply;
        }

        public List<VideoListBean> getVideoList() {
            return videoList;
        }

        /**
         * One video of the lesson; played is true once the user has watched it.
         */
        public static class VideoListBean {
            private String title;
            /**
             * Duration as display text, not a number, so it cannot drive progress arithmetic.
             */
            private String durationText;
            private String fileSrc;
            private boolean played;

            public String getTitle() {
                return title;
            }

            public String getDurationText() {
                return durationText;
            }

            public String getFileSrc() {
                return fileSrc;
            }

            public boolean isPlayed() {
                return played;
            }

            /**
             * Changes only this object; the other fields and the list order stay as parsed.
             */
            public void setPlayed(boolean played) {
                this.played = played;
            }
        }
    }
}
