/*
 * Holder for the address list reply: result carries the status and data.list the addresses.
 * defaultFlag is the only field with a setter, so the default mark can be changed in place after
 * the reply arrives.
 */
package com.calleren.ujiabb.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the address list request. Each address is "province city district detail", joined by
 * single spaces; at most one has defaultFlag set.
 */
public class AddressEntity {
    private ResultBean result;
    private DataBean data;

    public ResultBean getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null if the reply has no list; unlike the paged entities, it has no empty default.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One address; passed to the edit form as an Intent extra.
         */
        public static class ListBean implements Serializable {
            /**
             * All fields are Strings or a boolean, so default serialization covers the Intent
             * extra.
             */
            private String userAddressId;
            private String name;
            private String tel;
            private String address;
            private boolean defaultFlag;

            public String getUserAddressId() {
                return userAddressId;
            }

            public String getName() {
                return name;
            }

            public String getTel() {
                return tel;
            }

            public String getAddress() {
                return address;
            }

            public boolean isDefaultFlag() {
                return defaultFlag;
            }

            /**
             * Changes only this object; nothing is sent to the server.
             */
            public void setDefaultFlag(boolean defaultFlag) {
                this.defaultFlag = defaultFlag;
            }
        }
    }
}
