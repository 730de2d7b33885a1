/*
 * Stand-in for the city picker library's CityPickerView (com.lljjcoder), which no registry here serves.
 * A small working picker over its own short region list: a dialog with three NumberPickers
 * (province / city / district) and 确定/取消, preselecting the names in the CityConfig.
 */
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

public class CityPickerView {
    /** Per province: {{province}}, then one row per city: {city, district, district, ...}. */
    private static final String[][][] REGIONS = {
            {{"北京市"}, {"北京市", "东城区", "西城区", "朝阳区", "海淀区"}},
            {{"上海市"}, {"上海市", "黄浦区", "徐汇区", "浦东新区"}},
            {{"广东省"}, {"广州市", "天河区", "越秀区", "海珠区"}, {"深圳市", "福田区", "南山区", "罗湖区"}},
            {{"浙江省"}, {"杭州市", "西湖区", "上城区", "拱墅区"}, {"宁波市", "海曙区", "江北区", "鄞州区"}},
            {{"四川省"}, {"成都市", "锦江区", "武侯区", "青羊区"}, {"绵阳市", "涪城区", "游仙区"}},
    };

    private Context context;
    private CityConfig config;
    private OnCityItemClickListener listener;

    /**
     * This only keeps the context; the library's init also preloads its region data, which the
     * fixed REGIONS table replaces here.
     */
    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        final NumberPicker provincePicker = newPicker();
        final NumberPicker cityPicker = newPicker();
        final NumberPicker districtPicker = newPicker();
        int p = indexOf(provinces(), config == null ? null : config.getProvince());
        int c = indexOf(cities(p), config == null ? null : config.getCity());
        int d = indexOf(districts(p, c), config == null ? null : config.getDistrict());
        fill(provincePicker, provinces(), p);
        fill(cityPicker, cities(p), c);
        fill(districtPicker, districts(p, c), d);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(cityPicker, cities(newVal), 0);
                fill(districtPicker, districts(newVal, 0), 0);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(districtPicker, districts(provincePicker.getValue(), newVal), 0);
            }
        });

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (NumberPicker picker : new NumberPicker[]{provincePicker, cityPicker, districtPicker}) {
            row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        // A plain AlertDialog holding three NumberPickers stands in for the library's own wheel
        // picker, so only the names, the selection and the two button colours match it.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("选择省市区")
                .setView(row)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener == null) {
                            return;
                        }
                        int pi = clamp(provincePicker.getValue(), provinces().length);
                        int ci = clamp(cityPicker.getValue(), cities(pi).length);
                        int di = clamp(districtPicker.getValue(), districts(pi, ci).length);
                        listener.onSelected(new ProvinceBean(provinces()[pi]), new CityBean(cities(pi)[ci]),
                                new DistrictBean(districts(pi, ci)[di]));
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
        if (config != null) {
            setColor(dialog, AlertDialog.BUTTON_POSITIVE, config.getConfirmTextColorStr());
            setColor(dialog, AlertDialog.BUTTON_NEGATIVE, config.getCancelTextColorStr());
        }
    }

    private NumberPicker newPicker() {
        NumberPicker picker = new NumberPicker(context);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    private static void fill(NumberPicker picker, String[] values, int selected) {
        picker.setDisplayedValues(null); // cleared first: a shorter list must not meet the old max value
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(selected);
    }

    private static void setColor(AlertDialog dialog, int which, String color) {
        if (color != null && dialog.getButton(which) != null) {
            dialog.getButton(which).setTextColor(Color.parseColor(color));
        }
    }

    private static String[] provinces() {
        String[] names = new String[REGIONS.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = REGIONS[i][0][0];
        }
        return names;
    }

    private static String[] cities(int province) {
        String[] names = new String[REGIONS[province].length - 1];
        for (int i = 0; i < names.length; i++) {
            names[i] = REGIONS[province][i + 1][0];
        }
        return names;
    }

    private static String[] districts(int province, int city) {
        String[] row = REGIONS[province][city + 1];
        String[] names = new String[row.length - 1];
        System.arraycopy(row, 1, names, 0, names.length);
        return names;
    }

    /** Index of name in names, or 0 when it is absent (e.g. a region outside the short list). */
    private static int indexOf(String[] names, String name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return i;
            }
        }
        return 0;
    }

    private static int clamp(int index, int size) {
        return Math.max(0, Math.min(index, size - 1));
    }
}
