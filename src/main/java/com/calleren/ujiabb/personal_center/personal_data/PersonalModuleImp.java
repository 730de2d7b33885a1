/*
 * Posts a profile update as a form request with OkHttpUtils and relays the raw outcome to the
 * result callback. Non-empty entries of params become the editable fields. Device, app and login
 * fields from Constant and AppUtil are added on every call.
 */
package com.calleren.ujiabb.personal_center.personal_data;

import android.text.TextUtils;

import com.calleren.ujiabb.Constant;
import com.calleren.ujiabb.utils.AppUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class PersonalModuleImp implements IPersonalModule {

    @Override
    public void updateUserInfo(String url, String[] params, IPersonalResultCallback personalCallback) {

        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
        postFormBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        // params needs at least four entries, in the order nickname, gender, birthday, cloudUrl. A
        // null or empty entry is left out of the form, so for example {"nick", "", null, ""} sends
        // only nickname.
        if (!TextUtils.isEmpty(params[0])){
            postFormBuilder.addParams("nickname", params[0]);
        }
        if (!TextUtils.isEmpty(params[1])){
            postFormBuilder.addParams("gender", params[1]);
        }
        if (!TextUtils.isEmpty(params[2])){
            postFormBuilder.addParams("birthday", params[2]);
        }
        if (!TextUtils.isEmpty(params[3])){
            postFormBuilder.addParams("cloudUrl", params[3]);
        }
        // Login id and token are read from Constant when the request is built, so the update
        // carries whatever session is current at that moment.
        postFormBuilder.addParams("appKey", Constant.appKey)
                .addParams("devicePlatform", "android")
                .addParams("devicePlatformVersion", Constant.DEVICE_PLATFORM_VERSION)
        .addParams("devicePlatformLanguage", "1")
                .addParams("deviceNo", AppUtil.getMyUUID())
                .addParams("userLoginId", Constant.LOGIN_ID)
                .addParams("userLoginToken", Constant.LOGIN_TOKEN)
                .addParams("clientChannel", "2")
                .addParams("clientVersion", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Neither the error nor the body is interpreted here; the presenter decides what
                // each one means.
                personalCallback.onFail(e);
            }

            @Override
            public void onResponse(String response, int id) {
                personalCallback.onSuccess(response);
            }
        });
    }
}
