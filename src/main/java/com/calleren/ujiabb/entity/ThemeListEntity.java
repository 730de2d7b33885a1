/*
 * Holds one page of articles as a result plus a list of article items, whose counts and timestamp
 * are text. The list is not initialised, so an empty page may arrive as null rather than as an
 * empty list.
 */
package com.calleren.ujiabb.entity;

import java.util.List;

/**
 * Reply of the article list request (by category or keyword): one page of articles.
 */
public class ThemeListEntity {
    private ResultBean result;
    private DataBean data;

    public ResultBean getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<InfoListBean> infoList;

        public List<InfoListBean> getInfoList() {
            return infoList;
        }

        /**
         * createTime is epoch milliseconds as decimal text; the counts are text too.
         */
        public static class InfoListBean {
            private String infoId;
            private String title;
            private String intro;
            private String cloudUrl;
            /**
             * Parse createTime with Long.parseLong, since epoch milliseconds exceed the int range.
             */
            private String createTime;
            /**
             * favoriteQty and commentQty are text, so "12" must be parsed to compare or add;
             * string order puts "9" after "12".
             */
            private String favoriteQty;
            private String commentQty;

            public String getInfoId() {
                return infoId;
            }

            public String getTitle() {
                return title;
            }

            public String getIntro() {
                return intro;
            }

            public String getCloudUrl() {
                return cloudUrl;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getFavoriteQty() {
                return favoriteQty;
            }

            public String getCommentQty() {
                return commentQty;
            }
        }
    }
}
