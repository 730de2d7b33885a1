/*
 * Connects FavoriteActivity's view fields to views found under a source view, and routes clicks
 * from seven views to its click method. The constructor looks up each id and casts it to the
 * field's type. It wraps each click in a DebouncingOnClickListener whose doClick calls
 * target.click. unbind reverses this: it nulls the target's fields and removes every listener it
 * set, so binding must come first and unbind may run only once.
 */
package com.calleren.ujiabb.personal_center.favorite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.personal_center.exchange.MoreListView;

public class FavoriteActivity_ViewBinding implements Unbinder {
  private FavoriteActivity target;

  /**
   * Each clicked view is kept in its own field, named as it stands, only so unbind can detach its
   * listener.
   */
  private View view2131689900;

  private View view2131689901;

  private View view2131689902;

  private View view2131689903;

  private View view2131689700;

  private View view2131689702;

  private View view2131689904;

  @UiThread
  public FavoriteActivity_ViewBinding(FavoriteActivity target) {
    // Uses the activity's decor view as the search root, so every id below must lie in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoriteActivity_ViewBinding(final FavoriteActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the quoted field when the id is absent. The
    // AsType form also checks the view's class.
    target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
    target.mMusicDataLoad = Utils.findRequiredView(source, R.id.music_data_load, "field 'mMusicDataLoad'");
    target.mMusicLine = Utils.findRequiredView(source, R.id.music_line, "field 'mMusicLine'");
    target.mArticleLine = Utils.findRequiredView(source, R.id.article_line, "field 'mArticleLine'");
    target.mFavoriteMusicLayout = Utils.findRequiredViewAsType(source, R.id.favorite_music_layout, "field 'mFavoriteMusicLayout'", LinearLayout.class);
    target.mFavoriteArticleLayout = Utils.findRequiredViewAsType(source, R.id.favorite_article_layout, "field 'mFavoriteArticleLayout'", LinearLayout.class);
    target.mRlNoDate = Utils.findRequiredViewAsType(source, R.id.rl_no_date, "field 'mRlNoDate'", RelativeLayout.class);
    target.mRlNoHaveDate = Utils.findRequiredViewAsType(source, R.id.rl_no_have_date, "field 'mRlNoHaveDate'", RelativeLayout.class);
    target.mMusicList = Utils.findRequiredViewAsType(source, R.id.music_list, "field 'mMusicList'", MoreListView.class);
    target.mArticleList = Utils.findRequiredViewAsType(source, R.id.article_list, "field 'mArticleList'", MoreListView.class);
    // The four category buttons are both fields and click sources, so each is looked up once, cast
    // for its field and then given a listener.
    view = Utils.findRequiredView(source, R.id.text_poetry, "field 'mTextPoetry' and method 'click'");
    target.mTextPoetry = Utils.castView(view, R.id.text_poetry, "field 'mTextPoetry'", TextView.class);
    view2131689900 = view;
    // doClick forwards the clicked view itself, so click can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_story, "field 'mTextStory' and method 'click'");
    target.mTextStory = Utils.castView(view, R.id.text_story, "field 'mTextStory'", TextView.class);
    view2131689901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_ancient, "field 'mTextAncient' and method 'click'");
    target.mTextAncient = Utils.castView(view, R.id.text_ancient, "field 'mTextAncient'", TextView.class);
    view2131689902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_pic_book, "field 'mTextPicBook' and method 'click'");
    target.mTextPicBook = Utils.castView(view, R.id.text_pic_book, "field 'mTextPicBook'", TextView.class);
    view2131689903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mArticleDataLoad = Utils.findRequiredView(source, R.id.article_data_load, "field 'mArticleDataLoad'");
    // The tabs and the play-all button have no field, so only their listener and the saved view
    // remain.
    view = Utils.findRequiredView(source, R.id.music_tab, "method 'click'");
    view2131689700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.article_tab, "method 'click'");
    view2131689702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_all_btn, "method 'click'");
    view2131689904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteActivity target = this.target;
    // The target is cleared first, so a second call reaches this check and throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlLoading = null;
    target.mMusicDataLoad = null;
    target.mMusicLine = null;
    target.mArticleLine = null;
    target.mFavoriteMusicLayout = null;
    target.mFavoriteArticleLayout = null;
    target.mRlNoDate = null;
    target.mRlNoHaveDate = null;
    target.mMusicList = null;
    target.mArticleList = null;
    target.mTextPoetry = null;
    target.mTextStory = null;
    target.mTextAncient = null;
    target.mTextPicBook = null;
    target.mArticleDataLoad = null;

    // Detaching the listeners stops these views from calling click on an activity whose fields are
    // now null.
    view2131689900.setOnClickListener(null);
    view2131689900 = null;
    view2131689901.setOnClickListener(null);
    view2131689901 = null;
    view2131689902.setOnClickListener(null);
    view2131689902 = null;
    view2131689903.setOnClickListener(null);
    view2131689903 = null;
    view2131689700.setOnClickListener(null);
    view2131689700 = null;
    view2131689702.setOnClickListener(null);
    view2131689702 = null;
    view2131689904.setOnClickListener(null);
    view2131689904 = null;
  }
}
