package com.calleren.ujiabb.home.vaccinations;

/**
 * Callers check the response for null and empty before parsing it.
 */
public interface RequestCallback {
    void onSuccess(String response);
    void onFail(Exception e);
}
