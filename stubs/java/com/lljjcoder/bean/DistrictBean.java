/*
 * Stand-in for the city picker library's DistrictBean (com.lljjcoder), which no registry here serves:
 * a district or county the picker reports to OnCityItemClickListener. Only the members the app reads.
 */
package com.lljjcoder.bean;

public class DistrictBean {
    private final String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
