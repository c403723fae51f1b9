// Stand-in for the game engine's script bridge (com.cocos.lib.JsbBridge), which is not served by
// any registry here. The game's script side is not part of this project: what the script would
// receive is logged, and sendToNative plays the script sending a message to the app.
package com.cocos.lib;

import android.util.Log;

public class JsbBridge {

    private static final String TAG = "JsbBridge_xyz";

    public interface ICallback {
        void onScript(String arg0, String arg1);
    }

    private static ICallback callback;

    public static void setCallback(ICallback cb) {
        callback = cb;
    }

    public static void sendToScript(String arg0, String arg1) {
        Log.i(TAG, "script receives : " + arg0 + " , " + arg1);
    }

    /** What the game's script does when it calls the app: hands the message to the callback. */
    public static void sendToNative(String arg0, String arg1) {
        Log.i(TAG, "script sends : " + arg0 + " , " + arg1);
        if (callback != null) {
            callback.onScript(arg0, arg1);
        }
    }
}
