package com.calleren.ujiabb.personal_center;

/**
 * Result of one user info request, either the response text or its failure.
 */
public interface IResultCallback {
    void onSuccess(String response);
    void onFail(Exception e);
}
