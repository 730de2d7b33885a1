/*
 * Fetches search results through ThemeListModule and turns each reply into calls on the view. On
 * success it hides loading and parses the JSON with Gson; when the return code is "0", it passes
 * the info list to initAdapter. On failure it hides loading and calls showError. detachView nulls
 * the view, and both callbacks check for that before touching it.
 */
package com.calleren.ujiabb.mum_know.search;

import android.util.Log;

import com.google.gson.Gson;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.entity.ThemeListEntity;
import com.calleren.ujiabb.mum_know.theme.ThemeListModule;
import com.calleren.ujiabb.net.ResponseCallback;
import com.calleren.ujiabb.utils.KickOffUtil;

import java.util.List;

public class SearchPresenterImp implements ISearchPresenter {

    private ISearchView mView;
    private ThemeListModule module;

    private static final String TAG = "SearchPresenterImp";
    public SearchPresenterImp(ISearchView view) {
        this.mView = view;
        // Each presenter owns its own module, which sends the requests.
        module = new ThemeListModule();
    }

    @Override
    public void getData(String categoryId, String keyword, int start, int count) {
        module.getData(categoryId, keyword, start, count, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                // The view may already be detached when the reply arrives.
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                Log.e(TAG, "getData: response is " + response  );
                if (response != null) {
                    ThemeListEntity entity = new Gson().fromJson(response, ThemeListEntity.class);
                    if (entity != null) {
                        // Only return code "0" reaches initAdapter. A code that KickOffUtil flags
                        // calls kickOff instead, and any other code makes no view call beyond
                        // hideLoading.
                        if ("0".equals(entity.getResult().getReturnCode())) {
                            List<ThemeListEntity.DataBean.InfoListBean> infoList = entity.getData().getInfoList();
                            mView.initAdapter(infoList);
                        } else if (KickOffUtil.isNeedKickOff(entity.getResult().getReturnCode())) {
                            KickOffUtil.kickOff(UApplication.appContext);
                        }
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                // Failures show a toast, and the view ends the load-more state.
                mView.showError();
            }
        });
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
