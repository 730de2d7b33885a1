package com.calleren.ujiabb.personal_center.youyou;

/**
 * onSuccess gets raw JSON text, which may be null or empty.
 */
public interface IYouyouResultCallback {
    void onSuccess(String json);
    void onFail(Exception e);
}
