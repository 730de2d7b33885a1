package com.calleren.ujiabb.home.integral_mall.details;

/**
 * Loads item details. Results reach the activity through its callback.
 */
public interface IDetailsPresenter {

    /**
     * 获取详情信息
     *
     * @param itemId 详情ID
     */
    void getDetailsInfo(String itemId);

}
