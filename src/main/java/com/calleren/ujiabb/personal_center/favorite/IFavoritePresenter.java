package com.calleren.ujiabb.personal_center.favorite;

/**
 * Loads favorite lists. The int overloads pass a start through to the module.
 */
public interface IFavoritePresenter {

    void getUserFavoriteAudio();
    void getUserFavoriteAudio(int start);
    void getUserFavoriteArticle(int start);
    void getUserFavoriteArticle();
}
