/*
 * Connects the article screen with WebModule. Each method passes an id to the module with a
 * ResponseCallback, parses the JSON reply with Gson, and sends the result to the IWebview. A
 * return code of "0" means success. For other codes, KickOffUtil decides whether to call kickOff
 * with the application context. detachView nulls mView, so replies that arrive later leave the
 * view alone.
 */
package com.calleren.ujiabb.webview;

import android.util.Log;

import com.google.gson.Gson;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.entity.ArticleEntity;
import com.calleren.ujiabb.entity.FavoriteEntity;
import com.calleren.ujiabb.net.ResponseCallback;
import com.calleren.ujiabb.utils.KickOffUtil;

public class WebPresenter implements IWebPresenter {
    private static final String TAG = "WebPresenter";
    private IWebview mView;          //当加载完URL之后,将调用此view去改变界面
    private WebModule module;

    public WebPresenter(IWebview view) {
        this.mView = view;
        this.module = new WebModule();
    }

    @Override
    public void detachView() {
        // After this, onSuccess returns at once and onFail only logs.
        this.mView = null;
    }

    /**
     * 收藏
     *
     * @param infoId
     */
    @Override
    public void favorite(String infoId) {
        module.favorite(infoId, new ResponseCallback() {

            @Override
            public void onSuccess(String resp) {
                // View已销毁则不再回调
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                Log.e(TAG, "favorite: resp is " + resp);
                // A null response only hides the loading view and shows nothing else.
                if (resp != null) {
                    FavoriteEntity entity = new Gson().fromJson(resp, FavoriteEntity.class);
                    // The literal comes first in the equals call, so a null return code is treated
                    // as a failure rather than throwing.
                    if (entity != null && "0".equals(entity.getResult().getReturnCode())) {
                        mView.showSuccess(entity.getResult().getReturnMessage());
                        // The server's isFavorite is passed on, so the view counts up or down from
                        // the reply rather than flipping on its own.
                        mView.setFavoriteButton(entity.getData().isIsFavorite());
                    } else {
                        // Only return codes that KickOffUtil flags trigger kickOff. Other failure
                        // codes show nothing.
                        if (entity != null && KickOffUtil.isNeedKickOff(entity.getResult().getReturnCode())) {
                            KickOffUtil.kickOff(UApplication.appContext);
                        }
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showError();
                }
                Log.e(TAG, "favorite: Exception is " + e.toString());
            }
        });
    }

    /**
     * 获取文章
     *
     * @param id 详情URL ID
     */
    @Override
    public void getArticle(String id) {
        module.getArticle(id, new ResponseCallback() {
            @Override
            public void onSuccess(String resp) {
                // View已销毁则不再回调
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                Log.e(TAG, "getArticleDetail: resp is " + resp);
                if (resp != null) {
                    ArticleEntity entity = new Gson().fromJson(resp, ArticleEntity.class);
                    if (entity != null && "0".equals(entity.getResult().getReturnCode())) {
                        // The data object goes straight to setUI, which reads its counters and
                        // titles.
                        mView.setUI(entity.getData());
                    } else {
                        if (entity != null && KickOffUtil.isNeedKickOff(entity.getResult().getReturnCode())) {
                            KickOffUtil.kickOff(UApplication.appContext);
                        }
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showError();
                }
                Log.e(TAG, "favorite: Exception is " + e.toString());
            }
        });
    }
}
