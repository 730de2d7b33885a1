/*
 * Holds one article's comments as a result plus a list of comment items. The list is not
 * initialised and is null when the reply omits it. Each item carries the commenter's userId,
 * nickname, cloudUrl, text, time and reply target.
 */
package com.calleren.ujiabb.entity;

import java.util.List;

/**
 * Reply of the comment list request of one article.
 */
public class ReviewsEntity {
    private ResultBean result;
    private DataBean data;

    public ResultBean getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CommentListBean> commentList;

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        /**
         * One comment; receiverNickname is empty unless it replies to someone, createTime is epoch
         * milliseconds as decimal text.
         */
        public static class CommentListBean {
            private String userId;
            private String nickname;
            private String cloudUrl;
            private String detail;
            /**
             * Parse createTime as a long: "1500000000000" works with Long.parseLong, while an int
             * would overflow above 2147483647.
             */
            private String createTime;
            private String receiverNickname;

            public String getUserId() {
                return userId;
            }

            public String getNickname() {
                return nickname;
            }

            public String getCloudUrl() {
                return cloudUrl;
            }

            public String getDetail() {
                return detail;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getReceiverNickname() {
                return receiverNickname;
            }
        }
    }
}
