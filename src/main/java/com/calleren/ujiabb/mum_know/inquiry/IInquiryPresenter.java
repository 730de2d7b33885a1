/*
 * Contract for requesting one page of inquiry entries by type.
 */
package com.calleren.ujiabb.mum_know.inquiry;

import com.calleren.ujiabb.base.IBasePresenter;

public interface IInquiryPresenter extends IBasePresenter{

     void getData(int infoType, int start, int count);
}
