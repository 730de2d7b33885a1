/*
 * Presenter contract for the article screen: it loads an article by id and sets its favorite
 * state.
 */
package com.calleren.ujiabb.webview;

import com.calleren.ujiabb.base.IBasePresenter;

public interface IWebPresenter extends IBasePresenter {
    void getArticle(String infoId);
    void favorite(String infoId);
}
