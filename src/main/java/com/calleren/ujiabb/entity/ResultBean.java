/*
 * Serializable so it can travel inside serialised objects; both texts stay null until filled, so
 * compare the code as "0".equals(returnCode).
 */
package com.calleren.ujiabb.entity;

import java.io.Serializable;

/**
 * The result part of every server reply: returnCode "0" means success, returnMessage is shown to the user.
 */
public class ResultBean implements Serializable {
    private String returnCode;
    private String returnMessage;

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }
}
