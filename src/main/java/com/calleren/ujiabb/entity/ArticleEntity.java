/*
 * Holder for the article detail reply. The counts stay as text, so they show exactly as sent but
 * must be parsed before any arithmetic.
 */
package com.calleren.ujiabb.entity;

/**
 * Reply of the article detail request: title, share picture, the like, comment and share counts
 * (as text) and whether the user has liked the article.
 */
public class ArticleEntity {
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
        private String cloudUrl;
        /**
         * The counts are text: "12" must be parsed before it can become 13 after a like.
         */
        private String favoriteQty;
        private String commentQty;
        private String shareQty;
        private boolean isFavorite;

        public String getTitle() {
            return title;
        }

        public String getCloudUrl() {
            return cloudUrl;
        }

        public String getFavoriteQty() {
            return favoriteQty;
        }

        public String getCommentQty() {
            return commentQty;
        }

        public String getShareQty() {
            return shareQty;
        }

        /**
         * The getter repeats the prefix because the field itself is called isFavorite.
         */
        public boolean isIsFavorite() {
            return isFavorite;
        }
    }
}
