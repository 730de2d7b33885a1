/*
 * Both list kinds send start and index=20; the overloads without an offset only delegate with
 * start 0, so first and later pages build the same form.
 */
package com.calleren.ujiabb.personal_center.favorite;

import com.calleren.ujiabb.net.Api;

/**
 * Asks for one page of favorite audio or articles. The int parameter is the number of rows already
 * held (the overloads without it start at 0); the audio category is the one selected on
 * FavoriteActivity.
 */
public class FavoriteModuleImp implements IFavoriteModule {

    private static final int PAGE_SIZE = 20;

    @Override
    public void requestUserFavoriteAudio(String url, IFavoriteResultCallback favoriteCallback) {
        requestUserFavoriteAudio(url, 0, favoriteCallback);
    }

    @Override
    public void requestUserFavoriteAudio(String url, int start, IFavoriteResultCallback favoriteCallback) {
        // FavoriteActivity.mMusicType is read at the moment the request is built, so a page asked
        // for after a category change carries the new category.
        Api.post(url, favoriteCallback,
                "infoType", String.valueOf(FavoriteActivity.mMusicType),
                "start", String.valueOf(start),
                "index", String.valueOf(PAGE_SIZE));
    }

    @Override
    public void requestUserFavoriteArticle(String url, int start, IFavoriteResultCallback favoriteCallback) {
        // Articles send no category.
        Api.post(url, favoriteCallback, "start", String.valueOf(start), "index", String.valueOf(PAGE_SIZE));
    }

    @Override
    public void requestUserFavoriteArticle(String url, IFavoriteResultCallback favoriteCallback) {
        requestUserFavoriteArticle(url, 0, favoriteCallback);
    }
}
