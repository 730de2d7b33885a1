/*
 * Holds the result plus a data part with one text. data is null when the reply has no data part,
 * so check the result before reading verifyKey.
 */
package com.calleren.ujiabb.entity;

/**
 * Reply of the verification code request: the key that must go back with the code when the user
 * registers or resets the password.
 */
public class VerifyCodeEntity {
    private ResultBean result;
    private DataBean data;

    public ResultBean getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String verifyKey;

        public String getVerifyKey() {
            return verifyKey;
        }
    }
}
