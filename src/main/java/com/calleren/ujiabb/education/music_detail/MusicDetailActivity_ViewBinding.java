/*
 * Binds the music detail screen's views to the activity's fields and sends taps on eight image
 * buttons to the activity's myClick. The two-argument constructor looks up each view under a root
 * view, checks its type and stores it on the activity. For the clickable views it also keeps the
 * view in a field of its own, so that unbind can later remove the listener. unbind clears the
 * activity's fields, detaches every listener and marks this binding as spent, so it may run only
 * once.
 */
package com.calleren.ujiabb.education.music_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.custom_view.AroundCircleView;

public class MusicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is null once unbind has run, which is how a second unbind
   * is detected.
   */
  private MusicDetailActivity target;

  /**
   * This field and the seven below each keep one clickable view, so unbind can remove its listener
   * without looking it up again.
   */
  private View view2131296478;

  private View view2131296480;

  private View view2131296479;

  private View view2131296481;

  private View view2131296475;

  private View view2131296473;

  private View view2131296476;

  private View view2131296477;

  @UiThread
  public MusicDetailActivity_ViewBinding(MusicDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicDetailActivity_ViewBinding(final MusicDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackIv' and method 'myClick'");
    target.mBackIv = Utils.castView(view, R.id.iv_back, "field 'mBackIv'", ImageView.class);
    view2131296478 = view;
    // Every button gets the same handler, so myClick has to tell the buttons apart by the view it
    // receives; the debouncing listener drops a repeated tap that comes before the first one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mShareIv' and method 'myClick'");
    target.mShareIv = Utils.castView(view, R.id.iv_share, "field 'mShareIv'", ImageView.class);
    view2131296480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pre, "field 'mPreIv' and method 'myClick'");
    target.mPreIv = Utils.castView(view, R.id.iv_pre, "field 'mPreIv'", ImageView.class);
    view2131296479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'mNextIv' and method 'myClick'");
    target.mNextIv = Utils.castView(view, R.id.iv_next, "field 'mNextIv'", ImageView.class);
    view2131296481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'mSwitchIv' and method 'myClick'");
    target.mSwitchIv = Utils.castView(view, R.id.iv_switch, "field 'mSwitchIv'", ImageView.class);
    view2131296475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_order_type, "field 'mOrderTypeIv' and method 'myClick'");
    target.mOrderTypeIv = Utils.castView(view, R.id.iv_order_type, "field 'mOrderTypeIv'", ImageView.class);
    view2131296473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'mIsLikeIv' and method 'myClick'");
    target.mIsLikeIv = Utils.castView(view, R.id.iv_like, "field 'mIsLikeIv'", ImageView.class);
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_list, "field 'mPlayListIv' and method 'myClick'");
    target.mPlayListIv = Utils.castView(view, R.id.iv_list, "field 'mPlayListIv'", ImageView.class);
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // These views take no clicks, so they are only looked up and cast in one step, and no copy is
    // kept in this object.
    target.ll_theme = Utils.findRequiredViewAsType(source, R.id.ll_theme, "field 'll_theme'", LinearLayout.class);
    // The four theme views must be AroundCircleView in the layout, or the type check throws.
    target.mThemeIv1 = Utils.findRequiredViewAsType(source, R.id.iv_theme1, "field 'mThemeIv1'", AroundCircleView.class);
    target.mThemeIv2 = Utils.findRequiredViewAsType(source, R.id.iv_theme2, "field 'mThemeIv2'", AroundCircleView.class);
    target.mThemeIv3 = Utils.findRequiredViewAsType(source, R.id.iv_theme3, "field 'mThemeIv3'", AroundCircleView.class);
    target.mThemeIv4 = Utils.findRequiredViewAsType(source, R.id.iv_theme4, "field 'mThemeIv4'", AroundCircleView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mPlayTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mPlayTimeTv'", TextView.class);
    target.loadingRl = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'loadingRl'", RelativeLayout.class);
    target.mBgRl = Utils.findRequiredViewAsType(source, R.id.rl_detail_bg, "field 'mBgRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicDetailActivity target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views of the layout being torn down.
    target.mBackIv = null;
    target.mShareIv = null;
    target.mPreIv = null;
    target.mNextIv = null;
    target.mSwitchIv = null;
    target.mOrderTypeIv = null;
    target.mIsLikeIv = null;
    target.mPlayListIv = null;
    target.ll_theme = null;
    target.mThemeIv1 = null;
    target.mThemeIv2 = null;
    target.mThemeIv3 = null;
    target.mThemeIv4 = null;
    target.mTitleTv = null;
    target.mPlayTimeTv = null;
    target.loadingRl = null;
    target.mBgRl = null;

    // Each listener captures the activity, so removing it keeps the views from holding on to the
    // activity after unbind; the kept field is then cleared too.
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131296480.setOnClickListener(null);
    view2131296480 = null;
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
    view2131296475.setOnClickListener(null);
    view2131296475 = null;
    view2131296473.setOnClickListener(null);
    view2131296473 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
  }
}
