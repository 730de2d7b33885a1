/*
 * Fetches mall home data from a URL and reports through a RequestCallback.
 */
package com.calleren.ujiabb.home.integral_mall;

public interface IIntegralMallModule {
    void requestIntegralMallinfo(String url, RequestCallback callback);
}
