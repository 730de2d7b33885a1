/*
 * Binds the detail activity's five view fields to views found under a root, and clears them on
 * unbind. The screen has no click bindings, so the constructor only looks up and casts each
 * required id, failing at bind time if one is missing. Unbind nulls the fields once and throws on
 * a second call.
 */
package com.calleren.ujiabb.mum_know.inquiry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calleren.ujiabb.R;

public class InquiryDetailActivity_ViewBinding implements Unbinder {
  private InquiryDetailActivity target;

  /**
   * Binds from the window's decor view, so the ids are searched across the whole activity content.
   */
  @UiThread
  public InquiryDetailActivity_ViewBinding(InquiryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InquiryDetailActivity_ViewBinding(InquiryDetailActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_qtitle, "field 'mTitleTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTv'", TextView.class);
    target.mJobTv = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'mJobTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.loadingRl = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'loadingRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InquiryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mContentTv = null;
    target.mJobTv = null;
    target.mNameTv = null;
    target.loadingRl = null;
  }
}
