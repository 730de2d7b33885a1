/*
 * Shows one course screen: it reads the course id and starting tab from the launching Intent, asks
 * the presenter to load the course, and fills an introduction page and a video list when setUI is
 * called back. Two tab headers swap between the scroll-view page and the list. Tapping the play
 * button or a list row makes the presenter mark that video as played and call fullScreen, which
 * opens FullScreenActivity for a result. Coming back with RESULT_OK reloads the course, so the
 * list is rebuilt.
 */
package com.calleren.ujiabb.education.enlighten;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.BaseActivity;
import com.calleren.ujiabb.custom_view.MyVideoView;
import com.calleren.ujiabb.entity.EnlightenEntity;
import com.calleren.ujiabb.utils.StatusBarCompat;
import com.calleren.ujiabb.utils.ToastUtil;

public class EnlightenActivity extends BaseActivity implements IEnlighten.IView {
    private static final String TAG = "EnlightenActivity";
    @BindView(R.id.iv_back)
    ImageView mBackIv;
    @BindView(R.id.vv)
    MyVideoView mVideo;
    @BindView(R.id.iv_play)
    ImageView mPlayIv;
    @BindView(R.id.tv_left_index)
    TextView mLeftIndex;
    @BindView(R.id.tv_right_index)
    TextView mRightIndex;
    //左标签
    @BindView(R.id.rl_left_tab)
    RelativeLayout mLeftTabRl;
    //右标签
    @BindView(R.id.rl_right_tab)
    RelativeLayout mRightTabRl;
    @BindView(R.id.rl_loading)
    RelativeLayout loadingRl;
    // 首页
    @BindView(R.id.sv)
    ScrollView mScrollView;
    /*视频id*/
    private String mInfoId;

    // 目录
    @BindView(R.id.lv_category)
    ListView mCategoryLv;
    // 课程介绍
    @BindView(R.id.tv_lesson)
    TextView mLessonIntroduceTv;
    // 老师介绍
    @BindView(R.id.tv_teacher_intro)
    TextView mTeacherIntroTv;
    // 老师职称介绍
    @BindView(R.id.tv_job)
    TextView mJobIntroTv;
    // 老师姓名
    @BindView(R.id.tv_name)
    TextView mTeacherNameTv;
    @BindView(R.id.iv_avatar)
    ImageView mTeacherAvatarIv;

    // 适用人群
    @BindView(R.id.tv_apply)
    TextView mApplyTv;
    // 首帧图片
    @BindView(R.id.iv_first_frame)
    ImageView mFirstFrameIv;
    // 标题
    @BindView(R.id.tv_title)
    TextView mVideoTitleTv;

    /**
     * Replaced on every setUI, so a reload swaps the whole list shown.
     */
    private CategoryAdapter mAdapter;
    /**
     * Created in onCreate and detached in onDestroy, so network replies that arrive after the
     * screen closes are dropped by the presenter.
     */
    private EnlightenPresenterImp mPresenter;

    @Override
    protected int bindLayout() {
        return R.layout.activity_enlighten;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTopBar(R.id.com_topbar, StatusBarCompat.mSystemBarHeight, Color.TRANSPARENT);
        // Tab 1 is the default when the caller passes no extra; any other value shows the list tab
        // (see switchTab).
        int showTab = getIntent().getIntExtra("showTab", 1);
        mPresenter = new EnlightenPresenterImp(this);
        // A missing extra gives a null id, which is passed to the presenter unchanged.
        mInfoId = getIntent().getStringExtra("infoId");
        switchTab(showTab);
        mPresenter.getData(mInfoId);
        // 为listView设置item点击事件
        mCategoryLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes the same video list the adapter shows, so the presenter
                // marks and opens exactly that entry.
                mPresenter.fullScreen(position);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_play, R.id.rl_left_tab, R.id.rl_right_tab})
    void myClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_play:
                // The play button hides the cover image and always opens the first video full
                // screen. The presenter reads its stored response, so the course must already be
                // loaded.
                mFirstFrameIv.setVisibility(View.GONE);
                mPresenter.fullScreen(0);
                break;
            case R.id.rl_left_tab:// 左标签
                switchTab(1);
                break;
            case R.id.rl_right_tab:// 右标签
                switchTab(2);
                break;
        }
    }

    /**
     * 播放视频
     *
     * @param url 视频地址
     */
    @Override
    public void playVideo(String url) {
        // A fresh MediaController is attached on each call so the controls are tied to this view
        // before playback starts.
        mVideo.setMediaController(new MediaController(this));
        mVideo.setVideoURI(Uri.parse(url));
        mPlayIv.setVisibility(View.GONE);
        mVideo.start();
    }

    /**
     * 全屏播放
     *
     * @param url     视频地址
     * @param content 标题
     */
    @Override
    public void fullScreen(String url, String content) {
        Intent intent = new Intent(this, FullScreenActivity.class);
        intent.putExtra("videoUrl", url);
        intent.putExtra("title", content);
        // Request code 100 is matched in onActivityResult to recognise the return from the
        // full-screen player.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK, which the player sets when its back icon is tapped, reloads the course.
        // Leaving by the system back key returns RESULT_CANCELED and keeps the current list.
        if (RESULT_OK == resultCode && requestCode == 100)
            mPresenter.getData(mInfoId);

    }

    @Override
    public void showLoading() {
        loadingRl.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingRl.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void hideEmpty() {

    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError() {
        // Any failed or unrecognised load ends here as a short network-error toast.
        ToastUtil.showShort(getResources().getString(R.string.net_error));
    }

    /**
     * Index 1 shows the introduction page and the left marker; every other value, including 0,
     * shows the video list and the right marker. Only visibility changes, so the content of both
     * pages survives switching.
     */
    public void switchTab(int index) {
        if (index == 1) {
            mLeftIndex.setVisibility(View.VISIBLE);
            mRightIndex.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
            mCategoryLv.setVisibility(View.GONE);
        } else {
            mLeftIndex.setVisibility(View.GONE);
            mRightIndex.setVisibility(View.VISIBLE);
            mScrollView.setVisibility(View.GONE);
            mCategoryLv.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After detaching, the presenter's pending callbacks find a null view and return without
        // touching the destroyed UI.
        mPresenter.detachView();
    }

    @Override
    public void setUI(EnlightenEntity.DataBean entity) {
        // A null data block only shows a toast and leaves any earlier content on screen.
        if (entity == null) {
            ToastUtil.showShort("暂无数据");
        } else {
            setLeftUI(entity);
            setRightUI(entity);
            mVideoTitleTv.setText(entity.getTitle());
        }
    }

    /**
     * Fills the introduction page; Glide loads the cover and the lecturer avatar asynchronously
     * into their views.
     */
    private void setLeftUI(EnlightenEntity.DataBean entity) {
        // 使用Glide加载图片
        Glide.with(this).load(entity.getImagePath()).into(mFirstFrameIv);
        mLessonIntroduceTv.setText(entity.getIntro());
        Glide.with(this).load(entity.getLecturerAvatar()).into(mTeacherAvatarIv);
        mJobIntroTv.setText(entity.getLecturerTitle());
        mTeacherNameTv.setText(entity.getLecturerName());
        mTeacherIntroTv.setText(entity.getLecturerIntro());
        mApplyTv.setText(entity.getApply());
    }

    private void setRightUI(EnlightenEntity.DataBean entity) {
        // A new adapter per load replaces the old one together with its rows and played styling.
        mAdapter = new CategoryAdapter(this, entity.getVideoList());
        mCategoryLv.setAdapter(mAdapter);
    }
}
