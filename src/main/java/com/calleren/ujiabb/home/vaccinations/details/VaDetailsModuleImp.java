/*
 * Sends the vaccine id with the common fields through Api.post.
 */
package com.calleren.ujiabb.home.vaccinations.details;

import com.calleren.ujiabb.net.Api;

/**
 * Network layer of the vaccine details screen: asks for the texts of one vaccine by its id.
 */
public class VaDetailsModuleImp implements IVaDetailsModule {

    @Override
    public void requestDetailsInfo(String url, String vaccineId, RequestCallback callback) {
        Api.post(url, callback, "vaccineId", vaccineId);
    }
}
