/*
 * Builds a flat name, value, name, value list from the non-empty slots of babyInfo and posts it.
 */
package com.calleren.ujiabb.personal_center.baby.baby_edit;

import android.text.TextUtils;

import com.calleren.ujiabb.net.Api;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves the baby profile. babyInfo is read by index as tip flag, gender, name and birthday; empty
 * slots are left out of the form, so the server keeps those fields as they are.
 */
public class BabyEditModuleImp implements IBabyEditModule {

    private static final String[] KEYS = {"tipFlag", "gender", "nickname", "birthday"};

    @Override
    public void updateUserBaby(String url, String[] babyInfo, IBabyEditResultCallback callback) {
        List<String> fields = new ArrayList<>();
        // The loop stops at the shorter of KEYS and babyInfo; for {"", "1", "nick", null} the form
        // is gender=1, nickname=nick, and an empty array posts no fields.
        for (int i = 0; i < KEYS.length && i < babyInfo.length; i++) {
            if (!TextUtils.isEmpty(babyInfo[i])) {
                fields.add(KEYS[i]);
                fields.add(babyInfo[i]);
            }
        }
        Api.post(url, callback, fields.toArray(new String[0]));
    }
}
