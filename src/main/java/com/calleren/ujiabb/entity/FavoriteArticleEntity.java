/*
 * Holder for one page of favourite articles. list starts empty, so a reply that leaves it unset
 * gives an empty page, and each entry carries its infoId as text.
 */
package com.calleren.ujiabb.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the favorite articles request, one page. createTime is epoch milliseconds as text;
 * cloudUrl is the article's picture, possibly empty.
 */
public class FavoriteArticleEntity {
    private ResultBean result;
    private DataBean data;

    public ResultBean getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list = new ArrayList<>();

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String infoId;
            private String title;
            private String intro;
            /**
             * Test for empty before loading it as an image.
             */
            private String cloudUrl;
            /**
             * Parse as a long, since epoch milliseconds are well above the int range.
             */
            private String createTime;
            /**
             * The counts are text, as in the article detail reply, and must be parsed before any
             * arithmetic.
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
