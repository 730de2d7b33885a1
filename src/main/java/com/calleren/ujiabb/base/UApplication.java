/*
 * Runs once per process before any screen: it stores the application context, starts
 * PlayMusicService, registers the app id with WeChat, and installs the single OkHttp client that
 * OkHttpUtils uses. That client has 10-second timeouts and ServerInterceptor. The static fields
 * are shared state that screens and the service read and write directly.
 */
package com.calleren.ujiabb.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.calleren.ujiabb.Constant;
import com.calleren.ujiabb.PlayMusicService;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The application: keeps the app context and the shared playback state, starts the music
 * service, registers with WeChat and sets up the HTTP client. When the system property
 * ujiabb.server is set, every request goes to that server (same path and query).
 */
public class UApplication extends Application {

    /**
     * Holds the application context, not an activity, so keeping it static does not hold any
     * screen in memory.
     */
    public static Context appContext;
    /** Set by PlayMusicService.onCreate. */
    public static PlayMusicService playService;
    /** Category 1..4 of the list that is playing. */
    public static int type = 1;
    /** Id and type ("1" audio, "2" article) of the item being shared. */
    public static String infoId;
    public static String infoType;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // The service is started, not bound. It sets playService itself in its onCreate, so
        // playService stays null until then.
        startService(new Intent(this, PlayMusicService.class));
        WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID, true).registerApp(Constant.WX_APP_ID);
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new ServerInterceptor())
                .build());
    }

    /** Sends each request to the server named by the ujiabb.server property, if set. */
    static class ServerInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Read on every request, so a property set at runtime takes effect on the next call.
            String server = System.getProperty("ujiabb.server");
            // An empty value or one HttpUrl.parse cannot read gives null, which leaves the request
            // unchanged.
            HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
            if (target != null) {
                // Only scheme, host and port are replaced; path, query, headers and body stay as
                // built. For example, a property with scheme http and port 8080 sends each request
                // over http to that host on port 8080.
                HttpUrl url = request.url().newBuilder()
                        .scheme(target.scheme()).host(target.host()).port(target.port()).build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }
    }
}
