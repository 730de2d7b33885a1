/*
 * Stand-in for the city picker library's OnCityItemClickListener (com.lljjcoder), which no registry
 * here serves. Only the callback the app overrides.
 */
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public abstract class OnCityItemClickListener {
    /** Called with the chosen province, city and district when the user taps 确定. */
    public abstract void onSelected(ProvinceBean province, CityBean city, DistrictBean district);
}
