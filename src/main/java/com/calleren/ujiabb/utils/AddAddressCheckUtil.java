/*
 * Checks an address form before it is saved: name, phone, region and detailed address are checked
 * in that order. Because the checks are joined with &&, the first one that fails shows a modal
 * alert and the rest are skipped, so only one message appears at a time. The dialog context sits
 * in a static field only while isCheckOk runs. isMobileNO is a separate pattern check that
 * isCheckOk never calls.
 */
package com.calleren.ujiabb.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.calleren.ujiabb.personal_center.address.AddAddressCheckBeen;

public class AddAddressCheckUtil {
    /**
     * Holds the dialog context only during isCheckOk; showPop reads it, so showPop must not be
     * called outside that window.
     */
    private static Context mContext;

    public static boolean isCheckOk(Context context, AddAddressCheckBeen addressCheck) {
        mContext = context;
        // The address is read as space-separated parts, with the third token as the region and
        // everything after the third space as the detail. For example, "A B C D E" gives region
        // "C" and detail "D E". A leading space makes the region count as empty. The detail split
        // runs only if the region check passed.
        boolean isOk = (nameCheck(addressCheck.getName()) && telCheck(addressCheck.getTel())
            && citiesCheck(addressCheck.getAddress().startsWith(" ") ? "" : addressCheck.getAddress().split(" ")[2]) && addressCheck(addressCheck.getAddress().split(" ", 4)[3]));
        mContext = null;//弹窗已显示，不再持有页面
        return isOk;
    }


    /**
     * 空为false,不空为 true
     */
    private static boolean nameCheck(String name) {
        boolean isNameOk = true;
        if (TextUtils.isEmpty(name)) {
            isNameOk = false;
            showPop("请填写收货人姓名！");
        }
        return isNameOk;
    }


    /**
     * 空或长度不为11为false,否则为 true
     */
    private static boolean telCheck(String tel) {
        boolean isTelOk = true;
        if (TextUtils.isEmpty(tel)) {
            isTelOk = false;
            showPop("请输入手机号码！");
        } else if (tel.length() != 11) {
            isTelOk = false;
            showPop("请输入正确的手机号码！");
        }
        return isTelOk;
    }


    /**
     * 空为false,不空为 true
     */
    private static boolean citiesCheck(String cities) {
        boolean isCitiesOk = true;
        if (TextUtils.isEmpty(cities)) {
            isCitiesOk = false;
            showPop("请选择地区！");
        }
        return isCitiesOk;
    }


    /**
     * 空为false,不空为 true
     */
    private static boolean addressCheck(String address) {
        boolean isAddressOk = true;
        if (TextUtils.isEmpty(address)) {
            isAddressOk = false;
            showPop("请填写详细地址！");
        }
        return isAddressOk;
    }


    /**
     * 显示弹窗
     */
    private static void showPop(String msg) {
        // The button listener is empty, so pressing the button only closes the dialog and the
        // caller acts on the returned boolean alone.
        new AlertDialog.Builder(mContext)
            .setMessage(msg)
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            })
            .create()
            .show();
    }


    /**
     * 验证手机格式
     */
    public static boolean isMobileNO(String mobiles) {

        String telRegex = "[1][3578]\\d{9}";//"[1]"代表第1位为数字1，"[3578]"代表第二位可以为3、5、7、8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。


        // matches() needs the whole string to fit the pattern: "13800000000" passes, while
        // "12800000000" and any 12-character input fail.
        return mobiles.matches(telRegex);
    }

}
