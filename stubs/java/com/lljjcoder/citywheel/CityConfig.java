/*
 * Stand-in for the city picker library's CityConfig (com.lljjcoder), which no registry here serves.
 * Holds the names to preselect and the colours of the 确定/取消 buttons; only the members the app calls.
 */
package com.lljjcoder.citywheel;

public class CityConfig {
    private final String province;
    private final String city;
    private final String district;
    private String confirmTextColorStr;
    private String cancelTextColorStr;

    private CityConfig(Builder builder) {
        province = builder.province;
        city = builder.city;
        district = builder.district;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getConfirmTextColorStr() {
        return confirmTextColorStr;
    }

    public void setConfirmTextColorStr(String confirmTextColorStr) {
        this.confirmTextColorStr = confirmTextColorStr;
    }

    public String getCancelTextColorStr() {
        return cancelTextColorStr;
    }

    public void setCancelTextColorStr(String cancelTextColorStr) {
        this.cancelTextColorStr = cancelTextColorStr;
    }

    /** Builds a CityConfig; the names given are preselected when the picker opens. */
    public static class Builder {
        private String province;
        private String city;
        private String district;

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
