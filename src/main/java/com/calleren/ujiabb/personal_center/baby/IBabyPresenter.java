/*
 * Single entry point that starts loading the baby profile.
 */
package com.calleren.ujiabb.personal_center.baby;

public interface IBabyPresenter {

    void getUserBaby();
}
