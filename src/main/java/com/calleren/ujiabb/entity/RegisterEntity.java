/*
 * Splits the reply into the shared result and a data part holding two texts; read the data only
 * after returnCode is "0", since it may be null otherwise.
 */
package com.calleren.ujiabb.entity;

/**
 * Reply of the login, WeChat login, register and reset-password requests: on success the data
 * holds the login id and token that every later request sends.
 */
public class RegisterEntity {
    private ResultBean result;
    private DataBean data;

    public ResultBean getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userLoginId;
        private String userLoginToken;

        public String getUserLoginId() {
            return userLoginId;
        }

        public String getUserLoginToken() {
            return userLoginToken;
        }
    }
}
