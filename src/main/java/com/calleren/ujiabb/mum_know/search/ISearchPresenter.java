/*
 * Presenter contract for search: getData fetches count results from offset start.
 */
package com.calleren.ujiabb.mum_know.search;

import com.calleren.ujiabb.base.IBasePresenter;

public interface ISearchPresenter extends IBasePresenter {
    void getData(String categoryId, String keyword, int start, int count);

    @Override
    void detachView();
}
