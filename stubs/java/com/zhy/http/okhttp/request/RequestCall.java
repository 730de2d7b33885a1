/*
 * Stand-in for okhttputils' RequestCall: runs one built request on OkHttp 3.
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(final Callback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        final Call call = utils.getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, final IOException e) {
                fail(e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                // Cancelled calls are parsed here too, whereas okhttputils reports them to onError
                // instead.
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed with code " + response.code());
                    }
                    // The id is always 0 here, whereas okhttputils passes the id set on the
                    // request.
                    final Object result = callback.parseNetworkResponse(response, 0);
                    utils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, 0);
                        }
                    });
                } catch (Exception e) {
                    fail(e);
                } finally {
                    response.close();
                }
            }

            private void fail(final Exception e) {
                utils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, 0);
                    }
                });
            }
        });
    }
}
