/*
 * Models the home reply as a result plus one data part holding the tip flag, the tip text and four
 * lists, each list with its own small item type. No field has a setter, so every value stays at
 * its default (null, false or 0) unless filled from outside. Unlike some other replies, these
 * lists do not start empty, so they are null when absent.
 */
package com.calleren.ujiabb.entity;

import java.util.List;

/**
 * Reply of the home page request: the daily tip, banners, recommended audios, Q&A items and hot
 * products.
 */
public class HomeInfoEntity {
    private ResultBean result;
    private DataBean data;

    public ResultBean getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * tipFlag defaults to false, so a reply without it reads as no tip; tipDetail is then
         * whatever text came, possibly null.
         */
        private boolean tipFlag;
        private String tipDetail;
        /**
         * None of these lists is initialised, so a caller must allow for null before iterating: a
         * home reply missing a list yields null rather than an empty list.
         */
        private List<BannerListBean> bannerList;
        private List<AudioListBean> audioList;
        private List<QaListBean> qaList;
        private List<ProducHotListBean> producHotList;

        public boolean isTipFlag() {
            return tipFlag;
        }

        public String getTipDetail() {
            return tipDetail;
        }

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public List<AudioListBean> getAudioList() {
            return audioList;
        }

        public List<QaListBean> getQaList() {
            return qaList;
        }

        public List<ProducHotListBean> getProducHotList() {
            return producHotList;
        }

        /**
         * One banner picture; urlLink is a web address, "room:<id>" for a class room, or "".
         */
        public static class BannerListBean {
            private String imagePath;
            /**
             * The class only carries the raw text; callers must tell the three forms apart
             * themselves.
             */
            private String urlLink;
            private String title;

            public String getImagePath() {
                return imagePath;
            }

            public String getUrlLink() {
                return urlLink;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * One recommended audio; infoType is its category 1..4.
         */
        public static class AudioListBean {
            private String infoId;
            private String infoTitle;
            /**
             * infoType is an int and defaults to 0 when missing, which lies outside the 1..4
             * range.
             */
            private int infoType;
            private String imagePath;

            public String getInfoId() {
                return infoId;
            }

            public String getInfoTitle() {
                return infoTitle;
            }

            public int getInfoType() {
                return infoType;
            }

            public String getImagePath() {
                return imagePath;
            }
        }

        /**
         * One answered question with its doctor.
         */
        public static class QaListBean {
            /**
             * Holds the same fields as InquiryDetailEntity's data part, plus infoId.
             */
            private String infoId;
            private String infoTitle;
            private String question;
            private String answerDetail;
            private String author;
            private String authorTitle;

            public String getInfoId() {
                return infoId;
            }

            public String getInfoTitle() {
                return infoTitle;
            }

            public String getQuestion() {
                return question;
            }

            public String getAnswerDetail() {
                return answerDetail;
            }

            public String getAuthor() {
                return author;
            }

            public String getAuthorTitle() {
                return authorTitle;
            }
        }

        /**
         * One hot product of the points mall.
         */
        public static class ProducHotListBean {
            /**
             * Named like the hot list item of the points mall reply but a separate class, so the
             * two cannot be swapped for each other.
             */
            private String infoId;
            private String imagePath;

            public String getInfoId() {
                return infoId;
            }

            public String getImagePath() {
                return imagePath;
            }
        }
    }
}
