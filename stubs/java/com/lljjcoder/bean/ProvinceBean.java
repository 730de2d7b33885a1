/*
 * Stand-in for the city picker library's ProvinceBean (com.lljjcoder), which no registry here serves:
 * a province the picker reports to OnCityItemClickListener. Only the members the app reads.
 */
package com.lljjcoder.bean;

public class ProvinceBean {
    private final String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
