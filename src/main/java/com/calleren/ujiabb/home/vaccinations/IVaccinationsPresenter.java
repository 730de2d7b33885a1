/*
 * Actions the screen asks for: load baby and schedule, mark a vaccine, switch the reminder.
 */
package com.calleren.ujiabb.home.vaccinations;

public interface IVaccinationsPresenter {
    void getUserBaby();
    void getVaccineInfo();
    void setVaccineInfo(String vaccineId, String isVaccine);
    void setRemind(String remind);
}
