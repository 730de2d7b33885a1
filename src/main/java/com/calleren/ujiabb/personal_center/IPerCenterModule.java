package com.calleren.ujiabb.personal_center;

import com.calleren.ujiabb.personal_center.baby.IBabyResultCallback;

/**
 * Requests user info and baby info from a URL path, each with its own result callback.
 */
public interface IPerCenterModule {

    void requestUserInfo(String urlPath, IResultCallback resultCallback);

    void requestBabyInfo(String urlPath, IBabyResultCallback resultCallback);

}
