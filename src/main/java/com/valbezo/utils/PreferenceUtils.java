/*
 * Wraps SharedPreferences so that each read or write names its own preference file. Getters return
 * def_value when the key is missing. Setters use apply, which updates the in-memory values at once
 * and writes to disk in the background.
 */
package com.valbezo.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    private static SharedPreferences get(Context context, String file_name) {
        // MODE_PRIVATE limits access to the file to this app.
        return context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean def_value, String file_name) {
        return get(context, file_name).getBoolean(key, def_value);
    }

    public static void setBoolean(Context context, String key, boolean value, String file_name) {
        get(context, file_name).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int def_value, String file_name) {
        return get(context, file_name).getInt(key, def_value);
    }

    public static void setInt(Context context, String key, int value, String file_name) {
        get(context, file_name).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String def_value, String file_name) {
        return get(context, file_name).getString(key, def_value);
    }

    public static void setString(Context context, String key, String value, String file_name) {
        get(context, file_name).edit().putString(key, value).apply();
    }
}
