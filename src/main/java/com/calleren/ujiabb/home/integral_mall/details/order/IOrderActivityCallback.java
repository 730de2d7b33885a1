/*
 * Callbacks through which the presenter pushes the default address, the points balance and order
 * success into the screen.
 */
package com.calleren.ujiabb.home.integral_mall.details.order;

import com.calleren.ujiabb.entity.DefaultAddressEntity;

public interface IOrderActivityCallback {

    void updateUserAddView(DefaultAddressEntity.DataBean dataBean);

    void updateUserStatisticsView(String points);

    void createOrderSuccess();
}
