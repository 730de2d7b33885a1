/*
 * Fetches one page of the music list through MusicListModule and turns the JSON reply into calls
 * on the view. getList passes type, from and count to the module, and the reply is parsed with
 * Gson. Depending on the return code, the reply is shown as data, handed to KickOffUtil.kickOff,
 * or shown as an error. detachView clears the view, so replies that arrive later are dropped.
 */
package com.calleren.ujiabb.education.music_list;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.entity.MusicListEntity;
import com.calleren.ujiabb.net.ResponseCallback;
import com.calleren.ujiabb.utils.KickOffUtil;
import com.calleren.ujiabb.utils.LUtil;

import java.util.List;

public class MusicListPresenterImp implements IMusicListPresenter{
    private static final String TAG = "MusicListPresenterImp";
    private IMusicListView mView;
    private MusicListModule mModule;
    private List<MusicListEntity.DataBean.ListBean> list;

    public MusicListPresenterImp(IMusicListView view) {
        mView = view;
        mModule = new MusicListModule();
    }

    @Override
    public void getList(int type, int from, int count) {
        mModule.getMusicList(type, from, count, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                // Nothing is shown once the screen has closed.
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                LUtil.e(TAG, response);
                // A null body still hides the loading indicator but shows neither data nor an
                // error.
                if (response != null) {
                    MusicListEntity musicListEntity = new Gson().fromJson(response, MusicListEntity.class);
                    // Return code "0" means success. TextUtils.equals treats a null code as no
                    // match, so the reply falls through to the other checks.
                    if (musicListEntity != null && TextUtils.equals("0", musicListEntity.getResult().getReturnCode())) {
                        // Keeps this page's list on the presenter and also passes the whole data
                        // object to the view.
                        list = musicListEntity.getData().getList();
                        mView.setList(musicListEntity.getData());
                    } else if (musicListEntity != null && KickOffUtil.isNeedKickOff(musicListEntity.getResult().getReturnCode())) {
                        KickOffUtil.kickOff(UApplication.appContext);
                    } else {
                        mView.showError();
                    }
                }

            }

            @Override
            public void onFail(Exception e) {
                // Logged before the view check, so failures are still recorded after detachView.
                LUtil.e(TAG, e.toString());
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                mView.showError();
            }
        });
    }

    @Override
    public void playAll() {

    }

    @Override
    public void detachView() {
        mView = null;
    }
}
