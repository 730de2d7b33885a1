package com.calleren.ujiabb.personal_center;

/**
 * Receives the user info string array for the personal center view.
 */
public interface IActivityCallback {

    void updateUserInfoView(String[] result);

}
