/*
 * Takes the form's four-element baby info array and starts saving it.
 */
package com.calleren.ujiabb.personal_center.baby.baby_edit;

public interface IBabyEditPresenter {
    void setBabyInfo(String[] babyInfo);
}
