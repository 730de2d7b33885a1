package com.calleren.ujiabb.personal_center.youyou;

import com.calleren.ujiabb.entity.HuodeEntity;

import java.util.List;

/**
 * Receives one page per request for each of the two lists.
 */
public interface IYouyouCallback {
    void updateXiaohaoList(List<HuodeEntity.DataBean.ListBean> listBean);
    void updateHuodeList(List<HuodeEntity.DataBean.ListBean> listBean);
}
