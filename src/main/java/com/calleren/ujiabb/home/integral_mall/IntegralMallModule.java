/*
 * Sends the points-mall home request to the given URL through Api.post, with only the common
 * device and login fields.
 */
package com.calleren.ujiabb.home.integral_mall;

import com.calleren.ujiabb.net.Api;

/**
 * Network side of the points mall home: posts the common fields to the given URL and hands the raw
 * reply, or the failure, to the callback on the main thread.
 */
public class IntegralMallModule implements IIntegralMallModule {

    @Override
    public void requestIntegralMallinfo(String url, RequestCallback callback) {
        Api.post(url, callback);
    }
}
