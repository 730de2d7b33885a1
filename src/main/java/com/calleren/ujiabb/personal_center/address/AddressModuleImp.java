/*
 * Posts six address requests through Api.post. The two reads send no fields of their own. Add and
 * update read the form values from an AddAddressCheckBeen, and delete and set-default send only
 * userAddressId.
 */
package com.calleren.ujiabb.personal_center.address;

import com.calleren.ujiabb.net.Api;

/**
 * Posts the address requests. Fields carry the same names as the address list entries
 * (userAddressId, name, tel, address); firstFlag "1" makes a new address the default.
 */
public class AddressModuleImp implements IAddressModule {

    @Override
    public void requestMainUserAddress(String url, IAddressResultCallback callback) {
        // Only the common fields are sent.
        Api.post(url, callback);
    }

    @Override
    public void requestUserAddress(String url, IAddressResultCallback callback) {
        // Only the common fields are sent.
        Api.post(url, callback);
    }

    @Override
    public void performAddAddress(String url, AddAddressCheckBeen address, IAddressResultCallback callback) {
        // String.valueOf turns a null getter result into the text "null", not "", so an empty form
        // field must be checked before this call.
        Api.post(url, callback,
                "name", String.valueOf(address.getName()),
                "tel", String.valueOf(address.getTel()),
                "address", String.valueOf(address.getAddress()),
                "firstFlag", String.valueOf(address.getFirstFlag()));
    }

    @Override
    public void performUpdateAddress(String url, AddAddressCheckBeen address, IAddressResultCallback callback) {
        // Unlike the add request, no firstFlag is sent, so editing never changes which address is
        // the default.
        Api.post(url, callback,
                "userAddressId", String.valueOf(address.getUserAddressId()),
                "name", String.valueOf(address.getName()),
                "tel", String.valueOf(address.getTel()),
                "address", String.valueOf(address.getAddress()));
    }

    @Override
    public void performDeleteAddress(String url, String userAddressId, IAddressResultCallback callback) {
        // Same single field as setDefaultAddress; only the URL decides whether the address is
        // deleted or made the default.
        Api.post(url, callback, "userAddressId", String.valueOf(userAddressId));
    }

    @Override
    public void setDefaultAddress(String url, String id, IAddressResultCallback callback) {
        // A null id goes as the text "null" through String.valueOf.
        Api.post(url, callback, "userAddressId", String.valueOf(id));
    }
}
