/*
 * Uses ButterKnife to bind HomeFragment's banner, type, remind, audio, QA and product views and
 * its playing animation to views found by id in the source view. The constructor fills the
 * fragment's fields and unbind sets them back to null. unbind works only once after binding.
 */
package com.calleren.ujiabb.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.custom_view.PlayingItem;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted field description is used in that error message.
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mBannerContainer'", FrameLayout.class);
    target.mTypeView = Utils.findRequiredViewAsType(source, R.id.type_view, "field 'mTypeView'", RecyclerView.class);
    target.mRemindContainer = Utils.findRequiredViewAsType(source, R.id.remind_container, "field 'mRemindContainer'", FrameLayout.class);
    target.mAudioContainer = Utils.findRequiredViewAsType(source, R.id.audio_container, "field 'mAudioContainer'", FrameLayout.class);
    target.mQaContainer = Utils.findRequiredViewAsType(source, R.id.qa_container, "field 'mQaContainer'", FrameLayout.class);
    target.mProductContainer = Utils.findRequiredViewAsType(source, R.id.product_container, "field 'mProductContainer'", FrameLayout.class);
    target.playAnim = Utils.findRequiredViewAsType(source, R.id.playing_anim, "field 'playAnim'", PlayingItem.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws here, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so any later call is caught
    // by the check above.
    this.target = null;

    target.mBannerContainer = null;
    target.mTypeView = null;
    target.mRemindContainer = null;
    target.mAudioContainer = null;
    target.mQaContainer = null;
    target.mProductContainer = null;
    target.playAnim = null;
  }
}
