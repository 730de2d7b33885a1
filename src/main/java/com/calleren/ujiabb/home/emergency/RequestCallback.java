/*
 * Success and failure hooks for one request, added on top of ResponseCallback.
 */
package com.calleren.ujiabb.home.emergency;

import com.calleren.ujiabb.net.ResponseCallback;

public interface RequestCallback extends ResponseCallback {
  void onSuccess(String response);
  void onFail(Exception error);
}
