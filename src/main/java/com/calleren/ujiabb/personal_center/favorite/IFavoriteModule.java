package com.calleren.ujiabb.personal_center.favorite;

/**
 * Requests favorite lists from url and reports through favoriteCallback. The overloads with start
 * also send that start.
 */
public interface IFavoriteModule {
    void requestUserFavoriteAudio(String url, IFavoriteResultCallback favoriteCallback);
    void requestUserFavoriteAudio(String url, int start, IFavoriteResultCallback favoriteCallback);
    void requestUserFavoriteArticle(String url, int start, IFavoriteResultCallback favoriteCallback);
    void requestUserFavoriteArticle(String url, IFavoriteResultCallback favoriteCallback);
}
