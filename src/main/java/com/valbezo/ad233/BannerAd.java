package com.valbezo.ad233;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;
import com.valbezo.utils.AdManager;
import com.valbezo.utils.MathUtils;
import com.valbezo.utils.MetaParams;

/**
 * Every schedule replaces the pending SHOW_AD message, so at most one banner attempt is queued.
 * The loop continues only through the close and show-failed callbacks and the retry in show_ad.
 */
public class BannerAd implements IAdCallback, IAdCallback.IVideoIAdCallback {

    private final static String TAG = "BannerAd_xyz";

    public static Context mContext ;
    public static BannerAd mListener;

    private static final int SHOW_AD = 0 ;

    /**
     * This binds to the looper of the thread that first loads the class. On a thread without a
     * looper, myLooper() is null and the Handler constructor throws.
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
        mListener = new BannerAd();

        // The first banner attempt is made 5 s after onCreate.
        post_show_ad(5000);
    }

    public static void post_show_ad(long time) {

        // Delays over 2 minutes are cut to 60 s unless ad_in_shenhe() is true. So the 4-minute
        // delay after a close normally becomes 60 s.
        if(time > 120000){

            if(!AdManager.ad_in_shenhe()){
                //正常状态下：最多60s后要继续显示广告
                time = 60000;
            }
        }

        mHandler.removeMessages(SHOW_AD);
        mHandler.sendEmptyMessageDelayed(SHOW_AD, time);
    }
    private static long last_show_time = 0 ;
    private static boolean can_show_ad(){
        Log.d(TAG,"MetaParams.game_start_time : " + MetaParams.game_start_time);
        Log.d(TAG,"MetaParams.NO_AD_TIME : " + MetaParams.NO_AD_TIME);

        if(MetaParams.NEED_BANNER_AD.equals("0")){
            Log.d(TAG,"MetaParams.NEED_BANNER_AD.equals(0) : " +
                    MetaParams.NEED_BANNER_AD.equals("0"));
            return false ;
        }

        if(MetaParams.Local_NEED_BANNER_AD.equals("0")){

            if(AdManager.ad_in_shenhe()){
                //本地开关
                Log.d(TAG,"MetaParams.Local_NEED_BANNER_AD.equals(0) : " +
                        MetaParams.Local_NEED_BANNER_AD.equals("0"));
                return false ;
            }
        }

        // NO_AD_TIME and INTER_AD_INTERVAL_TIME are parsed on every call, and a non-numeric value
        // throws NumberFormatException. The banner uses the interstitial interval key but keeps
        // its own last_show_time.
        if((System.currentTimeMillis() - MetaParams.game_start_time < Long.parseLong(MetaParams.NO_AD_TIME))){
            Log.d(TAG,"in no ad time");
            return false ;
        }
        if(System.currentTimeMillis() - last_show_time < Long.parseLong(MetaParams.INTER_AD_INTERVAL_TIME)){
            return false ;
        }

        // The time is stamped when the check passes, before the show is attempted, so a failed
        // show still starts the interval.
        last_show_time = System.currentTimeMillis();
        return true ;
    }
    public static void show_ad() {
        Log.d(TAG,"show_ad");
        if(!can_show_ad()) {
            Log.e(TAG,"can not show banner ad, because time not enough");
            // Retries after 60 s plus a random offset. This stays under 120000, so post_show_ad
            // does not cap it.
            int time = MathUtils.get_random_int(0,10000)+60000;
            post_show_ad(time);
            return ;
        }
        // Nothing is rescheduled here: the close or show-failed callback schedules the next attempt.
        MetaAdApi.get().showBannerAd(Integer.parseInt(MetaParams.BANNER_AD_POS), mListener);

    }

    @Override
    public void onAdShow() {
        Log.d(TAG,"onAdShow");
    }

    @Override
    public void onAdShowFailed(int code, String msg) {
        Log.d(TAG,"onAdShowFailed : " + code);
        Log.d(TAG,"onAdShowFailed : " + msg);
        Log.d(TAG,"当前广告id是 MetaParams.BANNER_AD_POS : " + MetaParams.BANNER_AD_POS);

        // No close callback follows a failed show, so the next attempt is scheduled here.
        post_show_ad(60000 * 4);
    }

    @Override
    public void onAdClick() {
        Log.d(TAG,"onAdClick");
    }

    @Override
    public void onAdClose() {
        Log.d(TAG,"onAdClose");

        // Asks for 4 minutes, which post_show_ad cuts to 60 s unless ad_in_shenhe() is true.
        post_show_ad(60000 * 4);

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

        post_show_ad(60000 * 4);
    }


}
