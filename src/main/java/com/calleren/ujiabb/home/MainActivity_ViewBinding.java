/*
 * Connects MainActivity's annotated fields to views found in a layout, and routes taps on the four
 * bottom-bar layouts to myClick. The constructor looks up each view by ID, failing if one is
 * missing or of the wrong type, and assigns it to the activity. It also keeps the four clickable
 * views so their listeners can be removed later. unbind reverses all of this: it clears the
 * activity's fields and the listeners, and it may run only once.
 */
package com.calleren.ujiabb.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleren.ujiabb.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131689729;

  private View view2131689732;

  private View view2131689735;

  private View view2131689738;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With only an activity, the search starts at its window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the ID is absent or the view is not of the given class;
    // the string names the field in that error message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'mViewPager'", ViewPager.class);
    target.mHomeIv = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'mHomeIv'", ImageView.class);
    target.mEduIv = Utils.findRequiredViewAsType(source, R.id.iv_edu, "field 'mEduIv'", ImageView.class);
    target.mMumKnowIv = Utils.findRequiredViewAsType(source, R.id.iv_mumknow, "field 'mMumKnowIv'", ImageView.class);
    target.mineIv = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'mineIv'", ImageView.class);
    target.mHomeTv = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'mHomeTv'", TextView.class);
    target.mEduTv = Utils.findRequiredViewAsType(source, R.id.tv_edu, "field 'mEduTv'", TextView.class);
    target.mMumKnowTv = Utils.findRequiredViewAsType(source, R.id.tv_mumknow, "field 'mMumKnowTv'", TextView.class);
    target.mineTv = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'mineTv'", TextView.class);
    // Clickable views are first looked up without a type, so the same reference can both be cast
    // into the field and be stored for unbind.
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'mHomeLl' and method 'myClick'");
    target.mHomeLl = Utils.castView(view, R.id.ll_home, "field 'mHomeLl'", LinearLayout.class);
    // Kept so that unbind can remove the listener from exactly this view.
    view2131689729 = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // rapid double tap calls myClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edu, "field 'mEduLl' and method 'myClick'");
    target.mEduLl = Utils.castView(view, R.id.ll_edu, "field 'mEduLl'", LinearLayout.class);
    view2131689732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mumknow, "field 'mMumKnowLl' and method 'myClick'");
    target.mMumKnowLl = Utils.castView(view, R.id.ll_mumknow, "field 'mMumKnowLl'", LinearLayout.class);
    view2131689735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine, "field 'mineLl' and method 'myClick'");
    target.mineLl = Utils.castView(view, R.id.ll_mine, "field 'mineLl'", LinearLayout.class);
    view2131689738 = view;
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
    MainActivity target = this.target;
    // Clearing target first makes a second call to unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view references so the views are no longer held through these fields
    // after unbinding.
    target.mViewPager = null;
    target.mHomeIv = null;
    target.mEduIv = null;
    target.mMumKnowIv = null;
    target.mineIv = null;
    target.mHomeTv = null;
    target.mEduTv = null;
    target.mMumKnowTv = null;
    target.mineTv = null;
    target.mHomeLl = null;
    target.mEduLl = null;
    target.mMumKnowLl = null;
    target.mineLl = null;

    // Removing the listeners drops the anonymous classes, which hold the activity through target.
    view2131689729.setOnClickListener(null);
    view2131689729 = null;
    view2131689732.setOnClickListener(null);
    view2131689732 = null;
    view2131689735.setOnClickListener(null);
    view2131689735 = null;
    view2131689738.setOnClickListener(null);
    view2131689738 = null;
  }
}
