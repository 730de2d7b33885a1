/*
 * Stand-in for the city picker library's CityBean (com.lljjcoder), which no registry here serves:
 * a city the picker reports to OnCityItemClickListener. Only the members the app reads.
 */
package com.lljjcoder.bean;

public class CityBean {
    private final String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
