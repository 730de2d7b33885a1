package com.calleren.ujiabb.personal_center;

/**
 * Starts loading the current user's info for the personal center.
 */
public interface IPerCenterPresenter {

    void getUserInfo();
}
