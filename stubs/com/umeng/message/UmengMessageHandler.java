// Small replacement for Umeng push's message handler (see README): the default notification is a
// plain one, and a custom message is only logged.
package com.umeng.message;

import android.app.Notification;
import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    private static final String TAG = "UmengMessageHandler_xyz";

    public Notification getNotification(Context context, UMessage msg) {
        return new Notification.Builder(context, "umeng_push")
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .build();
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
        Log.i(TAG, "dealWithCustomMessage builder_id : " + msg.builder_id);
    }
}
