/*
 * Calls a presenter makes to fill the emergency screen's two pages or to report a failed request.
 */
package com.calleren.ujiabb.home.emergency;

import java.util.List;

public interface IEmergencyCallback {
  void updateMedicineLayout(List<Integer> medicineList);
  void updateEquipmentLayout(List<Integer> equipmentList);
  void showError();
}
