// Plain stand-in for Umeng push (see README): the push server is not rebuilt. Registration answers
// with a new device token made here, and messages reach the handler only when a caller hands them.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.api.UPushRegisterCallback;

import java.util.UUID;

public class PushAgent {

    private static final String TAG = "PushAgent_xyz";

    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(UPushRegisterCallback callback) {
        callback.onSuccess(UUID.randomUUID().toString().replace("-", ""));
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        Log.i(TAG, "setMessageHandler");
    }

    public void onAppStart() {
        Log.i(TAG, "onAppStart");
    }
}
