/*
 * Takes profile field values and sends them as one update.
 */
package com.calleren.ujiabb.personal_center.personal_data;

public interface IPersonalPresenter {

    void updateUserInfo(String[] params);
}
