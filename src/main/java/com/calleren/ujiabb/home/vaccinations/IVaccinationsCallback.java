/*
 * Calls the presenter makes back to the screen: vaccine rows, opening a vaccine's details, baby
 * info, reminder state and network errors.
 */
package com.calleren.ujiabb.home.vaccinations;

import android.view.View;

import java.util.List;

public interface IVaccinationsCallback {
    void updateVaccineListView(List<View> itemList);
    void toDetailsPager(String vaccineId);
    void updateBabyInfo(String name, String birthday, int gender, boolean tipFlag);
    void updateRemind(String tipFlag);
    void showError();
}
