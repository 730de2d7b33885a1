/*
 * Adds to the base presenter the single request that loads the education home data.
 */
package com.calleren.ujiabb.education;

import com.calleren.ujiabb.base.IBasePresenter;

public interface IEduPresenter extends IBasePresenter {

    void getData();

}
