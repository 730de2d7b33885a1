/*
 * Fetches one page of orders from a URL, starting at an offset.
 */
package com.calleren.ujiabb.personal_center.exchange;

public interface IExchangeModule {
    void requestUserOrder(String url, int start, IExchangeResultCallback callback);
}
