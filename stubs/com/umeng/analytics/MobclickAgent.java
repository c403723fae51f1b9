// Small replacement for Umeng analytics (see README): each event is logged here instead of being
// sent to the analytics server.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent_xyz";

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "onEvent : " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, "onEvent : " + eventId + " , label : " + label);
    }
}
