/*
 * Issues a request to the given API string and reports the outcome through RequestCallback.
 */
package com.calleren.ujiabb.home.emergency;

public interface IEmergencyModule {
  void requestEmergencyinfo(String api, RequestCallback callback);
}
