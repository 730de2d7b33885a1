/*
 * Two requests sent through Api.post with only the common fields; they differ in callback type.
 */
package com.calleren.ujiabb.personal_center;

import com.calleren.ujiabb.net.Api;
import com.calleren.ujiabb.personal_center.baby.IBabyResultCallback;

/**
 * Posts the personal center's requests with the common form fields only; the user is the one the
 * login id and token name. The raw reply or the failure goes to the callback.
 */
public class PerCenterModuleImp implements IPerCenterModule {

    @Override
    public void requestUserInfo(String urlPath, IResultCallback resultCallback) {
        Api.post(urlPath, resultCallback);
    }

    @Override
    public void requestBabyInfo(String urlPath, IBabyResultCallback resultCallback) {
        // Same request shape as requestUserInfo; only the callback type, IBabyResultCallback,
        // differs.
        Api.post(urlPath, resultCallback);
    }
}
