package com.calleren.ujiabb.home.vaccinations;

import com.calleren.ujiabb.entity.HomeInfoEntity;

import java.util.List;

/**
 * The handler gets the whole list and a position, plus the item's info type.
 */
public interface OnAudioItemClickListener {
    void itemClick(List<HomeInfoEntity.DataBean.AudioListBean> entityList, int position, int infoType);
}
