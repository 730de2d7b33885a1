/*
 * Gives requests a per-install id and turns passwords into MD5 hex. getMyUUID reads or creates the
 * id under a class-wide lock and caches it in sUUID, so later calls return without touching
 * SharedPreferences. md5Password keeps no state.
 */
package com.calleren.ujiabb.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.calleren.ujiabb.base.UApplication;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Device id for the requests (a UUID made once per install and kept in SharedPreferences) and the
 * MD5 hash the login and register requests send instead of the password.
 */
public class AppUtil {

    /**
     * Null until the first getMyUUID call; after that every call in the process returns this
     * value.
     */
    private static String sUUID;

    public static synchronized String getMyUUID() {
        if (sUUID != null) {
            return sUUID;
        }
        Context context = UApplication.appContext;
        // Without an application context the id is random and cached only in memory, so it is
        // never written to the "device" preferences.
        if (context == null) {
            sUUID = UUID.randomUUID().toString();
            return sUUID;
        }
        SharedPreferences sp = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        String uuid = sp.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString("uuid", uuid).apply();
        }
        sUUID = uuid;
        return uuid;
    }

    /** 32 lowercase hex digits of the MD5 of the text; "" for a null or empty text. */
    public static String md5Password(String password) {
        if (password == null || password.isEmpty()) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes a negative byte unsigned, and %02x keeps the leading
                // zero: -1 gives "ff" and 5 gives "05", so 16 digest bytes give 32 digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
