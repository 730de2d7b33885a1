/*
 * Uses its own Result subclass instead of the plain ResultBean, so callers can read
 * returnUserMessage beside the shared code and message.
 */
package com.calleren.ujiabb.entity;

/**
 * Reply of the user statistics request: the user's points balance as whole-number text. The order
 * request's reply is read with it too, where only result, with its message for the user, counts.
 */
public class UserStatisticsEntity {
    private Result result;
    private DataBean data;

    public Result getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The shared result plus the message meant to be shown to the user when a request is refused.
     */
    public static class Result extends ResultBean {
        private String returnUserMessage;

        public String getReturnUserMessage() {
            return returnUserMessage;
        }
    }

    public static class DataBean {
        /**
         * points is text; parse it before arithmetic, e.g. "300" becomes 300. A missing value
         * stays null, and Integer.parseInt(null) throws NumberFormatException.
         */
        private String points;

        public String getPoints() {
            return points;
        }
    }
}
