/*
 * Presenter actions for the home screen, adding home info, music path and paged music info
 * requests to the base presenter contract.
 */
package com.calleren.ujiabb.home;

import com.calleren.ujiabb.base.IBasePresenter;

public interface IHomePresenter extends IBasePresenter {
    void getHomeInfo();
    void getMusicPath(String id);
    String getMusicInfo(String pageNo, String numPerPage, int type);
}
