/*
 * Every request in the app goes through post. It builds a URL-encoded form with a fixed set of
 * common device and login fields, adds the caller's pairs, runs the request through OkHttpUtils
 * and adapts its StringCallback to ResponseCallback. The login id and token are read from Constant
 * at each call, so a request uses the values set at that moment.
 */
package com.calleren.ujiabb.net;

import com.calleren.ujiabb.Constant;
import com.calleren.ujiabb.utils.AppUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Posts a form with the common device and login fields (as HomeModule sends them) plus the call's
 * own key/value pairs, and hands the raw response text or the failure to the callback. A null
 * value goes as "" (a null form value makes the request throw).
 */
public class Api {

    /**
     * keyValues alternate name, value, name, value; with no pairs only the common fields are sent.
     */
    public static void post(String url, final ResponseCallback callback, String... keyValues) {
        PostFormBuilder builder = OkHttpUtils.post().url(url)
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                .addParams("appKey", Constant.appKey)
                .addParams("devicePlatform", "android")
                .addParams("devicePlatformVersion", Constant.DEVICE_PLATFORM_VERSION)
                .addParams("devicePlatformLanguage", "1")
                .addParams("deviceNo", AppUtil.getMyUUID())
                .addParams("userLoginId", Constant.LOGIN_ID)
                .addParams("userLoginToken", Constant.LOGIN_TOKEN)
                .addParams("clientChannel", "2")
                .addParams("clientVersion", "1");
        // The i + 1 bound drops a trailing name that has no value, so ("a", "1", "b") sends only
        // a=1.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            builder.addParams(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        // The request runs asynchronously, so post returns before either callback method runs.
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onFail(e);
            }

            @Override
            public void onResponse(String response, int id) {
                // The body text is passed on unparsed; each caller's callback decodes it.
                callback.onSuccess(response);
            }
        });
    }
}
