/*
 * Drives the education home screen: once its view exists it creates an EduPresenter, hides the
 * loading panel and asks the presenter for data, which comes back through dynamicWrapper to add
 * one tappable image per classroom. Four fixed images open MusicListActivity with a type code.
 * onStart shows an animated indicator that reopens the playback detail while UApplication's play
 * service is playing. onDestroyView detaches the view from the presenter, so replies that arrive
 * later are dropped.
 */
package com.calleren.ujiabb.education;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calleren.ujiabb.PlayMusicService;
import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.BaseFragment;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.custom_view.PlayingItem;
import com.calleren.ujiabb.education.enlighten.EnlightenActivity;
import com.calleren.ujiabb.education.music_detail.MusicDetailActivity;
import com.calleren.ujiabb.education.music_list.MusicListActivity;
import com.calleren.ujiabb.entity.EduHomeEntity;

import java.io.Serializable;
import java.util.List;

public class EduFragment extends BaseFragment implements IEduView {

    private static final String TAG = "EduFragment";

    private EduPresenter mPresenter;

    @BindView(R.id.iv_music_one)
    ImageView morningIv;
    @BindView(R.id.iv_music_two)
    ImageView nightIv;
    @BindView(R.id.iv_music_three)
    ImageView bookIv;
    @BindView(R.id.iv_music_four)
    ImageView guWenIv;

    @BindView(R.id.rl_loading)
    RelativeLayout loadingRl;

    @BindView(R.id.playing_anim)
    PlayingItem playAnim;

    @BindView(R.id.ll_wrapper)
    LinearLayout mWrapperLayout;

    @Override
    protected int getLayout() {
        return R.layout.fragment_edu;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before getData, which calls it; the loading panel is hidden
        // before the request starts.
        mPresenter = new EduPresenter(this);
        hideLoading();
        getData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checked on every start, so the indicator updates each time the fragment becomes visible
        // again, such as after returning from the detail screen.
        showPlaying();
    }

    /**
     * 正在播放时显示播放动画，点击进入播放详情
     */
    private void showPlaying() {
        // With no service yet, the indicator keeps its current state; while playing it is shown
        // and made clickable, otherwise it is hidden.
        if (UApplication.playService != null) {
            if (UApplication.playService.isPlaying()) {

                playAnim.setVisibility(View.VISIBLE);
                playAnim.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Reopens the detail screen with the service's current list, the shared
                        // index and UApplication.type, plus isContinue set to true.
                        Intent intent = new Intent(getActivity(), MusicDetailActivity.class);
                        intent.putExtra("list", (Serializable) UApplication.playService.playList);
                        intent.putExtra("pos", PlayMusicService.curIndex);
                        intent.putExtra("type", UApplication.type);
                        intent.putExtra("isContinue", true);//告诉播放详情需要延续播放状态
                        startActivity(intent);
                    }
                });
            } else {
                playAnim.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getData() {
        mPresenter.getData();
    }

    /**
     * 跳转到音乐列表
     *
     * @param type
     */
    @Override
    public void startMusicList(int type) {
        Intent intent = new Intent(UApplication.appContext, MusicListActivity.class);
        // The type code tells MusicListActivity which list to load.
        intent.putExtra("type", type);
        getActivity().startActivity(intent);
    }

    @OnClick(value = {
            R.id.iv_music_one,
            R.id.iv_music_two,
            R.id.iv_music_three,
            R.id.iv_music_four,
    })
    void myClick(View v) {
        // The ids map to type codes 1, 2, 4 and 3: the third image sends 4 and the fourth sends 3,
        // so the codes do not follow the image order.
        switch (v.getId()) {
            case R.id.iv_music_one:
                startMusicList(1);
                break;
            case R.id.iv_music_two:
                startMusicList(2);
                break;

            case R.id.iv_music_three:
                startMusicList(4);
                break;
            case R.id.iv_music_four:
                startMusicList(3);
                break;
        }
    }

    @Override
    public void dynamicWrapper(final List<EduHomeEntity.DataBean.ClassRoomListBean> list) {
        // A null or empty list adds nothing to the screen.
        if (list == null || list.size() == 0) {
            return;
        }

        // Entries are appended to whatever mWrapperLayout already holds; nothing is removed first.
        for (int i = 0; i < list.size(); i++) {
            View itemWrapper = LayoutInflater.from(getActivity()).inflate(R.layout.item_wrapper, null);
            ImageView imageView = (ImageView) itemWrapper.findViewById(R.id.iv_bottom);

            Glide.with(getActivity())
                    .load(list.get(i).getCloudUrl())
                    .fitCenter()
                    .into(imageView);

            // 添加到布局中
            mWrapperLayout.addView(itemWrapper);

            // finalI gives the anonymous listener an effectively final copy of the index, so
            // tapping the image built at i = 2 sends list.get(2).getClassRoomId() as infoId.
            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(UApplication.appContext, EnlightenActivity.class);
                    intent.putExtra("infoId", list.get(finalI).getClassRoomId());
                    getActivity().startActivity(intent);
                }
            });
        }
    }

    /**
     * The success, error and empty callbacks do nothing on this screen.
     */
    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError() {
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
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the presenter's view makes its network callbacks return early once this view is
        // gone.
        mPresenter.detachView();
    }
}
