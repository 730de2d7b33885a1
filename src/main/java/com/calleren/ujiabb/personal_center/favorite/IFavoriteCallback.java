package com.calleren.ujiabb.personal_center.favorite;

import com.calleren.ujiabb.entity.FavoriteArticleEntity;
import com.calleren.ujiabb.entity.MusicListEntity;

import java.util.List;

/**
 * Receives the parsed audio and article lists for display, or that list's failed request.
 */
public interface IFavoriteCallback {

    void updateMusicList(List<MusicListEntity.DataBean.ListBean> musicList);
    void updateArticleList(List<FavoriteArticleEntity.DataBean.ListBean> articleList);
    void showMusicError();
    void showArticleError();
}
