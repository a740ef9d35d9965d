/*
 * Wraps the private "session" SharedPreferences file with typed getters and setters for int,
 * boolean and String values, and reads the device ID from TelephonyManager. Getters return the
 * given default when the key is absent.
 */
package com.ixrelia.design.slots777.pharaoh.jackpot.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

public class Utils {

    private Context mContext;
    private SharedPreferences mPreferences;

    public Utils(Context context) {
        mContext = context;
        mPreferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public void setPreference(String key, int value) {
        // apply updates the in-memory map at once and writes to disk later, so a get right after a
        // set already sees the new value.
        mPreferences.edit().putInt(key, value).apply();
    }

    public void setPreference(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public void setPreference(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public int getPreference(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    public boolean getPreference(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    public String getPreference(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public String getIMEINo() {
        TelephonyManager telephonyManager = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Without the READ_PHONE_STATE permission getDeviceId throws SecurityException.
        return telephonyManager.getDeviceId();
    }
}
