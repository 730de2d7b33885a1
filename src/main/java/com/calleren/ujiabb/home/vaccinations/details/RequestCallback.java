package com.calleren.ujiabb.home.vaccinations.details;

public interface RequestCallback {
    void onSuccess(String body);
    void onFail(Exception e);
}
