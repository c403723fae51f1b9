// Plain stand-in for the ad SDK (an ad service is not rebuilt): no ad is fetched or drawn. Each
// show logs its position and answers as a shown ad does.
package com.meta.android.mpg.cm;

import android.content.Context;
import android.util.Log;

import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

public class MetaAdApi {

    private static final String TAG = "MetaAdApi_xyz";

    private static final MetaAdApi INSTANCE = new MetaAdApi();

    public static MetaAdApi get() {
        return INSTANCE;
    }

    public void init(Context context, InitCallback callback) {
        Log.i(TAG, "init");
        callback.onInitSuccess();
    }

    public boolean isInSupportVersion(int adType) {
        return true;
    }

    public void showBannerAd(int pos, IAdCallback callback) {
        Log.i(TAG, "showBannerAd pos : " + pos);
        callback.onAdShow();
    }

    public void showInterstitialAd(int pos, IAdCallback callback) {
        Log.i(TAG, "showInterstitialAd pos : " + pos);
        callback.onAdShow();
        callback.onAdClose();
    }

    public void showVideoAd(int pos, IAdCallback.IVideoIAdCallback callback) {
        Log.i(TAG, "showVideoAd pos : " + pos);
        callback.onAdShow();
        callback.onAdReward();
        callback.onAdClose(true);
    }
}
