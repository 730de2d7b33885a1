/*
 * Sends the emergency-kit request to the given URL through Api.post with no fields of its own, so
 * only the common device and login fields go out.
 */
package com.calleren.ujiabb.home.emergency;

import com.calleren.ujiabb.net.Api;

/**
 * Network layer of the emergency kit: posts the request with only the common fields and hands the
 * raw reply (or the failure) to the callback on the main thread.
 */
public class EmergencyModule implements IEmergencyModule {

  @Override
  public void requestEmergencyinfo(String api, RequestCallback callback) {
    Api.post(api, callback);
  }
}
