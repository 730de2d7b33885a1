/*
 * Each request goes through Api.post with the common fields plus at most one field of its own: the
 * month as a number, the week as text, or nothing for the check list.
 */
package com.calleren.ujiabb.home.gestate_tool;

import com.calleren.ujiabb.net.Api;

/**
 * Network layer of the pregnancy tool: the development notes of one month, the reference values of
 * one pregnancy week and the list of prenatal-check explanations.
 */
public class GestateModuleImp implements IGestateModule {

    /**
     * month is the month index 1..25 picked on the wheel.
     */
    @Override
    public void requestDevelopment(String url, int month, IResultCallback callback) {
        // The month goes as its decimal text, so month 7 is sent as "7".
        Api.post(url, callback, "month", String.valueOf(month));
    }

    /**
     * week is the pregnancy week as text, "6".."40".
     */
    @Override
    public void requestPregnancyWeek(String url, String week, IResultCallback callback) {
        // Sent unchanged; a null week goes as "" through Api.post.
        Api.post(url, callback, "week", week);
    }

    @Override
    public void requestPregnancyCheck(String url, IResultCallback callback) {
        // No paging or filter fields are sent, only the common ones.
        Api.post(url, callback);
    }
}
