/*
 * Fetches emergency info through EmergencyModule and, on success, hands the activity two fixed
 * lists of drawable ids, fourteen for medicine and six for equipment. The medicine update is sent
 * before the equipment update, and the activity hides its loading view only on the second, so both
 * pages appear together. On failure only showError is called.
 */
package com.calleren.ujiabb.home.emergency;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.utils.LUtil;

import java.util.ArrayList;
import java.util.List;

public class EmergencyPresenterImpl implements IEmergencyPresenter {
  private EmergencyModule mModule;
  private EmergencyActivity.EmergencyCallback mCallback;

  /**
   * The callback is the activity's inner class, so the presenter keeps a reference to the activity
   * through it.
   */
  protected EmergencyPresenterImpl(EmergencyActivity.EmergencyCallback callback) {
    this.mCallback = callback;
    this.mModule = new EmergencyModule();
  }

  @Override
  public void getPagerInfo() {
    // The callbacks below update views, so EmergencyModule must deliver them on the main thread.
    mModule.requestEmergencyinfo("https://app.example/know/getDaily", new RequestCallback() {
      @Override
      public void onSuccess(String response) {
        LUtil.d("EmergencyActivity", "response: " + response);

        // The response is only logged; the pages come from bundled drawables
        List<Integer> medicineList = new ArrayList<>();
        medicineList.add(R.drawable.one);
        medicineList.add(R.drawable.two);
        medicineList.add(R.drawable.three);
        medicineList.add(R.drawable.four);
        medicineList.add(R.drawable.five);
        medicineList.add(R.drawable.six);
        medicineList.add(R.drawable.seven);
        medicineList.add(R.drawable.eight);
        medicineList.add(R.drawable.nine);
        medicineList.add(R.drawable.ten);
        medicineList.add(R.drawable.eleven);
        medicineList.add(R.drawable.twelve);
        medicineList.add(R.drawable.thriteen);
        medicineList.add(R.drawable.fourteen);

        LUtil.d("EmergencyActivity", "onSuccess()--> " + medicineList.size());
        // Sent first; the loading view stays up until equipmentList is delivered below.
        mCallback.updateMedicineLayout(medicineList);

        List<Integer> equipmentList = new ArrayList<>();
        equipmentList.add(R.drawable.oneone);
        equipmentList.add(R.drawable.twotwo);
        equipmentList.add(R.drawable.threethree);
        equipmentList.add(R.drawable.fourfour);
        equipmentList.add(R.drawable.fivefive);
        equipmentList.add(R.drawable.sixsix);
        mCallback.updateEquipmentLayout(equipmentList);
      }

      @Override
      public void onFail(Exception error) {
        // On failure neither layout is updated and the loading view stays visible; the user is
        // told the network failed.
        LUtil.d("EmergencyActivity", "onFail: " + error);
        mCallback.showError();
      }
    });
  }
}
