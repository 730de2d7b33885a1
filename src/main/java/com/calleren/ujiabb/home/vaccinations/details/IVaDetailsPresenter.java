/*
 * Starts loading details for one vaccine id and routes the result to the screen.
 */
package com.calleren.ujiabb.home.vaccinations.details;

public interface IVaDetailsPresenter {
    void getDetailsInfo(String vaccineId);
}
