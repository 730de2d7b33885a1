/*
 * Looks up the music list screen's five views under a root view, checks each one's type and stores
 * it on the activity; unbind nulls those fields and may run only once.
 */
package com.calleren.ujiabb.education.music_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.custom_view.PlayingItem;

public class MusicListActivity_ViewBinding implements Unbinder {
  private MusicListActivity target;

  @UiThread
  public MusicListActivity_ViewBinding(MusicListActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicListActivity_ViewBinding(MusicListActivity target, View source) {
    this.target = target;

    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mHeadIv'", ImageView.class);
    target.mPlayAllTv = Utils.findRequiredViewAsType(source, R.id.tv_play_all, "field 'mPlayAllTv'", TextView.class);
    // The list must be a MoreRecyclerView in the layout, or the type check throws.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.ry_music_list, "field 'mRv'", MoreRecyclerView.class);
    target.loadingRl = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'loadingRl'", RelativeLayout.class);
    target.playAnim = Utils.findRequiredViewAsType(source, R.id.playing_anim, "field 'playAnim'", PlayingItem.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicListActivity target = this.target;
    // target is null only after an earlier unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadIv = null;
    target.mPlayAllTv = null;
    target.mRv = null;
    target.loadingRl = null;
    target.playAnim = null;
  }
}
