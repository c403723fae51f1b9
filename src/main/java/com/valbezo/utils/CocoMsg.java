/*
 * Routes messages from the game's script to the ad and analytics code. onCreate stores the context
 * and registers a single bridge callback. That callback posts each name and argument pair to a
 * main-thread handler, and deal_msg then dispatches on the name.
 */
package com.valbezo.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cocos.lib.JsbBridge;
import com.valbezo.utils.umeng.UpushApi;

/**
 * Messages from the game's script. The engine calls back off the main thread, so each message is
 * handled on the main looper.
 */
public class CocoMsg {

    private static final String TAG = "CocoMsg_xyz";

    private static Context mContext;

    /**
     * Bound to the main looper when the class loads, so every posted message runs on the main
     * thread in arrival order.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    public static void onCreate(Context context) {
        mContext = context;
        JsbBridge.setCallback(new JsbBridge.ICallback() {
            @Override
            public void onScript(final String arg0, final String arg1) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deal_msg(arg0, arg1);
                    }
                });
            }
        });
    }

    private static void deal_msg(String arg0, String arg1) {
        MainUtils.show_log(TAG, "script msg : " + arg0 + " , " + arg1);
        // A name not listed here produces only the log line.
        switch (arg0) {
            case "yinsiOK":
                Ad233Api.yinsiOK();
                break;
            case "show_reward":
                // The interstitial and rewarded requests pass 0 and ignore arg1.
                HaoyouAPi.post_show_reward(0);
                break;
            case "show_inter":
                HaoyouAPi.post_show_inter(0);
                break;
            case "umeng_event":
                // umeng_event is the only case that uses arg1, and it passes it on unchanged.
                UpushApi.deal_cocos_event(arg1);
                break;
        }
    }
}
