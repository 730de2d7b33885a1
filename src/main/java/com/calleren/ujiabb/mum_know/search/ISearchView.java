/*
 * View contract for search; initAdapter receives each page of entries the presenter parsed.
 */
package com.calleren.ujiabb.mum_know.search;

import com.calleren.ujiabb.base.IBaseView;
import com.calleren.ujiabb.entity.ThemeListEntity;

import java.util.List;

public interface ISearchView extends IBaseView {
    void initAdapter(List<ThemeListEntity.DataBean.InfoListBean> list);
}
