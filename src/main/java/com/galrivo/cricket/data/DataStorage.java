/*
 * Persists whether the device is registered, and its registration token, in the private "CWC_pref"
 * preferences file.
 */
package com.galrivo.cricket.data;

import android.content.Context;
import android.content.SharedPreferences;

public class DataStorage {
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    /**
     * One Editor is created here and reused by both setters. apply writes to disk in the
     * background, but a read straight after still sees the new value in memory.
     */
    public DataStorage(Context context) {
        sharedPreferences = context.getSharedPreferences("CWC_pref", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public void setDeviceRegistered(Boolean status) {
        editor.putBoolean("is_device_registered", status);
        editor.apply();
    }

    public Boolean isDeviceRegistered() {
        return sharedPreferences.getBoolean("is_device_registered", false);
    }

    public void setRegisteredDeviceToken(String key) {
        editor.putString("registered_device_token", key);
        editor.apply();
    }

    public String getregisteredDeviceToken() {
        return sharedPreferences.getString("registered_device_token", null);
    }
}
