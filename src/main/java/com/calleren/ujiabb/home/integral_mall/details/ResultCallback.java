/*
 * Network outcome callback: onSuccess receives the raw response text, and onFail receives the
 * exception raised.
 */
package com.calleren.ujiabb.home.integral_mall.details;

import com.calleren.ujiabb.net.ResponseCallback;

public interface ResultCallback extends ResponseCallback {

    /**
     * 网络返回成功的处理
     *
     * @param result
     */
    void onSuccess(String result);

    /**
     * 网络返回失败的处理
     *
     * @param e
     */
    void onFail(Exception e);
}
