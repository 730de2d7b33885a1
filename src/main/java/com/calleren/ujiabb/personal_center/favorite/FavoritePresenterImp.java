/*
 * Loads the user's favorite audio and article lists through FavoriteModuleImp and hands the parsed
 * results to the activity callback. Each method gives the module a fixed endpoint and an anonymous
 * result callback. On success the raw JSON text is parsed with Gson into MusicListEntity or
 * FavoriteArticleEntity, and only a return code of "0" passes the data's list to mCallback. The
 * overloads without start also check a non-zero code with KickOffUtil. In all four methods a
 * request failure is logged and reported through showMusicError or showArticleError.
 */
package com.calleren.ujiabb.personal_center.favorite;

import com.google.gson.Gson;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.entity.FavoriteArticleEntity;
import com.calleren.ujiabb.entity.MusicListEntity;
import com.calleren.ujiabb.utils.KickOffUtil;
import com.calleren.ujiabb.utils.LUtil;

public class FavoritePresenterImp implements IFavoritePresenter {

    /**
     * Set once in the constructor and then called from inside the module's asynchronous result
     * callbacks.
     */
    private FavoriteActivity.FavoriteCallback mCallback;
    /**
     * Each presenter creates and keeps its own module instance.
     */
    private FavoriteModuleImp mModule;

    public FavoritePresenterImp(FavoriteActivity.FavoriteCallback callback) {
        mCallback = callback;
        mModule = new FavoriteModuleImp();
    }

    @Override
    public void getUserFavoriteAudio() {
        // The no-start overload leaves any start value out of the request and lets the module
        // decide the rest.
        mModule.requestUserFavoriteAudio("https://app.portal.example/me/getUserFavoriteAudio", new IFavoriteResultCallback() {
            @Override
            public void onSuccess(String response) {
                LUtil.d("FavoriteActivity", "getUserFavoriteAudio-onSuccess: " + response);
                // A null or empty body is dropped without calling mCallback, so the view gets
                // neither a list nor an error.
                if (response != null && !"".equals(response)){
                    MusicListEntity itemEntity = new Gson().fromJson(response, MusicListEntity.class);
                    // A body that parses to null, or that has no result part, is ignored in the
                    // same way.
                    if (itemEntity != null && itemEntity.getResult() != null){
                        // The return code is compared as a string. For example "0" sends the list
                        // to the view, while any other code goes to the kick-off check below.
                        if ("0".equals(itemEntity.getResult().getReturnCode())){
                            MusicListEntity.DataBean dataBean = itemEntity.getData();
                            mCallback.updateMusicList(dataBean.getList());
                        }else {
                            // isNeedKickOff decides from the code alone whether the session must
                            // end. kickOff is given the application context because this callback
                            // holds no activity reference.
                            if (KickOffUtil.isNeedKickOff(itemEntity.getResult().getReturnCode())){
                                KickOffUtil.kickOff(UApplication.appContext);
                            }
                        }
                    }
                }
            }

            // Failures are logged and told to the view, which ends its loading.
            @Override
            public void onFail(Exception e) {
                LUtil.d("FavoriteActivity", "getUserFavoriteAudio-onFail: " + e);
                mCallback.showMusicError();
            }
        });
    }

    @Override
    public void getUserFavoriteAudio(int start) {
        // Same parsing as the no-start overload, but start is passed to the module and a non-zero
        // code is dropped without a kick-off check.
        mModule.requestUserFavoriteAudio("https://app.portal.example/me/getUserFavoriteAudio", start, new IFavoriteResultCallback() {
            @Override
            public void onSuccess(String response) {
                LUtil.d("FavoriteActivity", "getUserFavoriteAudio-onSuccess: " + response);
                if (response != null && !"".equals(response)){
                    MusicListEntity itemEntity = new Gson().fromJson(response, MusicListEntity.class);
                    if (itemEntity != null && itemEntity.getResult() != null){
                        if ("0".equals(itemEntity.getResult().getReturnCode())){
                            MusicListEntity.DataBean dataBean = itemEntity.getData();
                            mCallback.updateMusicList(dataBean.getList());
                        }
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                LUtil.d("FavoriteActivity", "getUserFavoriteAudio-onFail: " + e);
                mCallback.showMusicError();
            }
        });
    }

    @Override
    public void getUserFavoriteArticle(int start) {
        // Like the audio request with a start, a non-zero code here is ignored and never triggers a
        // kick-off.
        mModule.requestUserFavoriteArticle("https://app.portal.example/me/getUserFavoriteInfo", start, new IFavoriteResultCallback() {
            @Override
            public void onSuccess(String response) {
                LUtil.d("FavoriteActivity", "getUserFavoriteArticle-onSuccess: " + response);
                if (response != null && !"".equals(response)){
                    // Article replies go through the same empty-body, null-result and "0" checks
                    // as audio replies, but they parse into FavoriteArticleEntity.
                    FavoriteArticleEntity itemEntity = new Gson().fromJson(response, FavoriteArticleEntity.class);
                    if (itemEntity != null && itemEntity.getResult() != null){
                        if ("0".equals(itemEntity.getResult().getReturnCode())){
                            FavoriteArticleEntity.DataBean dataBean = itemEntity.getData();
                            mCallback.updateArticleList(dataBean.getList());
                        }
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                LUtil.d("FavoriteActivity", "getUserFavoriteArticle-onFail: " + e);
                mCallback.showArticleError();
            }
        });
    }

    @Override
    public void getUserFavoriteArticle() {
        mModule.requestUserFavoriteArticle("https://app.portal.example/me/getUserFavoriteInfo", new IFavoriteResultCallback() {
            @Override
            public void onSuccess(String response) {
                LUtil.d("FavoriteActivity", "getUserFavoriteArticle-onSuccess: " + response);
                if (response != null && !"".equals(response)){
                    FavoriteArticleEntity itemEntity = new Gson().fromJson(response, FavoriteArticleEntity.class);
                    if (itemEntity != null && itemEntity.getResult() != null){
                        if ("0".equals(itemEntity.getResult().getReturnCode())){
                            FavoriteArticleEntity.DataBean dataBean = itemEntity.getData();
                            mCallback.updateArticleList(dataBean.getList());
                        }else {
                            // Only in this no-start article overload does a non-zero code lead to
                            // the kick-off check.
                            if (KickOffUtil.isNeedKickOff(itemEntity.getResult().getReturnCode())){
                                KickOffUtil.kickOff(UApplication.appContext);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                LUtil.d("FavoriteActivity", "getUserFavoriteArticle-onFail: " + e);
                mCallback.showArticleError();
            }
        });
    }
}
