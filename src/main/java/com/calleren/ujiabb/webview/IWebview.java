/*
 * View side of the article screen: it fills the page from article data and updates the favorite
 * button.
 */
package com.calleren.ujiabb.webview;

import com.calleren.ujiabb.base.IBaseView;
import com.calleren.ujiabb.entity.ArticleEntity;

public interface IWebview extends IBaseView {
    void setUI(ArticleEntity.DataBean dataBean);
    void setFavoriteButton(boolean flag);
}
