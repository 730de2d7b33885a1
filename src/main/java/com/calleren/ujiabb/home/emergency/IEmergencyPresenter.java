/*
 * Single entry point the activity calls to load its page data.
 */
package com.calleren.ujiabb.home.emergency;

public interface IEmergencyPresenter {
  void getPagerInfo();
}
