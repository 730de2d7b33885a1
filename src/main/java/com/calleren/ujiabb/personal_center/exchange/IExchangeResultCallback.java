package com.calleren.ujiabb.personal_center.exchange;

public interface IExchangeResultCallback {
    void onSuccess(String response);
    void onFail(Exception e);
}
