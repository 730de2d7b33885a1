/*
 * Contract for loading a page of items in a category with a keyword.
 */
package com.calleren.ujiabb.mum_know.theme;

import com.calleren.ujiabb.base.IBasePresenter;

public interface IThemePresenter extends IBasePresenter {
    void getData(String categoryId, String keyword, int start, int count);
}
