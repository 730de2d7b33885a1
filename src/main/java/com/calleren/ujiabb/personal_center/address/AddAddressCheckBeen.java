/*
 * A Serializable value object for the address form. performAddAddress sends name, tel, address and
 * firstFlag, and performUpdateAddress sends userAddressId, name, tel and address.
 */
package com.calleren.ujiabb.personal_center.address;

import java.io.Serializable;

/**
 * The address form's values, handed from AddAddressActivity back to AddressActivity through an
 * Intent. update is true when an existing address (userAddressId) is edited; firstFlag 1 asks the
 * server to make a new address the default.
 */
public class AddAddressCheckBeen implements Serializable {

    private String name;
    private String tel;
    /** "province city district detail", joined by single spaces. */
    private String address;
    /**
     * Sent only by the update request; the add request leaves it out.
     */
    private String userAddressId;
    /**
     * Picks between the update and add requests on the receiving side; defaults to false.
     */
    private boolean update;
    /**
     * Sent only by the add request, as its decimal text, so 1 goes as "1"; an unset flag is 0.
     */
    private int firstFlag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUserAddressId() {
        return userAddressId;
    }

    public void setUserAddressId(String userAddressId) {
        this.userAddressId = userAddressId;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public int getFirstFlag() {
        return firstFlag;
    }

    public void setFirstFlag(int firstFlag) {
        this.firstFlag = firstFlag;
    }
}
