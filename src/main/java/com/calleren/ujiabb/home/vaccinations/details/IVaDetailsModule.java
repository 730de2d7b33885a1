/*
 * Fetches vaccine details for one id from a URL and reports through RequestCallback.
 */
package com.calleren.ujiabb.home.vaccinations.details;

public interface IVaDetailsModule {
    void requestDetailsInfo(String url, String vaccineId, RequestCallback callback);
}
