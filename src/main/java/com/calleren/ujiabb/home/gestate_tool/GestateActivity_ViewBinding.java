/*
 * Binds GestateActivity's annotated fields and click handler to views found under a source view.
 * The constructor finds each required view by id and casts it into the matching field. For the
 * three buttons it also installs a debouncing listener that calls the activity's onClick, and
 * keeps the views so unbind can remove those listeners. unbind clears the fields and the
 * listeners, and it may run only once.
 */
package com.calleren.ujiabb.home.gestate_tool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleren.ujiabb.R;

public class GestateActivity_ViewBinding implements Unbinder {
  private GestateActivity target;

  private View backBtnView;
  private View deveindexBtnView;
  private View prexplainBtnView;

  @UiThread
  public GestateActivity_ViewBinding(GestateActivity target) {
    // Uses the window's decor view as the search root, so the content view has to be set before
    // this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GestateActivity_ViewBinding(final GestateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, using the given description to name the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", RelativeLayout.class);
    backBtnView = view;
    // Debouncing ignores repeated clicks in quick succession, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deveindex_btn, "field 'mDeveindexBtn' and method 'onClick'");
    target.mDeveindexBtn = Utils.castView(view, R.id.deveindex_btn, "field 'mDeveindexBtn'", LinearLayout.class);
    deveindexBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prexplain_btn, "field 'mPrexplainBtn' and method 'onClick'");
    target.mPrexplainBtn = Utils.castView(view, R.id.prexplain_btn, "field 'mPrexplainBtn'", LinearLayout.class);
    prexplainBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layouts have no click handlers, so they are only looked up and cast.
    target.mHomeLayout = Utils.findRequiredViewAsType(source, R.id.home_layout, "field 'mHomeLayout'", LinearLayout.class);
    target.mTypeContainer = Utils.findRequiredViewAsType(source, R.id.type_container, "field 'mTypeContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GestateActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mDeveindexBtn = null;
    target.mPrexplainBtn = null;
    target.mHomeLayout = null;
    target.mTypeContainer = null;

    // Listeners are removed through the saved views, since the fields on target are already
    // cleared.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    deveindexBtnView.setOnClickListener(null);
    deveindexBtnView = null;
    prexplainBtnView.setOnClickListener(null);
    prexplainBtnView = null;
  }
}
