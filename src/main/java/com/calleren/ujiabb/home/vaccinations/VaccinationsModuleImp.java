/*
 * Each method posts through Api.post. The record, list and reminder-state reads send only the
 * common fields, and the two setters add the vaccine id with its given flag, or the reminder flag.
 * requestBabyInfo reports to the personal center's IResultCallback, and the rest report to
 * RequestCallback.
 */
package com.calleren.ujiabb.home.vaccinations;

import com.calleren.ujiabb.net.Api;
import com.calleren.ujiabb.personal_center.IResultCallback;

/**
 * Network layer of the vaccination schedule: the baby's record, the vaccine list, marking one
 * vaccine as given or not, and the reminder switch.
 */
public class VaccinationsModuleImp implements IVaccinationsModule {

    @Override
    public void requestBabyInfo(String url, IResultCallback callback) {
        // Takes the personal center's IResultCallback, unlike the other calls here, which take
        // RequestCallback.
        Api.post(url, callback);
    }

    @Override
    public void requestVaccineInfo(String url, RequestCallback callback) {
        Api.post(url, callback);
    }

    /**
     * isVaccine is "0" when the vaccine has been given and "1" when that mark is taken back.
     */
    @Override
    public void setVaccineInfo(String url, String vaccineId, String isVaccine, RequestCallback callback) {
        // Both values go as given; a null id or flag goes as "" through Api.post.
        Api.post(url, callback, "vaccineId", vaccineId, "isVaccine", isVaccine);
    }

    /**
     * Sends only the reminder flag ("1" on, "0" off); the rest of the baby's record stays as it is.
     */
    @Override
    public void setRemind(String url, String remind, RequestCallback callback) {
        // A null flag goes as "", not as "0".
        Api.post(url, callback, "tipFlag", remind);
    }

    @Override
    public void getRemind(String url, RequestCallback callback) {
        // No fields of its own, only the common ones.
        Api.post(url, callback);
    }
}
