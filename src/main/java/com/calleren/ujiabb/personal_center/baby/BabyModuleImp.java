/*
 * Posts to the given URL with no extra form fields and hands the reply to the caller's callback
 * unchanged.
 */
package com.calleren.ujiabb.personal_center.baby;

import com.calleren.ujiabb.net.Api;

/**
 * Asks for the logged-in user's baby profile with the common form fields only.
 */
public class BabyModuleImp implements IBabyModule {

    @Override
    public void requestBabyInfo(String url, IBabyResultCallback callback) {
        Api.post(url, callback);
    }
}
