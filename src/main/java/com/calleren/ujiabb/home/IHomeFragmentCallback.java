/*
 * Methods through which home-screen data reaches the view that shows it. Each takes a ready list
 * or a path for one section of the page, and one pair shows or hides the tip detail lines.
 */
package com.calleren.ujiabb.home;

import android.widget.ImageView;

import com.calleren.ujiabb.entity.HomeInfoEntity;
import com.calleren.ujiabb.entity.MusicListEntity;

import java.util.List;

public interface IHomeFragmentCallback {
    void updateBannerView(List<ImageView> imageViewList);
    void updateQaView(List<HomeInfoEntity.DataBean.QaListBean> QaList);
    void updateRecommendView(List<HomeInfoEntity.DataBean.AudioListBean> audioList);
    void updateProducHotView(List<HomeInfoEntity.DataBean.ProducHotListBean> ProducHotList);
    void playMusic(String musicPath);
    void createMusicList(List<MusicListEntity.DataBean.ListBean> list);
    void updateTipDetail(List<String> detailList);
    void hideTipDetail();
}
