package com.calleren.ujiabb.personal_center.address;

import com.calleren.ujiabb.entity.AddressEntity;

import java.util.List;

/**
 * View-side hooks. One receives a freshly parsed list; one asks the view to fetch the list again
 * after a change; one tells it that a save failed.
 */
public interface IAddressCallback {

    void updateUserAddView(List<AddressEntity.DataBean.ListBean> listBeen);

    void againGetAddressList();

    void showError();
}
