/*
 * Contract through which the presenter hands parsed mall home data to the screen: the points
 * balance, the hot recommendations and the exchangeable products.
 */
package com.calleren.ujiabb.home.integral_mall;

import com.calleren.ujiabb.entity.IntegralMallHomeEntity;

import java.util.List;

public interface IIntegralMallCallback {

    /**
     * 更新当前积分数
     */
    void setIntegralCnt(String data);

    /**
     * 设置热门推荐
     */
    void setRecommend(List<IntegralMallHomeEntity.DataBean.ProducHotListBean> data);

    /**
     * 设置积分兑换
     */
    void setExchange(List<IntegralMallHomeEntity.DataBean.ProducListBean> data);

}
