package com.calleren.ujiabb.home.gestate_tool;

/**
 * onSuccess carries raw JSON; the presenter treats null or empty text as no data.
 */
public interface IResultCallback {
    void onSuccess(String json);

    void onFail(Exception e);
}
