/*
 * Holds one expert answer as a result plus a data part of five texts. Only getters exist, so all
 * fields stay null until filled from outside; the data part itself is null when a reply carries
 * none.
 */
package com.calleren.ujiabb.entity;

/**
 * Reply of the expert Q&A detail request: one question, its answer and the answering expert.
 */
public class InquiryDetailEntity {
    private ResultBean result;
    private DataBean data;

    public ResultBean getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String infoTitle;
        private String question;
        private String answerDetail;
        /**
         * author and authorTitle arrive as separate texts, so any combined display is built by the
         * reader.
         */
        private String author;
        private String authorTitle;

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
}
