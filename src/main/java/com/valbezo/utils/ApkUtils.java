/*
 * Reads two facts about the device and the app through Android system services: whether a SIM card
 * is present, and the app's own version code as text.
 */
package com.valbezo.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class ApkUtils {

    public static boolean isSimCardInserted(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // With no telephony service there is no SIM to report, so the answer is false.
        if (tm == null) {
            return false;
        }
        int state = tm.getSimState();
        // Any state other than absent or unknown counts as inserted, so a locked or not-ready SIM
        // also returns true.
        return state != TelephonyManager.SIM_STATE_ABSENT && state != TelephonyManager.SIM_STATE_UNKNOWN;
    }

    /**
     * "0" when the package info can't be read.
     */
    public static String getVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }
}
