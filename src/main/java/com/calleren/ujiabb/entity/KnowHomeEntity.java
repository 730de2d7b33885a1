/*
 * Holds the knowledge home as a result plus three lists: banners, main categories and other
 * categories. None of the lists is initialised, so each is null when a reply leaves it out. Both
 * category types share categoryId, cloudUrl, title and intro; the other-category rows add memo.
 */
package com.calleren.ujiabb.entity;

import java.util.List;

/**
 * Reply of the knowledge home request: banners, main categories (theme cards) and other
 * categories (hot topic rows).
 */
public class KnowHomeEntity {
    private ResultBean result;
    private DataBean data;

    public ResultBean getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BannerListBean> bannerList;
        private List<MainCategoryListBean> mainCategoryList;
        private List<OtherCategoryListBean> otherCategoryList;

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public List<MainCategoryListBean> getMainCategoryList() {
            return mainCategoryList;
        }

        public List<OtherCategoryListBean> getOtherCategoryList() {
            return otherCategoryList;
        }

        /**
         * One banner page; urlLink is "http..." for a web page or "room:id" for a course.
         */
        public static class BannerListBean {
            private String imagePath;
            /**
             * The class itself parses nothing: a reader finds the id of "room:12" by stripping the
             * "room:" prefix, and any other prefix reaches the reader unchanged.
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
         * Same four texts as an other-category row but a distinct type, so a list of one cannot
         * hold the other.
         */
        public static class MainCategoryListBean {
            private String categoryId;
            private String cloudUrl;
            private String title;
            private String intro;

            public String getCategoryId() {
                return categoryId;
            }

            public String getCloudUrl() {
                return cloudUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getIntro() {
                return intro;
            }
        }

        /**
         * memo is the only field MainCategoryListBean lacks, and it stays null when the reply has
         * none.
         */
        public static class OtherCategoryListBean {
            private String categoryId;
            private String cloudUrl;
            private String title;
            private String intro;
            private String memo;

            public String getCategoryId() {
                return categoryId;
            }

            public String getCloudUrl() {
                return cloudUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getIntro() {
                return intro;
            }

            public String getMemo() {
                return memo;
            }
        }
    }
}
