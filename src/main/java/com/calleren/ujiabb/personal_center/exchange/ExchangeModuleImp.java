/*
 * Posts the offset and a fixed page size of 20; after two full pages the caller passes start 40.
 */
package com.calleren.ujiabb.personal_center.exchange;

import com.calleren.ujiabb.net.Api;

/**
 * Asks for one page of the user's redeemed orders: start is the number of rows already held,
 * index the page size.
 */
public class ExchangeModuleImp implements IExchangeModule {

    private static final int PAGE_SIZE = 20;

    @Override
    public void requestUserOrder(String url, int start, IExchangeResultCallback callback) {
        Api.post(url, callback, "start", String.valueOf(start), "index", String.valueOf(PAGE_SIZE));
    }
}
