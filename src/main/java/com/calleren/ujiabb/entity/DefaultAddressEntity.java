/*
 * Holder for the default address reply. Check defaultFlag before using the other fields as an
 * address.
 */
package com.calleren.ujiabb.entity;

/**
 * Reply of the default delivery address request. data is always sent; defaultFlag false means the
 * user has no default address yet.
 */
public class DefaultAddressEntity {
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
         * false both when the user has no default and when the field is missing from the reply.
         */
        private boolean defaultFlag;
        private String name;
        private String tel;
        private String address;
        private String userAddressId;

        public boolean isDefaultFlag() {
            return defaultFlag;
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

        public String getUserAddressId() {
            return userAddressId;
        }
    }
}
