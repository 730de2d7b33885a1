package com.calleren.ujiabb.personal_center.baby.baby_edit;

/**
 * Screen hooks run once the baby info has been saved, or with the message of a refused or failed
 * save.
 */
public interface IBabyEditCallback {
    void updateView();
    void showError(String msg);
}
