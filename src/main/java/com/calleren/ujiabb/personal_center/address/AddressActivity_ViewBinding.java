/*
 * Butter Knife view binding for the address list screen. The constructor fills six activity fields
 * from the given root and attaches debounced click listeners to two buttons, both calling
 * target.click(View). unbind() nulls the fields, removes both listeners and can run only once.
 */
package com.calleren.ujiabb.personal_center.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleren.ujiabb.R;

/**
 * Binds AddressActivity's views and sends clicks on the two "new address" buttons to
 * target.click(View); unbind() clears the fields and listeners it set.
 */
public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  /**
   * Saved so unbind() can remove the listener even though the activity's field is nulled.
   */
  private View addNewAddressBtnView;
  /**
   * This button has no activity field, so this is the only reference kept to it.
   */
  private View addAddressBtnView;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    target.mAddListView = Utils.findRequiredViewAsType(source, R.id.add_listview, "field 'mAddListView'", ListView.class);
    target.mNotHaveAddLayout = Utils.findRequiredViewAsType(source, R.id.not_have_add_view_id, "field 'mNotHaveAddLayout'", RelativeLayout.class);
    target.mAddListviewLayout = Utils.findRequiredViewAsType(source, R.id.add_listview_id, "field 'mAddListviewLayout'", RelativeLayout.class);
    // This button is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.add_new_address_btn, "field 'mAddNewAddressBtn' and method 'click'");
    target.mAddNewAddressBtn = Utils.castView(view, R.id.add_new_address_btn, "field 'mAddNewAddressBtn'", TextView.class);
    addNewAddressBtnView = view;
    // The debouncing listener drops a repeat click that arrives while the first is being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
    target.mHomeLayout = Utils.findRequiredViewAsType(source, R.id.home_layout, "field 'mHomeLayout'", RelativeLayout.class);
    // Found only to attach the click; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.add_address_btn, "method 'click'");
    addAddressBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same click(View), so the activity tells them apart by the view's
        // id.
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    // A second unbind() fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddListView = null;
    target.mNotHaveAddLayout = null;
    target.mAddListviewLayout = null;
    target.mAddNewAddressBtn = null;
    target.mRlLoading = null;
    target.mHomeLayout = null;

    // The saved views are used because the activity's matching fields were already nulled, and one
    // button never had a field.
    addNewAddressBtnView.setOnClickListener(null);
    addNewAddressBtnView = null;
    addAddressBtnView.setOnClickListener(null);
    addAddressBtnView = null;
  }
}
