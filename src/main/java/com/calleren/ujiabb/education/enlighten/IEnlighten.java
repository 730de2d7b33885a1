/*
 * Pairs the view and presenter contracts for the course screen. The presenter loads data by id and
 * resolves list positions to videos. The view renders the data and starts playback inline or full
 * screen.
 */
package com.calleren.ujiabb.education.enlighten;

import com.calleren.ujiabb.base.IBasePresenter;
import com.calleren.ujiabb.base.IBaseView;
import com.calleren.ujiabb.entity.EnlightenEntity;

public interface IEnlighten {
    interface IView extends IBaseView {
        void setUI(EnlightenEntity.DataBean entity);
        void playVideo(String url);
        void fullScreen(String url, String content);
    }
    interface IPresenter extends IBasePresenter {
        void getData(String infoId);

        void playVideo();

        void switchTab(int position);

        void fullScreen(int position);
    }
}
