package com.valbezo.ad233;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;
import com.valbezo.utils.MetaParams;

/**
 * Unlike BannerAd, this class never reschedules itself. AdManager.show_inter drives repeat
 * attempts.
 */
public class InterAd implements IAdCallback, IAdCallback.IVideoIAdCallback {

    private final static String TAG = "InterAd_xyz";

    public static Context mContext ;
    public static InterAd mListener;

    private static final int SHOW_AD = 0 ;

    /**
     * Must first be loaded on a thread with a looper; otherwise myLooper() is null and
     * construction throws.
     */
    private static Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SHOW_AD) {
                show_ad();
            }
        }
    };

    public static  void onCreate(Context context){
        mContext = context ;
        mListener = new InterAd();
    }

    public static void post_show_ad(long time) {
        mHandler.removeMessages(SHOW_AD);
        mHandler.sendEmptyMessageDelayed(SHOW_AD, time);
    }
    private static long last_show_time = 0 ;
    private static boolean can_show_ad(){
        Log.d(TAG,"MetaParams.game_start_time : " + MetaParams.game_start_time);
        Log.d(TAG,"MetaParams.NO_AD_TIME : " + MetaParams.NO_AD_TIME);
        if((System.currentTimeMillis() - MetaParams.game_start_time < Long.parseLong(MetaParams.NO_AD_TIME))){
            Log.d(TAG,"in no ad time");
            return false ;
        }
        if(System.currentTimeMillis() - last_show_time < Long.parseLong(MetaParams.INTER_AD_INTERVAL_TIME)){
            return false ;
        }

        // The time is stamped before the INTER_AD_POS check. With position "0", every call still
        // restarts the interval and returns false.
        last_show_time = System.currentTimeMillis();
        return !MetaParams.INTER_AD_POS.equals("0");
    }
    /**
     * A blocked or unsupported show is dropped without a retry, and the interval has already been
     * consumed.
     */
    public static void show_ad() {
        Log.d(TAG,"show_ad");
        if(!can_show_ad()) {
            Log.e(TAG,"can not show inter ad, because time not enough");
            return ;
        }
        //插屏广告
        if (MetaAdApi.get().isInSupportVersion(3)) {
            // A non-numeric INTER_AD_POS throws NumberFormatException here.
            MetaAdApi.get().showInterstitialAd(Integer.parseInt(MetaParams.INTER_AD_POS),mListener);
        }else{
            Log.d(TAG," MetaAdApi.get().isInSupportVersion(AdType.AD_TYPE_INTERSTITIAL) : " +
                    MetaAdApi.get().isInSupportVersion(3));
        }

    }

    @Override
    public void onAdShow() {
        Log.d(TAG,"onAdShow");
    }

    @Override
    public void onAdShowFailed(int code, String msg) {
        Log.d(TAG,"onAdShowFailed : " + code);
        Log.d(TAG,"onAdShowFailed : " + msg);
        Log.d(TAG,"当前广告id是 MetaParams.INTER_AD_POS : " + MetaParams.INTER_AD_POS);
    }

    @Override
    public void onAdClick() {
        Log.d(TAG,"onAdClick");
    }

    @Override
    public void onAdClose() {
        Log.d(TAG,"onAdClose");
    }

    @Override
    public void onAdClickSkip() {
        Log.d(TAG,"onAdClickSkip");
    }

    @Override
    public void onAdReward() {
        Log.d(TAG,"onAdReward");
    }

    @Override
    public void onAdClose(Boolean success) {
        Log.d(TAG,"onAdClose");
    }


}
