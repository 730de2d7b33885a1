/*
 * Connects FullScreenActivity's video view, back icon and title text by id under ButterKnife's
 * Unbinder contract, and sends back-icon clicks through a debounced listener to myClick. Each
 * lookup throws with the quoted field description if the id is missing or has another type. unbind
 * nulls the three fields, removes the listener, and throws if called a second time.
 */
package com.calleren.ujiabb.education.enlighten;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.custom_view.MyVideoView;

public class FullScreenActivity_ViewBinding implements Unbinder {
  private FullScreenActivity target;

  private View backView;

  @UiThread
  public FullScreenActivity_ViewBinding(FullScreenActivity target) {
    // Searches the whole window, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullScreenActivity_ViewBinding(final FullScreenActivity target, View source) {
    this.target = target;

    View view;
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.my_vv, "field 'mVideoView'", MyVideoView.class);
    // The back icon is found untyped first so one reference can fill the field and also receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackIv' and method 'myClick'");
    target.mBackIv = Utils.castView(view, R.id.iv_back, "field 'mBackIv'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullScreenActivity target = this.target;
    // target acts as the bound flag and is nulled before clearing, so a repeated unbind fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mBackIv = null;
    target.mTitleTv = null;

    // Removing the listener drops its hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
