/*
 * Sends profile fields to url and reports the outcome through personalCallback.
 */
package com.calleren.ujiabb.personal_center.personal_data;

public interface IPersonalModule {

    void updateUserInfo(String url, String[] params, IPersonalResultCallback personalCallback);
}
