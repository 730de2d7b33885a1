/*
 * Data side of the home screen. Three requests take a url or paging arguments and report through a
 * HomeCallback. Three prepare methods turn already-loaded entity lists, or a tip string, into
 * views or strings ready for display.
 */
package com.calleren.ujiabb.home;

import android.content.Context;
import android.widget.ImageView;

import com.calleren.ujiabb.entity.HomeInfoEntity;

import java.util.List;

public interface IHomeModule {
    void requestHomeinfo(String url, HomeCallback callback);
    void getMusicPath(String url, String infoId, HomeCallback callback);
    void getMusicInfo(String infoType, String start, String index, HomeCallback callback);
    List<ImageView> prepareViewItemList(List<HomeInfoEntity.DataBean.ProducHotListBean> itemImgList);
    List<ImageView> prepareBannerImageViewList(Context context, List<HomeInfoEntity.DataBean.BannerListBean> bannerListBean);
    List<String> prepareTipDetailList(String tipDetails);
}
