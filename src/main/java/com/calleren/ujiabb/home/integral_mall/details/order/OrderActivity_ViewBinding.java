/*
 * Looks up each view field of OrderActivity by id under a root view and sends clicks on the
 * add-address, choose-address and confirm views to myClick. The constructor must run after the
 * activity's layout is set, because every lookup is required and fails if its view is absent.
 * unbind then clears the fields and listeners and may be called only once.
 */
package com.calleren.ujiabb.home.integral_mall.details.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleren.ujiabb.R;

public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private OrderActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after clearing the
   * activity fields.
   */
  private View addAddressBtnView;

  private View chooseAddressBtnView;

  private View confirmExchangeBtnView;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // Uses the window's decor view as the root, so all ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is missing, and also
    // throws if the view is not of the given type.
    target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
    target.mHomeLayout = Utils.findRequiredViewAsType(source, R.id.home_layout, "field 'mHomeLayout'", RelativeLayout.class);
    // Views with click handlers are first fetched untyped, so the same View can be cast into the
    // field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.add_address_btn, "field 'mAddAddressBtn' and method 'myClick'");
    target.mAddAddressBtn = Utils.castView(view, R.id.add_address_btn, "field 'mAddAddressBtn'", TextView.class);
    addAddressBtnView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not open the
    // picker or the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same myClick, which switches on the view id.
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_address_btn, "field 'mChooseAddressBtn' and method 'myClick'");
    target.mChooseAddressBtn = Utils.castView(view, R.id.choose_address_btn, "field 'mChooseAddressBtn'", RelativeLayout.class);
    chooseAddressBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'mNameText'", TextView.class);
    target.mTelText = Utils.findRequiredViewAsType(source, R.id.tel_text, "field 'mTelText'", TextView.class);
    target.mAddressText = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'mAddressText'", TextView.class);
    target.mProductImg = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'mProductImg'", ImageView.class);
    target.mProductTitle = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'mProductTitle'", TextView.class);
    target.mIntegralText = Utils.findRequiredViewAsType(source, R.id.integral_text, "field 'mIntegralText'", TextView.class);
    target.mProductCnt = Utils.findRequiredViewAsType(source, R.id.product_cnt, "field 'mProductCnt'", TextView.class);
    target.mIntegralTotal = Utils.findRequiredViewAsType(source, R.id.integral_total, "field 'mIntegralTotal'", TextView.class);
    target.mFreight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'mFreight'", TextView.class);
    target.mCurrentIntegralText = Utils.findRequiredViewAsType(source, R.id.current_integral_text, "field 'mCurrentIntegralText'", TextView.class);
    target.mTotalConsumptionText = Utils.findRequiredViewAsType(source, R.id.total_consumption_text, "field 'mTotalConsumptionText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_exchange_btn, "field 'mConfirmExchangeBtn' and method 'myClick'");
    target.mConfirmExchangeBtn = Utils.castView(view, R.id.confirm_exchange_btn, "field 'mConfirmExchangeBtn'", TextView.class);
    confirmExchangeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // A second call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mRlLoading = null;
    target.mHomeLayout = null;
    target.mAddAddressBtn = null;
    target.mChooseAddressBtn = null;
    target.mNameText = null;
    target.mTelText = null;
    target.mAddressText = null;
    target.mProductImg = null;
    target.mProductTitle = null;
    target.mIntegralText = null;
    target.mProductCnt = null;
    target.mIntegralTotal = null;
    target.mFreight = null;
    target.mCurrentIntegralText = null;
    target.mTotalConsumptionText = null;
    target.mConfirmExchangeBtn = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    addAddressBtnView.setOnClickListener(null);
    addAddressBtnView = null;
    chooseAddressBtnView.setOnClickListener(null);
    chooseAddressBtnView = null;
    confirmExchangeBtnView.setOnClickListener(null);
    confirmExchangeBtnView = null;
  }
}
