/*
 * Binds KnowFragment's annotated fields to views found in a source view, and routes clicks on the
 * search, pro and question views to myClick. The constructor looks up each required view by id,
 * casts it to its field's type and stores it on the target. The three clickable views are also
 * kept here so unbind can clear their listeners. unbind nulls every bound field and listener, and
 * a second call throws IllegalStateException.
 */
package com.calleren.ujiabb.mum_know;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oragee.banners.BannerView;
import com.calleren.ujiabb.R;
import com.calleren.ujiabb.custom_view.PlayingItem;

public class KnowFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  private KnowFragment target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View view2131689921;

  private View view2131689923;

  private View view2131689922;

  @UiThread
  public KnowFragment_ViewBinding(final KnowFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mSearchTv' and method 'myClick'");
    target.mSearchTv = Utils.castView(view, R.id.tv_search, "field 'mSearchTv'", TextView.class);
    view2131689921 = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to myClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pro, "field 'mProIv' and method 'myClick'");
    target.mProIv = Utils.castView(view, R.id.iv_pro, "field 'mProIv'", ImageView.class);
    view2131689923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_question, "field 'mQuesIv' and method 'myClick'");
    target.mQuesIv = Utils.castView(view, R.id.iv_question, "field 'mQuesIv'", ImageView.class);
    view2131689922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // Views without click bindings are looked up and cast in a single step.
    target.mThemeRv = Utils.findRequiredViewAsType(source, R.id.rv_know_theme, "field 'mThemeRv'", RecyclerView.class);
    target.mMoreRv = Utils.findRequiredViewAsType(source, R.id.rv_know_more, "field 'mMoreRv'", RecyclerView.class);
    target.playAnim = Utils.findRequiredViewAsType(source, R.id.playing_anim, "field 'playAnim'", PlayingItem.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mBanner'", BannerView.class);
    target.mHotTopicsLayout = Utils.findRequiredViewAsType(source, R.id.ll_hot_topic, "field 'mHotTopicsLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowFragment target = this.target;
    // The target reference doubles as the bound flag, so a second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchTv = null;
    target.mProIv = null;
    target.mQuesIv = null;
    target.mThemeRv = null;
    target.mMoreRv = null;
    target.playAnim = null;
    target.mBanner = null;
    target.mHotTopicsLayout = null;

    // Removing the listeners means these views no longer reach the fragment through the anonymous
    // listeners.
    view2131689921.setOnClickListener(null);
    view2131689921 = null;
    view2131689923.setOnClickListener(null);
    view2131689923 = null;
    view2131689922.setOnClickListener(null);
    view2131689922 = null;
  }
}
