/*
 * Connects EnlightenActivity's annotated fields and click handler to its layout under
 * ButterKnife's Unbinder contract. The constructor finds each view id under a root view and casts
 * it to the field's type, failing with the quoted field description if the view is missing or of
 * another type. The four clickable views each get a debounced listener that forwards to myClick.
 * unbind clears every field and listener and may run only once.
 */
package com.calleren.ujiabb.education.enlighten;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.custom_view.MyVideoView;

public class EnlightenActivity_ViewBinding implements Unbinder {
  private EnlightenActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View backView;
  private View playView;
  private View leftTabView;
  private View rightTabView;

  @UiThread
  public EnlightenActivity_ViewBinding(EnlightenActivity target) {
    // The one-argument form searches the activity's whole window, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnlightenActivity_ViewBinding(final EnlightenActivity target, View source) {
    this.target = target;

    View view;
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.vv, "field 'mVideo'", MyVideoView.class);
    // Views with a click handler are first found untyped, so the same reference can be cast into
    // the field and also given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackIv' and method 'myClick'");
    target.mBackIv = Utils.castView(view, R.id.iv_back, "field 'mBackIv'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread has moved
    // past the first one, so a fast double tap does not run myClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mPlayIv' and method 'myClick'");
    target.mPlayIv = Utils.castView(view, R.id.iv_play, "field 'mPlayIv'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.mLeftIndex = Utils.findRequiredViewAsType(source, R.id.tv_left_index, "field 'mLeftIndex'", TextView.class);
    target.mRightIndex = Utils.findRequiredViewAsType(source, R.id.tv_right_index, "field 'mRightIndex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_left_tab, "field 'mLeftTabRl' and method 'myClick'");
    target.mLeftTabRl = Utils.castView(view, R.id.rl_left_tab, "field 'mLeftTabRl'", RelativeLayout.class);
    leftTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_right_tab, "field 'mRightTabRl' and method 'myClick'");
    target.mRightTabRl = Utils.castView(view, R.id.rl_right_tab, "field 'mRightTabRl'", RelativeLayout.class);
    rightTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.loadingRl = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'loadingRl'", RelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mScrollView'", ScrollView.class);
    target.mCategoryLv = Utils.findRequiredViewAsType(source, R.id.lv_category, "field 'mCategoryLv'", ListView.class);
    target.mLessonIntroduceTv = Utils.findRequiredViewAsType(source, R.id.tv_lesson, "field 'mLessonIntroduceTv'", TextView.class);
    target.mTeacherIntroTv = Utils.findRequiredViewAsType(source, R.id.tv_teacher_intro, "field 'mTeacherIntroTv'", TextView.class);
    target.mJobIntroTv = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'mJobIntroTv'", TextView.class);
    target.mTeacherNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTeacherNameTv'", TextView.class);
    target.mTeacherAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mTeacherAvatarIv'", ImageView.class);
    target.mApplyTv = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'mApplyTv'", TextView.class);
    target.mFirstFrameIv = Utils.findRequiredViewAsType(source, R.id.iv_first_frame, "field 'mFirstFrameIv'", ImageView.class);
    target.mVideoTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mVideoTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnlightenActivity target = this.target;
    // target doubles as the bound flag: it is nulled just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field references keeps the activity from holding its views after unbinding.
    target.mVideo = null;
    target.mBackIv = null;
    target.mPlayIv = null;
    target.mLeftIndex = null;
    target.mRightIndex = null;
    target.mLeftTabRl = null;
    target.mRightTabRl = null;
    target.loadingRl = null;
    target.mScrollView = null;
    target.mCategoryLv = null;
    target.mLessonIntroduceTv = null;
    target.mTeacherIntroTv = null;
    target.mJobIntroTv = null;
    target.mTeacherNameTv = null;
    target.mTeacherAvatarIv = null;
    target.mApplyTv = null;
    target.mFirstFrameIv = null;
    target.mVideoTitleTv = null;

    // Listeners are removed too, because each holds the target and would keep it reachable through
    // the views.
    backView.setOnClickListener(null);
    backView = null;
    playView.setOnClickListener(null);
    playView = null;
    leftTabView.setOnClickListener(null);
    leftTabView = null;
    rightTabView.setOnClickListener(null);
    rightTabView = null;
  }
}
