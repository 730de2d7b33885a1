package com.calleren.ujiabb.home.emergency;

/**
 * onSuccess receives the raw response text, and onFail receives the exception.
 */
public interface RequestCallback {
  void onSuccess(String response);
  void onFail(Exception error);
}
