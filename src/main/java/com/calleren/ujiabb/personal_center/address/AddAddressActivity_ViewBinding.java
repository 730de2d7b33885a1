/*
 * Butter Knife view binding for the add-address form. The constructor fills five activity fields
 * from the given root and attaches debounced click listeners to the region text and save button,
 * both calling target.click(View). unbind() nulls the fields, removes both listeners through the
 * saved views and can run only once.
 */
package com.calleren.ujiabb.personal_center.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleren.ujiabb.R;

/**
 * Binds AddAddressActivity's form views and sends clicks on the region field and the save button
 * to target.click(View); unbind() clears the fields and listeners it set.
 */
public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  /**
   * Saved apart from the activity's field so unbind() can still reach the view to remove its
   * listener.
   */
  private View textProCitiesView;
  private View saveBtnView;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mInputConsigneeName = Utils.findRequiredViewAsType(source, R.id.input_consignee_name, "field 'mInputConsigneeName'", EditText.class);
    target.mTextInputMobileNumber = Utils.findRequiredViewAsType(source, R.id.text_input_mobile_number, "field 'mTextInputMobileNumber'", EditText.class);
    // The region text and the save button are both fields and click targets.
    view = Utils.findRequiredView(source, R.id.text_pro_cities, "field 'mTextProCities' and method 'click'");
    target.mTextProCities = Utils.castView(view, R.id.text_pro_cities, "field 'mTextProCities'", TextView.class);
    textProCitiesView = view;
    // The debouncing listener drops a repeat click that arrives while the first is being handled,
    // so a fast double tap runs click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same click(View), so the activity tells them apart by the view's
        // id.
        target.click(p0);
      }
    });
    target.mTextInputDetailedAddress = Utils.findRequiredViewAsType(source, R.id.text_input_detailed_address, "field 'mTextInputDetailedAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'mSaveBtn' and method 'click'");
    target.mSaveBtn = Utils.castView(view, R.id.save_btn, "field 'mSaveBtn'", TextView.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind() throws at the check above.
    this.target = null;

    target.mInputConsigneeName = null;
    target.mTextInputMobileNumber = null;
    target.mTextProCities = null;
    target.mTextInputDetailedAddress = null;
    target.mSaveBtn = null;

    // The saved views are used, not the activity's fields, because those fields were just set to
    // null.
    textProCitiesView.setOnClickListener(null);
    textProCitiesView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
