/*
 * Shows full-screen video ads through the ad API, with one shared listener taking every callback.
 * show_video checks a no-ad period from game start, a disabled position and a minimum interval,
 * then may swap in a reward video every Nth allowed call or at a random rate. MetaParams values
 * are strings parsed on each call. onCreate must run first so the listener is not null.
 */
package com.valbezo.utils;

import android.content.Context;
import android.util.Log;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

public class MetaFullVideoUtils implements InitCallback, IAdCallback.IVideoIAdCallback {

    private static final String TAG = "MetaFullVideoUtils_xyz";
    public static Context mContext;
    static public MetaFullVideoUtils mListener;
    /**
     * Type of the pending full video, reset to -1 on skip, close or failure to show.
     */
    public static int video_type = -1;

    public static int full_video_has_showed_count = 0;

    public static void onCreate(Context context) {

        mContext = context;
        init();
    }

    private static void init() {
        mListener = new MetaFullVideoUtils();
    }

    private static long last_show_time = 0;

    private static boolean can_show_ad() {
        Log.d(TAG, "MetaParams.game_start_time : " + MetaParams.game_start_time);
        Log.d(TAG, "MetaParams.NO_AD_TIME : " + MetaParams.NO_AD_TIME);
        if (System.currentTimeMillis() - MetaParams.game_start_time < Long.parseLong(MetaParams.NO_AD_TIME)) {
            Log.d(TAG, "in no ad time");
            return false;
        }

        if (MetaParams.FULL_VIDEO_POS.equals("0")) {
            return false;
        }

        // The interval is cut by 5 s; e.g. 60000 ms allows a new show 55 s after the last. The
        // time is recorded as soon as the checks pass, before anything is shown.
        if (System.currentTimeMillis() - last_show_time < Long.parseLong(MetaParams.FULL_VIDEO_INTERVAL_TIME) - 5 * 1000) {
            return false;
        }
        last_show_time = System.currentTimeMillis();

        return true;
    }


    public static void show_video(int video_type) {

        if (!can_show_ad()) {
            Log.e(TAG, "can not show full screen ad, because time not enough");
            return;
        }
        full_video_has_showed_count++;
        int replace_full_video_by_reward_count = Integer.parseInt(MetaParams.REWARD_VIDEO_SHOW_WHEN_FULL_VIDEO_SHOW_COUNT);
        // With a count of 3, the 3rd, 6th and 9th allowed calls go to MetaVideoUtils.show_video; a
        // count of 0 throws ArithmeticException.
        if (full_video_has_showed_count % replace_full_video_by_reward_count == 0) {
            MetaVideoUtils.show_video(video_type);
            return;
        }

        // get_random_int(0, 100) yields 0 to 99, so a rate of 20 diverts about one in five
        // remaining calls.
        if (MetaParams.show_reward_video_rate_in_full_video > MathUtils.get_random_int(0, 100)) {
            AdManager.post_show_reward_video(500L, -1);
            return;
        }
        MetaFullVideoUtils.video_type = video_type;
        Log.w(TAG, "show_video");
        if (MetaAdApi.get().isInSupportVersion(1)) {
            MetaAdApi.get().showVideoAd(Integer.parseInt(MetaParams.FULL_VIDEO_POS), mListener);
        } else {
            Log.e(TAG, "不支持联运");
        }
    }

    public void onInitSuccess() {
        Log.d(TAG, "init MetaVideoUtils success");
    }

    public void onInitFailed(int code, String msg) {
        Log.e(TAG, "init MetaVideoUtils failed... " + msg);
    }

    public void onAdClickSkip() {
        video_type = -1;
        Log.e(TAG, "onVideoShowSkip");
    }

    public void onAdReward() {
        Log.e(TAG, "onVideoReward");
    }

    public void onAdClose(Boolean success) {
        Log.e(TAG, "onAdClose");
    }

    public void onAdShow() {
        Log.e(TAG, "onVideoShow");
    }

    /**
     * Reports the failure to RewardUtils for the pending type and clears last_show_time so the
     * interval does not block the next call.
     */
    public void onAdShowFailed(int code, String msg) {
        Log.e(TAG, "onAdShowFailed : " + msg);
        RewardUtils.rewardFailed(video_type);
        video_type = -1;
        last_show_time = 0;
    }

    public void onAdClick() {
        Log.e(TAG, "onVideoClick");
    }

    public void onAdClose() {
        Log.e(TAG, "onVideoClose");
        video_type = -1;
    }
}
