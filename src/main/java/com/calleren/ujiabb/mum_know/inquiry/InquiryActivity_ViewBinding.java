/*
 * Binds the activity's annotated view fields and click handler to views found in a layout, and
 * releases them again. The constructor looks up each required id under the source view and casts
 * it to the field's type. For the back arrow and the four tab buttons it also installs a
 * debouncing listener that routes clicks to myClick. It keeps the clickable views so unbind can
 * remove their listeners after nulling the target's fields. Unbind may run only once.
 */
package com.calleren.ujiabb.mum_know.inquiry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleren.ujiabb.R;

public class InquiryActivity_ViewBinding implements Unbinder {
  private InquiryActivity target;

  private View ivBackView;

  private View buttonOneView;

  private View buttonTwoView;

  private View buttonThreeView;

  private View buttonFourView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * content.
   */
  @UiThread
  public InquiryActivity_ViewBinding(InquiryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InquiryActivity_ViewBinding(final InquiryActivity target, View source) {
    this.target = target;
    
    View view;
    // findRequiredView throws with a message naming the field and method when the id is absent, so
    // a layout that lacks the view fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackIv' and method 'myClick'");
    target.mBackIv = Utils.castView(view, R.id.iv_back, "field 'mBackIv'", ImageView.class);
    // Kept so that unbind can detach this listener later.
    ivBackView = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables it, so a
    // quick double tap reaches myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The recycler is found and cast in one step because it needs no listener.
    target.mInquiryRv = Utils.findRequiredViewAsType(source, R.id.rv_inquiry, "field 'mInquiryRv'", MoreRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button_one, "field 'mOneBtn' and method 'myClick'");
    target.mOneBtn = Utils.castView(view, R.id.button_one, "field 'mOneBtn'", Button.class);
    buttonOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_two, "field 'mTwoBtn' and method 'myClick'");
    target.mTwoBtn = Utils.castView(view, R.id.button_two, "field 'mTwoBtn'", Button.class);
    buttonTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_three, "field 'mThreeBtn' and method 'myClick'");
    target.mThreeBtn = Utils.castView(view, R.id.button_three, "field 'mThreeBtn'", Button.class);
    buttonThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_four, "field 'mFourBtn' and method 'myClick'");
    target.mFourBtn = Utils.castView(view, R.id.button_four, "field 'mFourBtn'", Button.class);
    buttonFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.loadingRl = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'loadingRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InquiryActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above catches any later call.
    this.target = null;

    target.mBackIv = null;
    target.mInquiryRv = null;
    target.mOneBtn = null;
    target.mTwoBtn = null;
    target.mThreeBtn = null;
    target.mFourBtn = null;
    target.loadingRl = null;

    // Listeners are removed so the views no longer reach the activity through their callbacks.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    buttonOneView.setOnClickListener(null);
    buttonOneView = null;
    buttonTwoView.setOnClickListener(null);
    buttonTwoView = null;
    buttonThreeView.setOnClickListener(null);
    buttonThreeView = null;
    buttonFourView.setOnClickListener(null);
    buttonFourView = null;
  }
}
