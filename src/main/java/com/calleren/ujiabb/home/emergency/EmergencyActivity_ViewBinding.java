/*
 * Wires the activity's annotated fields and its tabClick handler to views found in the layout, and
 * undoes that on unbind. The one-argument constructor looks views up in the window's decor view.
 * Each required lookup fails with an error naming the field if the id is missing or the view has
 * the wrong type. The three clickable views are also kept in fields so that unbind can remove
 * their listeners.
 */
package com.calleren.ujiabb.home.emergency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleren.ujiabb.R;

public class EmergencyActivity_ViewBinding implements Unbinder {
  private EmergencyActivity target;

  private View view2131689677;
  private View view2131689678;
  private View view2131689680;

  @UiThread
  public EmergencyActivity_ViewBinding(EmergencyActivity target) {
    // Looks up views in the decor view, so the activity's content must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmergencyActivity_ViewBinding(final EmergencyActivity target, View source) {
    this.target = target;

    View view;
    target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
    target.mHomeLayout = Utils.findRequiredViewAsType(source, R.id.home_layout, "field 'mHomeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'tabClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view2131689677 = view;
    // All three clicks go through ButterKnife's debouncing listener and land in the same tabClick,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.emergency_medicine_tab, "field 'mEmergencyMedicineTab' and method 'tabClick'");
    target.mEmergencyMedicineTab = Utils.castView(view, R.id.emergency_medicine_tab, "field 'mEmergencyMedicineTab'", TextView.class);
    view2131689678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.emergency_equipment_tab, "field 'mEmergencyEquipmentTab' and method 'tabClick'");
    target.mEmergencyEquipmentTab = Utils.castView(view, R.id.emergency_equipment_tab, "field 'mEmergencyEquipmentTab'", TextView.class);
    view2131689680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    // The underline views are plain Views, so no cast is needed.
    target.mEmergencyMedicineLine = Utils.findRequiredView(source, R.id.emergency_medicine_line, "field 'mEmergencyMedicineLine'");
    target.mEmergencyEquipmentLine = Utils.findRequiredView(source, R.id.emergency_equipment_line, "field 'mEmergencyEquipmentLine'");
    target.mShowWindow = Utils.findRequiredViewAsType(source, R.id.show_window, "field 'mShowWindow'", WindowViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlLoading = null;
    target.mHomeLayout = null;
    target.back = null;
    target.mEmergencyMedicineTab = null;
    target.mEmergencyEquipmentTab = null;
    target.mEmergencyMedicineLine = null;
    target.mEmergencyEquipmentLine = null;
    target.mShowWindow = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    view2131689677.setOnClickListener(null);
    view2131689677 = null;
    view2131689678.setOnClickListener(null);
    view2131689678 = null;
    view2131689680.setOnClickListener(null);
    view2131689680 = null;
  }
}
