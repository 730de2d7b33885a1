/*
 * Sends the baby info array to a URL and reports through the callback.
 */
package com.calleren.ujiabb.personal_center.baby.baby_edit;

public interface IBabyEditModule {
    void updateUserBaby(String url, String[] babyInfo, IBabyEditResultCallback callback);
}
