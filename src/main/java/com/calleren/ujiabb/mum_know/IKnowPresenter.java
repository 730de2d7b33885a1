/*
 * Presenter contract for the know screen: fetch its data, and react to a clicked position.
 */
package com.calleren.ujiabb.mum_know;

import com.calleren.ujiabb.base.IBasePresenter;

public interface IKnowPresenter extends IBasePresenter {

    void getData();

    void itemClick(int pos);
}
