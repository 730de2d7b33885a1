/*
 * View contract for the detail screen, filled from one parsed detail bean.
 */
package com.calleren.ujiabb.mum_know.inquiry;

import com.calleren.ujiabb.base.IBaseView;
import com.calleren.ujiabb.entity.InquiryDetailEntity;

public interface InquiryDetailView extends IBaseView {

    public void setUI(InquiryDetailEntity.DataBean bean);
}
