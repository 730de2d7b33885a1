/*
 * Contract for fetching one inquiry entry's detail by its id.
 */
package com.calleren.ujiabb.mum_know.inquiry;

import com.calleren.ujiabb.base.IBasePresenter;

public interface InquiryDetailPresenter extends IBasePresenter{

    void getData(String infoId);
}
