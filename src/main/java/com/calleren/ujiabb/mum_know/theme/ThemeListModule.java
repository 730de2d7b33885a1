/*
 * Sends one POST form request for a page of articles filtered by category and keyword, and passes
 * the raw reply text, or the error, to a ResponseCallback. Device and login identity come from
 * Constant and AppUtil. The reply is not parsed here.
 */
package com.calleren.ujiabb.mum_know.theme;

import com.calleren.ujiabb.Constant;
import com.calleren.ujiabb.net.ResponseCallback;
import com.calleren.ujiabb.utils.AppUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ThemeListModule {
    private static final String TAG = "ThemeListModule";
    public void getData(String categoryId, String keyword, int start, int count, final ResponseCallback callback){
        // The paging offset is sent as "start" and the page size as "index". Both ints become
        // strings by concatenation; for example, start 20 and count 10 send "20" and "10".
        OkHttpUtils
                .post()
                .url("https://app.service.example/know/getInfo")
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                .addParams("key",keyword)
                .addParams("categoryId",categoryId)
                .addParams("start", start+"")
                .addParams("index",count+"")
                .addParams("appKey",Constant.appKey)
                .addParams("devicePlatform","android")
                .addParams("devicePlatformVersion",Constant.DEVICE_PLATFORM_VERSION)
                .addParams("devicePlatformLanguage","1")
                .addParams("deviceNo", AppUtil.getMyUUID())
                .addParams("clientChannel","2")
                .addParams("userLoginId",Constant.LOGIN_ID)
                .addParams("userLoginToken",Constant.LOGIN_TOKEN)
                .addParams("clientVersion","1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any request or transport error is passed on as the exception, with no
                        // retry.
                        callback.onFail(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        callback.onSuccess(response);
                    }
                });
    }
}
