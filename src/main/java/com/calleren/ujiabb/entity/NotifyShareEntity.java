/*
 * Carries only a result; no field exists for any data part.
 */
package com.calleren.ujiabb.entity;

/**
 * Reply of the share report sent after a successful WeChat share; only the result is read.
 */
public class NotifyShareEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }
}
