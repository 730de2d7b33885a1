/*
 * Shows the user's favorite audio and articles under two tabs, each a paged MoreListView over its
 * own adapter. onCreate attaches the adapters and one shared LoadMoreListener, builds a
 * FavoritePresenterImp around the inner FavoriteCallback, and asks for the first page of both
 * lists. Results come back through FavoriteCallback, which appends to an adapter and switches the
 * empty, loading and load-more views. Category buttons and results from the detail screens clear
 * an adapter and fetch again. The static mMusicType carries the selected audio category (1 to 4)
 * between the click handler, resetColor and the callback.
 */
package com.calleren.ujiabb.personal_center.favorite;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.BaseActivity;
import com.calleren.ujiabb.education.music_detail.MusicDetailActivity;
import com.calleren.ujiabb.entity.FavoriteArticleEntity;
import com.calleren.ujiabb.entity.MusicListEntity;
import com.calleren.ujiabb.personal_center.exchange.MoreListView;
import com.calleren.ujiabb.personal_center.exchange.OnLoadMoreListener;
import com.calleren.ujiabb.utils.StatusBarCompat;
import com.calleren.ujiabb.utils.ToastUtil;

import java.io.Serializable;
import java.util.List;

public class FavoriteActivity extends BaseActivity {
    public static final String TAG = "FavoriteActivity";
    @BindView(R.id.rl_loading)
    RelativeLayout mRlLoading;
    @BindView(R.id.music_data_load)
    View mMusicDataLoad;
    @BindView(R.id.music_line)
    View mMusicLine;
    @BindView(R.id.article_line)
    View mArticleLine;
    @BindView(R.id.favorite_music_layout)
    LinearLayout mFavoriteMusicLayout;
    @BindView(R.id.favorite_article_layout)
    LinearLayout mFavoriteArticleLayout;
    @BindView(R.id.rl_no_date)
    RelativeLayout mRlNoDate;
    @BindView(R.id.rl_no_have_date)
    RelativeLayout mRlNoHaveDate;
    @BindView(R.id.music_list)
    MoreListView mMusicList;
    @BindView(R.id.article_list)
    MoreListView mArticleList;
    @BindView(R.id.text_poetry)
    TextView mTextPoetry;
    @BindView(R.id.text_story)
    TextView mTextStory;
    @BindView(R.id.text_ancient)
    TextView mTextAncient;
    @BindView(R.id.text_pic_book)
    TextView mTextPicBook;
    @BindView(R.id.article_data_load)
    View mArticleDataLoad;

    private FavoriteMusicAdapter mMusicAdapter;
    private FavoriteArticleListAdapter mArticleAdapter;
    private LoadMoreListener mLoadMoreListener;
    private FavoritePresenterImp mPresenter;
    /**
     * Static, so it is shared by every instance of this screen; onCreate sets it back to 1, so a
     * new screen always starts on the category whose button, mTextPoetry, it highlights.
     */
    public static int mMusicType = 1;

    /**
     * Dispatches on the clicked view id. The two tabs only swap the underline and layout
     * visibility and fetch nothing. Each category button acts only when its category is not
     * already selected, so a second tap on the current category is ignored.
     */
    @OnClick({R.id.music_tab, R.id.article_tab, R.id.text_poetry, R.id.text_story, R.id.text_ancient, R.id.text_pic_book, R.id.play_all_btn})
    void click(View v) {
        switch (v.getId()) {
            case R.id.music_tab:
                mMusicLine.setVisibility(View.VISIBLE);
                mArticleLine.setVisibility(View.GONE);
                mFavoriteMusicLayout.setVisibility(View.VISIBLE);
                mFavoriteArticleLayout.setVisibility(View.GONE);
                break;
            case R.id.article_tab:
                mMusicLine.setVisibility(View.GONE);
                mArticleLine.setVisibility(View.VISIBLE);
                mFavoriteMusicLayout.setVisibility(View.GONE);
                mFavoriteArticleLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.text_poetry:
                if (1 != mMusicType) {
                    resetColor();
                    mMusicType = 1;
                    // Cleared before the fetch so the new category's items are not appended to the
                    // old ones. The loading view stays visible until updateMusicList or
                    // showMusicError hides it.
                    mMusicAdapter.clearData();
                    mMusicDataLoad.setVisibility(View.VISIBLE);
                    mPresenter.getUserFavoriteAudio();
                    mTextPoetry.setBackgroundResource(R.drawable.corners_selector);
                }
                break;
            case R.id.text_story:
                if (2 != mMusicType) {
                    // resetColor reads mMusicType, so it must run before the new type is stored.
                    // With type 1 and a tap here, it un-highlights poetry, the type becomes 2, the
                    // list is cleared and refetched, and story is highlighted.
                    resetColor();
                    mMusicType = 2;
                    mMusicAdapter.clearData();
                    mMusicDataLoad.setVisibility(View.VISIBLE);
                    mPresenter.getUserFavoriteAudio();
                    mTextStory.setBackgroundResource(R.drawable.corners_selector);
                }
                break;
            case R.id.text_ancient:
                if (3 != mMusicType) {
                    resetColor();
                    mMusicType = 3;
                    mMusicAdapter.clearData();
                    mMusicDataLoad.setVisibility(View.VISIBLE);
                    mPresenter.getUserFavoriteAudio();
                    mTextAncient.setBackgroundResource(R.drawable.corners_selector);
                }
                break;
            case R.id.text_pic_book:
                if (4 != mMusicType) {
                    resetColor();
                    mMusicType = 4;
                    mMusicAdapter.clearData();
                    mMusicDataLoad.setVisibility(View.VISIBLE);
                    mPresenter.getUserFavoriteAudio();
                    mTextPicBook.setBackgroundResource(R.drawable.corners_selector);
                }
                break;
            case R.id.play_all_btn:
                // Play all starts the detail screen at position 0 with the whole loaded list and
                // isAll set. A missing adapter or an empty list only shows a toast saying the
                // category has no audio. It uses startActivity, so onActivityResult is not reached
                // for this launch.
                if (null != mMusicAdapter) {
                    List<MusicListEntity.DataBean.ListBean> listBean = mMusicAdapter.getMusicData();
                    if (null != listBean && listBean.size() > 0) {
                        Intent intent = new Intent(this, MusicDetailActivity.class);
                        //传入第一个的ID
                        intent.putExtra("infoId", listBean.get(0).getInfoId());
                        // getMusicData returns the adapter's own ArrayList, so the Serializable
                        // cast holds.
                        intent.putExtra("list", (Serializable) listBean);
                        intent.putExtra("pos", 0);
                        intent.putExtra("isAll", true);
                        intent.putExtra("type", mMusicType);
                        startActivity(intent);
                    } else {
                        ToastUtil.showLong("当前分类下没有音频");
                    }
                } else {
                    ToastUtil.showLong("当前分类下没有音频");
                }
                break;
        }
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_favorite;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTopBar(R.id.com_topbar, StatusBarCompat.mSystemBarHeight, Color.WHITE);
        initTitleBar(getResources().getString(R.string.str_my_fav), -1, null);
        // LoadMoreListener sends type 0 to the audio fetch and any other value to the article
        // fetch, so the two lists must keep these distinct tags.
        mMusicList.setType(0);
        mArticleList.setType(1);
        mMusicAdapter = new FavoriteMusicAdapter(this);
        mMusicList.setAdapter(mMusicAdapter);
        mArticleAdapter = new FavoriteArticleListAdapter(this);
        mArticleList.setAdapter(mArticleAdapter);
        LoadMoreListener loadMoreListener = new LoadMoreListener();
        mMusicList.setLoadMoreListener(loadMoreListener);
        mArticleList.setLoadMoreListener(loadMoreListener);
        // The presenter must exist before the fetches below, and its callback writes into the
        // adapters created above.
        mPresenter = new FavoritePresenterImp(new FavoriteCallback());
        mMusicType = 1;
        // Both requests pass the adapter's item count, which is 0 for the fresh adapters here.
        // Load-more passes the same count, so after 20 audio items the next audio request carries
        // 20.
        mPresenter.getUserFavoriteAudio(mMusicAdapter.getCount());
        mPresenter.getUserFavoriteArticle(mArticleAdapter.getCount());
        mTextPoetry.setBackgroundResource(R.drawable.corners_selector);

    }

    /**
     * Receives the presenter's results. The update methods append a page to the adapter instead of
     * replacing it, so any refetch clears the adapter first.
     */
    public class FavoriteCallback implements IFavoriteCallback {

        @Override
        public void updateMusicList(List<MusicListEntity.DataBean.ListBean> listBean) {
            // The empty view shows only when nothing is loaded yet and the page is empty or null.
            // With 10 items already listed, an empty page takes the else branch, adds nothing and
            // just ends the load-more state.
            if ((mMusicAdapter.getCount() == 0) && (null == listBean || (null != listBean && listBean.size() == 0))) {
                mRlNoDate.setVisibility(View.VISIBLE);
                mMusicList.setVisibility(View.GONE);
            } else {
                mRlNoDate.setVisibility(View.GONE);
                mMusicList.setVisibility(View.VISIBLE);
                // Set before the data so each row's click hands playMusic the category this page
                // was fetched for.
                mMusicAdapter.setType(mMusicType);
                mMusicAdapter.setMusicData(listBean);
                mMusicAdapter.notifyDataSetChanged();
                mMusicList.hideLoadMoreView();
            }
            mMusicDataLoad.setVisibility(View.GONE);
            // Only the audio result (or its failure) hides the full-screen loader, whatever that
            // result holds.
            mRlLoading.setVisibility(View.GONE);
        }

        @Override
        public void updateArticleList(List<FavoriteArticleEntity.DataBean.ListBean> listBean) {
            // Same empty rule as for audio, but using the article empty view mRlNoHaveDate.
            if ((mArticleAdapter.getCount() == 0) && (null == listBean || (null != listBean && listBean.size() == 0))) {
                mRlNoHaveDate.setVisibility(View.VISIBLE);
                mArticleList.setVisibility(View.GONE);
            } else {
                mRlNoHaveDate.setVisibility(View.GONE);
                mArticleList.setVisibility(View.VISIBLE);
                mArticleAdapter.setArticleData(listBean);
                mArticleAdapter.notifyDataSetChanged();
                mArticleList.hideLoadMoreView();
            }
            mArticleDataLoad.setVisibility(View.GONE);
        }

        @Override
        public void showMusicError() {
            // A failed page ends the load-more state as a page does, and is told.
            mMusicList.hideLoadMoreView();
            mMusicDataLoad.setVisibility(View.GONE);
            mRlLoading.setVisibility(View.GONE);
            ToastUtil.showShort(getResources().getString(R.string.net_error));
        }

        @Override
        public void showArticleError() {
            mArticleList.hideLoadMoreView();
            mArticleDataLoad.setVisibility(View.GONE);
            ToastUtil.showShort(getResources().getString(R.string.net_error));
        }
    }

    /**
     * Un-highlights the button of the current mMusicType. A value outside 1 to 4 matches no case
     * and changes nothing.
     */
    @SuppressLint("ResourceAsColor")
    private void resetColor() {
        switch (mMusicType) {
            case 1:
                mTextPoetry.setBackgroundResource(R.drawable.corners_muisc_type_btn);
                break;
            case 2:
                mTextStory.setBackgroundResource(R.drawable.corners_muisc_type_btn);
                break;
            case 3:
                mTextAncient.setBackgroundResource(R.drawable.corners_muisc_type_btn);
                break;
            case 4:
                mTextPicBook.setBackgroundResource(R.drawable.corners_muisc_type_btn);
                break;
        }
    }

    /**
     * Called from FavoriteMusicAdapter rows. It shares request code 1 with the article rows, so
     * onActivityResult tells the two apart by result code.
     */
    public void playMusic(int position, List<MusicListEntity.DataBean.ListBean> listBean, int infoType) {
        Intent intent = new Intent(this, MusicDetailActivity.class);
        intent.putExtra("list", (Serializable) listBean);
        intent.putExtra("pos", position);
        intent.putExtra("type", infoType);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 refetches audio and RESULT_OK refetches articles, each after clearing its
        // adapter so the reloaded list is not appended to the old one. Any other result, such as a
        // cancel, leaves both lists as they are.
        if (requestCode == 1) {
            if (resultCode == 2) {
                mMusicAdapter.clearData();
                mPresenter.getUserFavoriteAudio();
            } else if (resultCode == RESULT_OK) {
                mArticleAdapter.clearData();
                mPresenter.getUserFavoriteArticle();
            }
        }

    }

    /**
     * One instance serves both lists. Each request passes the current item count of the list that
     * asked, as onCreate does for the first page.
     */
    private class LoadMoreListener implements OnLoadMoreListener {
        @Override
        public void onLoadMoreData(int type) {
            if (type == 0) {
                mPresenter.getUserFavoriteAudio(mMusicAdapter.getCount());
            } else {
                mPresenter.getUserFavoriteArticle(mArticleAdapter.getCount());
            }
        }
    }
}
