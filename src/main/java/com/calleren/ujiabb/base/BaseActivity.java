/*
 * Gives every screen that extends it a shared setup: onCreate hides the window title, inflates the
 * layout from bindLayout, adjusts the status bar, binds annotated views with ButterKnife,
 * registers the activity with ActivityController and then calls initView. onDestroy unregisters it
 * again, so each activity is tracked from creation to destruction. Helpers colour a top bar, fill
 * the common title bar, start single-song playback through the service held by UApplication, and
 * open the playback detail screen.
 */
package com.calleren.ujiabb.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calleren.ujiabb.PlayMusicService;
import com.calleren.ujiabb.R;
import com.calleren.ujiabb.education.music_detail.MusicDetailActivity;
import com.calleren.ujiabb.entity.MusicListEntity;
import com.calleren.ujiabb.utils.StatusBarCompat;

import java.io.Serializable;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int bindLayout();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(bindLayout());
        StatusBarCompat.compat(this);
        // Binding needs the views that setContentView just inflated, and initView comes last so
        // subclasses can use the bound fields there.
        ButterKnife.bind(this);
        ActivityController.addActivity(this);
        initView();
    }

    protected void initView() {

    }

    public void initTopBar(int id, int height, int color) {

        // Below KitKat nothing changes; from KitKat on, the view with this id gets the colour, and
        // the height is written into its current LayoutParams.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 获取到状态栏
            View comTopbar = findViewById(id);
            // 设置背景颜色
            comTopbar.setBackgroundColor(color);
            // 设置状态栏的高度
            ViewGroup.LayoutParams layoutParams = comTopbar.getLayoutParams();
            layoutParams.height = height;
        }

    }

    //在activity中加入公共的标题栏
    protected void initTitleBar(String titleString, int rightId, View.OnClickListener listener) {
        TextView title = (TextView) findViewById(R.id.tv_title);
        ImageView titleLeft = (ImageView) findViewById(R.id.iv_title_left);
        title.setText(titleString);

        //右边有图标侧显示
        if (rightId != -1) {
            ImageView rightIv = (ImageView) findViewById(R.id.iv_title_right);
            rightIv.setVisibility(View.VISIBLE);
            rightIv.setImageResource(rightId);
            rightIv.setOnClickListener(listener);
        }

        // The left icon always closes the current activity.
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityController.popActivity(this);
    }

    /**
     * 整理数据格式，播放单曲
     *
     * @param list
     * @param i
     */
    protected void playMusic(List<MusicListEntity.DataBean.ListBean> list, int i) {

        // The list goes into the service first, then the index i is stored in the static
        // PlayMusicService.curIndex shared across screens, and only then is playSingle called.
        UApplication.playService.initData(list);
        PlayMusicService.curIndex = i;
        UApplication.playService.playSingle();
    }

    /**
     * 跳转到播放详情
     *
     * @param context
     * @param pos
     * @param list
     * @param type
     */
    public void startPlaying(Context context, int pos, List<MusicListEntity.DataBean.ListBean> list, int type) {
        Intent intent = new Intent(context, MusicDetailActivity.class);
        // The list is cast to Serializable, so a List implementation that is not serializable
        // throws ClassCastException here.
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("pos", pos);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
