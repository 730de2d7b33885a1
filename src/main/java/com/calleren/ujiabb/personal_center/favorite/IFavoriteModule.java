package com.calleren.ujiabb.personal_center.favorite;

/**
 * Requests favorite lists from url and reports through favoriteCallback. The typed overloads also
 * send a type value.
 */
public interface IFavoriteModule {
    void requestUserFavoriteAudio(String url, IFavoriteResultCallback favoriteCallback);
    void requestUserFavoriteAudio(String url, int type, IFavoriteResultCallback favoriteCallback);
    void requestUserFavoriteArticle(String url, int type, IFavoriteResultCallback favoriteCallback);
    void requestUserFavoriteArticle(String url, IFavoriteResultCallback favoriteCallback);
}
