/*
 * Screen callback that receives each loaded page of category items for display.
 */
package com.calleren.ujiabb.mum_know.theme;

import com.calleren.ujiabb.base.IBaseView;
import com.calleren.ujiabb.entity.ThemeListEntity;

import java.util.List;

public interface IThemeView extends IBaseView {
    void initAdapter(List<ThemeListEntity.DataBean.InfoListBean> infoListBeen);
}
