/*
 * Starts the ad modules and schedules delayed video shows on the main thread. onCreate records the
 * game start time, creates the banner, interstitial, full-screen and rewarded helpers, then
 * initialises the ad SDK with the full-screen listener. Each post method drops any pending message
 * of its own kind before queueing a new one, so only the latest request of each kind fires.
 */
package com.valbezo.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meta.android.mpg.cm.MetaAdApi;
import com.valbezo.ad233.BannerAd;
import com.valbezo.ad233.InterAd;

public class MetaPlayGameApi {

    private static final String TAG = "MetaPlayGameApi_xyz";

    /**
     * Message codes for the handler below; the two kinds are cancelled separately.
     */
    private static final int SHOW_VIDEO = 0;
    private static final int SHOW_FULL_VIDEO = 1;

    private static Context mContext;

    private static Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_VIDEO:
                    // arg1 carries the reward type given to post_show_video.
                    MetaVideoUtils.show_video(msg.arg1);
                    break;
                case SHOW_FULL_VIDEO:
                    // -1 means the full-screen video has no reward type attached.
                    MetaFullVideoUtils.show_video(-1);
                    break;
            }
        }
    };

    public static void onCreate(Context context) {
        mContext = context;
        MetaParams.game_start_time = System.currentTimeMillis();

        BannerAd.onCreate(mContext);
        InterAd.onCreate(mContext);
        MetaFullVideoUtils.onCreate(mContext);
        MetaVideoUtils.onCreate(mContext);

        // The SDK is given the full-screen helper's listener as its callback.
        MetaAdApi.get().init(mContext, MetaFullVideoUtils.mListener);
    }

    public static void post_show_video(long time, int type) {
        MainUtils.show_log(TAG, "post_show_video type : " + type);
        // Removing first collapses close calls into one. For example, post_show_video(1000, 2)
        // followed by post_show_video(500, 5) shows a single video of type 5, after 500 ms.
        mHandler.removeMessages(SHOW_VIDEO);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(SHOW_VIDEO, type, 0), time);
    }

    public static void post_show_full_video(long time) {
        mHandler.removeMessages(SHOW_FULL_VIDEO);
        mHandler.sendEmptyMessageDelayed(SHOW_FULL_VIDEO, time);
    }
}
