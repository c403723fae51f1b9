// Small replacement for Umeng push's tracking (see README): a click is logged instead of sent.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UTrack {

    private static final String TAG = "UTrack_xyz";

    private static final UTrack INSTANCE = new UTrack();

    public static UTrack getInstance(Context context) {
        return INSTANCE;
    }

    public void trackMsgClick(UMessage msg) {
        Log.i(TAG, "trackMsgClick builder_id : " + msg.builder_id);
    }
}
