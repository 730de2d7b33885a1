package com.calleren.ujiabb.personal_center.favorite;

/**
 * Loads favorite lists. The int overloads pass a type through to the module.
 */
public interface IFavoritePresenter {

    void getUserFavoriteAudio();
    void getUserFavoriteAudio(int type);
    void getUserFavoriteArticle(int type);
    void getUserFavoriteArticle();
}
