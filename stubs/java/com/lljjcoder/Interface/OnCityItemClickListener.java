/*
 * Stand-in for the city picker library's OnCityItemClickListener (com.lljjcoder), which no registry
 * here serves. An abstract class, so callers override only what they need.
 */
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public abstract class OnCityItemClickListener {
    /** Called with the chosen province, city and district when the user taps 确定. */
    public abstract void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    /** Called when the user taps 取消 or dismisses the picker. */
    public void onCancel() {
    }
}
