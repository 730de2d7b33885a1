/*
 * Butter Knife binding for DetailsActivity. The constructor looks up each annotated view under the
 * given root and casts it into the activity's fields. It also attaches debouncing click listeners
 * on the reduce, plus, exchange and back buttons, each of which calls myClick. The four clickable
 * views are kept here so unbind can detach their listeners. unbind then nulls the activity's view
 * fields and refuses a second call.
 */
package com.calleren.ujiabb.home.integral_mall.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleren.ujiabb.R;

public class DetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private DetailsActivity target;

  /**
   * Each of these view fields holds one clicked view, kept only so unbind can clear its listener.
   */
  private View view2131689671;

  private View view2131689673;

  private View view2131689675;

  private View view2131689653;

  @UiThread
  public DetailsActivity_ViewBinding(DetailsActivity target) {
    // Without an explicit root, views are searched in the window's decor view, so binding must
    // follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsActivity_ViewBinding(final DetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch fails at bind time.
    target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
    target.mHomeLayout = Utils.findRequiredViewAsType(source, R.id.home_layout, "field 'mHomeLayout'", ScrollView.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mBannerView'", ViewPager.class);
    target.mPointLayout = Utils.findRequiredViewAsType(source, R.id.point_layout, "field 'mPointLayout'", LinearLayout.class);
    target.mProductTitle = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'mProductTitle'", TextView.class);
    target.mExchangedText = Utils.findRequiredViewAsType(source, R.id.exchanged_text, "field 'mExchangedText'", TextView.class);
    target.mPriceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'mPriceText'", TextView.class);
    // One lookup feeds both the field and the listener; the description string is used only in the
    // error message.
    view = Utils.findRequiredView(source, R.id.reduce_btn, "field 'mReduceBtn' and method 'myClick'");
    target.mReduceBtn = Utils.castView(view, R.id.reduce_btn, "field 'mReduceBtn'", TextView.class);
    view2131689671 = view;
    // The debouncing listener drops a click that follows another too quickly, so one tap changes
    // the count once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.mCountText = Utils.findRequiredViewAsType(source, R.id.count_text, "field 'mCountText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.plus_btn, "field 'mPlusBtn' and method 'myClick'");
    target.mPlusBtn = Utils.castView(view, R.id.plus_btn, "field 'mPlusBtn'", TextView.class);
    view2131689673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.mDetailsText = Utils.findRequiredViewAsType(source, R.id.details_text, "field 'mDetailsText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.at_once_btn, "field 'mAtOnceBtn' and method 'myClick'");
    target.mAtOnceBtn = Utils.castView(view, R.id.at_once_btn, "field 'mAtOnceBtn'", TextView.class);
    view2131689675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The back button has no field; it is looked up only to wire its click.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'myClick'");
    view2131689653 = view;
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
    DetailsActivity target = this.target;
    // A second unbind throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlLoading = null;
    target.mHomeLayout = null;
    target.mBannerView = null;
    target.mPointLayout = null;
    target.mProductTitle = null;
    target.mExchangedText = null;
    target.mPriceText = null;
    target.mReduceBtn = null;
    target.mCountText = null;
    target.mPlusBtn = null;
    target.mDetailsText = null;
    target.mAtOnceBtn = null;

    // Removing the listeners drops their references to the activity.
    view2131689671.setOnClickListener(null);
    view2131689671 = null;
    view2131689673.setOnClickListener(null);
    view2131689673 = null;
    view2131689675.setOnClickListener(null);
    view2131689675 = null;
    view2131689653.setOnClickListener(null);
    view2131689653 = null;
  }
}
