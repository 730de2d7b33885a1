/*
 * Operations the address view can start; deleteAddress's second argument is the address to make
 * default afterwards, or empty for none.
 */
package com.calleren.ujiabb.personal_center.address;

import com.calleren.ujiabb.entity.AddressEntity;

public interface IAddressPresenter {

    void getMainUserAddress();

    void getUserAddress();

    void setAddAddress(AddAddressCheckBeen address);

    void performUpdate(AddAddressCheckBeen address);

    void deleteAddress(AddressEntity.DataBean.ListBean bean, String userAddressId);

    void setDefaultAddress(String userAddressId);
}
