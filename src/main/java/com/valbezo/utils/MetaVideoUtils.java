/*
 * Shows rewarded videos through the ad SDK and turns the SDK callbacks into reports. show_video
 * records the reward type and requests the rewarded slot. onAdReward passes that type to
 * AdManager. Skip, close and a failed show reset the type to -1. onCreate must run first so that
 * the shared listener exists.
 */
package com.valbezo.utils;

import android.content.Context;
import android.util.Log;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;

/**
 * Rewarded video. video_type holds the reward type of the pending request, or -1 when none.
 */
public class MetaVideoUtils implements IAdCallback.IVideoIAdCallback {

    private static final String TAG = "MetaVideoUtils_xyz";
    public static Context mContext;
    static public MetaVideoUtils mListener;
    /**
     * Static, so only one request is tracked; a second show_video overwrites the type before the
     * first one is rewarded.
     */
    public static int video_type = -1;

    public static void onCreate(Context context) {
        mContext = context;
        mListener = new MetaVideoUtils();
    }

    public static void show_video(int video_type) {
        MetaVideoUtils.video_type = video_type;
        Log.w(TAG, "show_video");
        // The position is parsed on every call, so a non-numeric REWARD_VIDEO_POS throws
        // NumberFormatException here.
        MetaAdApi.get().showVideoAd(Integer.parseInt(MetaParams.REWARD_VIDEO_POS), mListener);
    }

    public void onAdClickSkip() {
        video_type = -1;
        Log.e(TAG, "onVideoShowSkip");
    }

    public void onAdReward() {
        Log.e(TAG, "onVideoReward");
        // The reward reads the type while it is still set; it is cleared later, on close.
        AdManager.onRewardVideoSuccess(video_type);
    }

    public void onAdClose(Boolean success) {
        Log.e(TAG, "onAdClose");
        video_type = -1;
    }

    public void onAdShow() {
        Log.e(TAG, "onVideoShow");
    }

    public void onAdShowFailed(int code, String msg) {
        Log.e(TAG, "onAdShowFailed : " + msg);
        // The failure is reported before the reset, so AdManager receives the requested type
        // rather than -1.
        AdManager.onRewardVideoFailed(video_type);
        video_type = -1;
    }

    public void onAdClick() {
        Log.e(TAG, "onVideoClick");
    }

    public void onAdClose() {
        Log.e(TAG, "onVideoClose");
        video_type = -1;
    }
}
