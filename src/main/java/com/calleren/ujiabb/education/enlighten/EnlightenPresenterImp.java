/*
 * Loads one course through EnlightenModule and sends the result to the view. It keeps the parsed
 * response so later taps can be resolved by list position. getData shows the loader and parses the
 * JSON reply with Gson. It then fills the view, logs the user out when KickOffUtil recognises the
 * return code, or reports an error. fullScreen marks the chosen video as played and asks the view
 * to open it. detachView nulls the view, so replies that arrive late are ignored.
 */
package com.calleren.ujiabb.education.enlighten;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.entity.EnlightenEntity;
import com.calleren.ujiabb.net.ResponseCallback;
import com.calleren.ujiabb.utils.KickOffUtil;
import com.calleren.ujiabb.utils.LUtil;

public class EnlightenPresenterImp implements IEnlighten.IPresenter {
    private static final String TAG = "EnlightenPresenterImp";
    private IEnlighten.IView mView;
    private EnlightenModule mModule;
    /**
     * Latest parsed response. It stays null until the first reply, and fullScreen and playVideo
     * read it without checking.
     */
    private EnlightenEntity entity;

    public EnlightenPresenterImp(IEnlighten.IView view) {
        mView = view;
        mModule = new EnlightenModule();
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void getData(String infoId) {
        mView.showLoading();
        mModule.getData(infoId, new ResponseCallback() {
            @Override
            public void onSuccess(String data) {
                // The screen may have closed before the answer came.
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                LUtil.e(TAG, "onSuccess--->" + data);
                // A null body only hides the loader; the view then shows neither data nor an
                // error.
                if (data != null) {
                    entity = new Gson().fromJson(data, EnlightenEntity.class);
                    // Return code "0" means success. Every reply must carry a result block,
                    // because getResult() is dereferenced in each branch.
                    if (entity != null && TextUtils.equals("0",entity.getResult().getReturnCode())) {
                        mView.setUI(entity.getData());
                    } else if (entity != null && KickOffUtil.isNeedKickOff(entity.getResult().getReturnCode())) {
                        KickOffUtil.kickOff(UApplication.appContext);
                    } else {
                        mView.showError();
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                LUtil.e(TAG, "onFail--->" + e.toString());
                mView.showError();
            }
        });
    }

    @Override
    public void playVideo() {
        // Always plays the first video, so it needs a loaded response with a non-empty list.
        mView.playVideo(entity.getData().getVideoList().get(0).getFileSrc());
    }

    @Override
    public void switchTab(int index) {

    }

    @Override
    public void fullScreen(int position) {
        // The flag is set on the stored response's entry, the same object the adapter reads, so
        // the row draws as played. After a reload the flag comes from the newly parsed reply.
        entity.getData().getVideoList().get(position).setPlayed(true);
        Log.e(TAG, "fullScreen: isPlayed is " + entity.getData().getVideoList().get(position).isPlayed());
        mView.fullScreen(entity.getData().getVideoList().get(position).getFileSrc(), entity.getData().getTitle());
    }
}
