/*
 * Keeps the Context passed to onCreate and at once loads global_config.properties from assets,
 * overriding Parms.UMENG_KEY and Parms.UMENG_CHANNEL only where the file defines them; the
 * lifecycle hooks do nothing.
 */
package com.valbezo.utils;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

public class GlobalApi {


    public static Context mContext;

    public static void onCreate(Context context) {
        mContext = context;
        init_config();
    }

    public static void init_config() {
        try {
            InputStream inputStream = mContext.getAssets().open("global_config.properties");

            Properties properties = new Properties();
            // A missing file or failed read leaves both values at their earlier defaults.
            try (inputStream) {
                properties.load(inputStream);
            }

            Parms.UMENG_KEY = properties.getProperty("UMENG_KEY", Parms.UMENG_KEY);
            Parms.UMENG_CHANNEL = properties.getProperty(
                    "UMENG_CHANNEL", Parms.UMENG_CHANNEL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onResume() {

    }

    public static void onPause() {

    }

    public static void onDestroy() {

    }
}
