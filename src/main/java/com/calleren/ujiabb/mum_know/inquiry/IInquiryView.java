/*
 * View contract that receives each loaded page of inquiry entries to show in the list.
 */
package com.calleren.ujiabb.mum_know.inquiry;

import com.calleren.ujiabb.base.IBaseView;
import com.calleren.ujiabb.entity.InquiryEntity;

import java.util.List;

public interface IInquiryView extends IBaseView{

     void initAdapter(List<InquiryEntity.DataBean.ListBean> list);
}
