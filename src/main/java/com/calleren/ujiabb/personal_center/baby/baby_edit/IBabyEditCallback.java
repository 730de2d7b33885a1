package com.calleren.ujiabb.personal_center.baby.baby_edit;

/**
 * Screen hook run once the baby info has been saved.
 */
public interface IBabyEditCallback {
    void updateView();
}
