package com.calleren.ujiabb.personal_center.personal_data;

/**
 * Told when a profile update is refused or fails, with the message to show.
 */
public interface IPersonalCallback {
    void showError(String msg);
}
