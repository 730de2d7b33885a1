package com.calleren.ujiabb.personal_center.youyou;

import com.calleren.ujiabb.entity.HuodeEntity;

import java.util.List;

/**
 * Receives one page per request for each of the two lists, or that list's failed request.
 */
public interface IYouyouCallback {
    void updateXiaohaoList(List<HuodeEntity.DataBean.ListBean> listBean);
    void updateHuodeList(List<HuodeEntity.DataBean.ListBean> listBean);
    void showXiaohaoError();
    void showHuodeError();
}
