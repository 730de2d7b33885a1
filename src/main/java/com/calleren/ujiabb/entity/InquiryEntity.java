/*
 * Holds one page of Q&A as a result plus a list of items, each with its id, title, question,
 * answer and author texts. The list is not initialised, so it is null, not empty, when a reply
 * omits it.
 */
package com.calleren.ujiabb.entity;

import java.util.List;

/**
 * Reply of the expert Q&A list request: one page of questions with their answers.
 */
public class InquiryEntity {
    private ResultBean result;
    private DataBean data;

    public ResultBean getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * Same texts as InquiryDetailEntity's data part plus infoId; author and authorTitle
             * are declared in the opposite order, which changes nothing for readers of the
             * getters.
             */
            private String infoId;
            private String infoTitle;
            private String question;
            private String answerDetail;
            private String authorTitle;
            private String author;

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

            public String getAuthorTitle() {
                return authorTitle;
            }

            public String getAuthor() {
                return author;
            }
        }
    }
}
