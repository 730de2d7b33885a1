/*
 * Holder for the version reply: the newest version code as a number and the APK location as text.
 */
package com.calleren.ujiabb.entity;

/**
 * Reply of the device bind / version check: the newest version code and where its APK is.
 */
public class CheckVersionEntity {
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
         * 0 when the reply omits it, which is below any real Android version code.
         */
        private int versionNo;
        private String androidUrl;

        public int getVersionNo() {
            return versionNo;
        }

        public String getAndroidUrl() {
            return androidUrl;
        }
    }
}
