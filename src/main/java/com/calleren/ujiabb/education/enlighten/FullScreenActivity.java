/*
 * Plays one video full screen from the URL and title passed in the launching Intent, with standard
 * media controls. Before starting, it pauses the app-wide play service if that is playing. Its
 * back icon sets RESULT_OK, which tells the launching screen to reload.
 */
package com.calleren.ujiabb.education.enlighten;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.BaseActivity;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.custom_view.MyVideoView;
import com.calleren.ujiabb.utils.StatusBarCompat;

public class FullScreenActivity extends BaseActivity {
    private static final String TAG = "FullScreenActivity";
    @BindView(R.id.my_vv)
    MyVideoView mVideoView;
    @BindView(R.id.iv_back)
    ImageView mBackIv;
    @BindView(R.id.tv_title)
    TextView mTitleTv;

    private String videoUrl;
    private String title;

    @Override
    protected int bindLayout() {
        return R.layout.activity_full_screen;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTopBar(R.id.com_topbar, StatusBarCompat.mSystemBarHeight, Color.TRANSPARENT);
        videoUrl = getIntent().getStringExtra("videoUrl");
        title = getIntent().getStringExtra("title");
        mTitleTv.setText(title);
        mVideoView.setMediaController(new MediaController(this));
        // Uri.parse throws on null, so the caller must always pass videoUrl.
        mVideoView.setVideoURI(Uri.parse(videoUrl));

        // Pausing the app-wide player keeps two sources from playing at once; nothing here resumes
        // it.
        if (UApplication.playService.isPlaying())
            UApplication.playService.pause();
        mVideoView.start();

    }

    @OnClick({R.id.iv_back})
    void myClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // RESULT_OK is set only here; the system back key leaves the default result, and
                // the launcher then does not reload.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

}
