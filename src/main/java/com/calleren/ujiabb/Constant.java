/*
 * Static fields shared across the app: the three mutable strings are assigned elsewhere at runtime
 * and read on every later use, while the final values never change after class loading.
 */
package com.calleren.ujiabb;

/**
 * App-wide values: the logged-in user's id and token (set at login), the device push id, and the
 * keys and ids the requests and the WeChat and customer-service calls send. The login fields and
 * regId start as "" because a null form value makes a request throw.
 */
public class Constant {

    public static String LOGIN_ID = "";
    public static String LOGIN_TOKEN = "";
    public static String regId = "";

    public static final String appKey = "ujiabb-android";
    /**
     * Kept as text so it can go into a form field without conversion.
     */
    public static final String DEVICE_PLATFORM_VERSION = "7";

    public static final String WX_APP_ID = "wx0000000000000000";
    public static final String WX_MINIPTOGRAM_ID = "gh_000000000000";
    public static final String WX_MINIPTOGRAM_PATH = "";

    public static final String SOBOT_APP_KEY = "sobot-app-key";
}
