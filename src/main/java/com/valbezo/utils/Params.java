/*
 * Holds the launch-pause flag and hands config start-up to GlobalApi.onCreate.
 */
package com.valbezo.utils;

import android.content.Context;

public class Params {

    public static boolean launchPause = false;

    public static void init_config(Context context) {
        GlobalApi.onCreate(context);
    }
}
