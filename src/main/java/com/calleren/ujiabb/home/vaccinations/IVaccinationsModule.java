/*
 * Network requests for the vaccination screen. Each takes the endpoint URL and reports to a
 * callback for baby info, the vaccine schedule, vaccine marks and the reminder flag.
 */
package com.calleren.ujiabb.home.vaccinations;

import com.calleren.ujiabb.personal_center.IResultCallback;

public interface IVaccinationsModule {
    void requestBabyInfo(String url, IResultCallback callback);
    void requestVaccineInfo(String url, RequestCallback callback);
    void setVaccineInfo(String url, String vaccineId, String isVaccine, RequestCallback callback);
    void setRemind(String url, String remind, RequestCallback callback);
    void getRemind(String url, RequestCallback callback);
}
