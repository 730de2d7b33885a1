/*
 * Entry points views call to fetch development, check-week and check-explanation data.
 */
package com.calleren.ujiabb.home.gestate_tool;

public interface IGestatePresenter {
    /**
     * 孕期发育
     */
    void getDevelopment(int index);

    /**
     * 产检周
     */
    void getPregnancyWeek(String week);

    /**
     * 产检说明
     */
    void getPregnancyCheck();

}
