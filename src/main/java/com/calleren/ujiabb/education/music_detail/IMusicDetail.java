/*
 * Defines the contract between the music detail screen and its presenter. The view asks for a
 * track's detail, playback actions, favouriting and list pages, and the presenter answers through
 * the IView callbacks.
 */
package com.calleren.ujiabb.education.music_detail;

import com.calleren.ujiabb.base.IBasePresenter;
import com.calleren.ujiabb.base.IBaseView;
import com.calleren.ujiabb.entity.MusicDetailEntity;
import com.calleren.ujiabb.entity.MusicListEntity;

import java.util.List;

public interface IMusicDetail {

    /**
     * Requests the screen makes; results come back through IView.
     */
    interface IPresenter extends IBasePresenter {
        void getDetail(String musicId);

        void changeOrderType();

        void stop();

        void play();

        void playNext();

        void playPre();

        void addFavor(String musicId);

        void showList();

        /**
         * The activity passes the adapter's item count as startPos, "10" as count, and its theme
         * type.
         */
        void getMusicInfo(String startPos, String count, int type);
    }

    interface IView extends IBaseView {
        void setUI(MusicDetailEntity.DataBean data);

        void startPlay();

        void setIsFavorite(boolean isFavorite);

        /**
         * Receives one fetched page of rows for the popup track list.
         */
        void updateMusicList(List<MusicListEntity.DataBean.ListBean> listEntities);
    }
}
