/*
 * Receives the parsed profile fields, or a signal that loading failed.
 */
package com.calleren.ujiabb.personal_center.baby;

public interface IBabyCallback {

    void updateBabyInfo(String name, String birthday, int gender, boolean tipFlag);

    /**
     * The profile request failed.
     */
    void showError();
}
