/*
 * Fetches the baby profile from the URL and reports through the callback.
 */
package com.calleren.ujiabb.personal_center.baby;

public interface IBabyModule {

    void requestBabyInfo(String url, IBabyResultCallback callback);
}
