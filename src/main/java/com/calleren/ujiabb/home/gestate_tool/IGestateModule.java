/*
 * Request contract for the three pregnancy-tool endpoints, each answering through an
 * IResultCallback.
 */
package com.calleren.ujiabb.home.gestate_tool;

public interface IGestateModule {
    void requestDevelopment(String url, int month, IResultCallback callback);

    void requestPregnancyWeek(String url, String week, IResultCallback callback);

    void requestPregnancyCheck(String url, IResultCallback callback);
}
