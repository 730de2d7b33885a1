/*
 * Activity hooks for an order page that arrived, or for a failed request.
 */
package com.calleren.ujiabb.personal_center.exchange;

import com.calleren.ujiabb.entity.ExchangeEntity;

import java.util.List;

public interface IExchangeCallback {
    void updateExchangeList(List<ExchangeEntity.DataBean.ListBean> listBean);
    void showExchangeError();
}
