/*
 * Network contract for the address screen: each method receives the full endpoint URL from the
 * presenter and reports the raw response body or the exception to the given callback.
 */
package com.calleren.ujiabb.personal_center.address;

public interface IAddressModule {

    void requestMainUserAddress(String url, IAddressResultCallback callback);

    void requestUserAddress(String url, IAddressResultCallback callback);

    void performAddAddress(String url, AddAddressCheckBeen address, IAddressResultCallback callback);

    void performUpdateAddress(String url, AddAddressCheckBeen address, IAddressResultCallback callback);

    void performDeleteAddress(String url, String userAddressId, IAddressResultCallback callback);

    void setDefaultAddress(String url, String id, IAddressResultCallback callback);
}
