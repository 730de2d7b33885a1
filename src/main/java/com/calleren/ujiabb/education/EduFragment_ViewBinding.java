/*
 * Connects EduFragment's annotated fields to views found in a source view and sends clicks on the
 * four music images to myClick. Each required lookup fails when the id is missing or the view has
 * the wrong type, so the layout must contain all seven ids. The four clickable views are kept in
 * fields so unbind can remove their listeners. unbind also nulls every bound field and may run
 * only once.
 */
package com.calleren.ujiabb.education;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.custom_view.PlayingItem;

public class EduFragment_ViewBinding implements Unbinder {
  private EduFragment target;

  /**
   * These four fields hold the clickable image views so that unbind can clear their listeners.
   */
  private View view2131689910;

  private View view2131689911;

  private View view2131689912;

  private View view2131689913;

  @UiThread
  public EduFragment_ViewBinding(final EduFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_music_one, "field 'morningIv' and method 'myClick'");
    target.morningIv = Utils.castView(view, R.id.iv_music_one, "field 'morningIv'", ImageView.class);
    view2131689910 = view;
    // Each image gets ButterKnife's debouncing listener; all four call the same myClick, which
    // tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_music_two, "field 'nightIv' and method 'myClick'");
    target.nightIv = Utils.castView(view, R.id.iv_music_two, "field 'nightIv'", ImageView.class);
    view2131689911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_music_three, "field 'bookIv' and method 'myClick'");
    target.bookIv = Utils.castView(view, R.id.iv_music_three, "field 'bookIv'", ImageView.class);
    view2131689912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_music_four, "field 'guWenIv' and method 'myClick'");
    target.guWenIv = Utils.castView(view, R.id.iv_music_four, "field 'guWenIv'", ImageView.class);
    view2131689913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The other three views take no clicks, so they are looked up and cast in one call and are not
    // kept here.
    target.loadingRl = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'loadingRl'", RelativeLayout.class);
    target.playAnim = Utils.findRequiredViewAsType(source, R.id.playing_anim, "field 'playAnim'", PlayingItem.class);
    target.mWrapperLayout = Utils.findRequiredViewAsType(source, R.id.ll_wrapper, "field 'mWrapperLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EduFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.morningIv = null;
    target.nightIv = null;
    target.bookIv = null;
    target.guWenIv = null;
    target.loadingRl = null;
    target.playAnim = null;
    target.mWrapperLayout = null;

    // Removing the listeners drops the anonymous classes that still reference the fragment.
    view2131689910.setOnClickListener(null);
    view2131689910 = null;
    view2131689911.setOnClickListener(null);
    view2131689911 = null;
    view2131689912.setOnClickListener(null);
    view2131689912 = null;
    view2131689913.setOnClickListener(null);
    view2131689913 = null;
  }
}
