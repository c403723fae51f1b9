package com.valbezo.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.valbezo.ad233.BannerAd;
import com.valbezo.ad233.InterAd;

public class AdManager {

    private final static String TAG = "AdManager_XYZ";

    private static Context mContext;

    private static final int  SHOW_SPLASH_AD = 0 ;
    private static final int  CHECK_IN_HOME = 1 ;
    private static final int  SHOW_INTER = 2 ;
    private static final int  INIT_AD_ONCREATE = 3 ;

    private static Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int type = msg.what;
            switch (type) {
                case CHECK_IN_HOME:
                    // Fires 500 ms after the last onPause, since repeated pauses within that
                    // window collapse into one reset.
                    resume_splash_ad_showed = false ;
                    break ;
                case SHOW_INTER:
                    show_inter();
                    break;
                case INIT_AD_ONCREATE:
                    // Runs 4.5 s after onCreate and queues the banner and interstitial 1 s later.
                    init_ad_oncreate(1000);
                    break;

            }
        }
    };

    public static void init_context(Context context){
        mContext = context ;
    }
    public static void onCreate(Context context){
        mContext = context ;
        post_init_ad_oncreate(4500);
    }

    public static boolean resume_splash_ad_showed = true ;
    public static void onResume(){
        // Every resume replaces the pending SHOW_INTER message, so returning to the foreground
        // restarts the interstitial cycle at 1 s.
        if(!ad_in_shenhe()){
            post_show_inter(1000);
        }
    }

    private static void check_in_home(){
        mHandler.removeMessages(CHECK_IN_HOME);
        mHandler.sendEmptyMessageDelayed(CHECK_IN_HOME,500);
    }
    public static void onPause(){
        check_in_home();
    }
    public static void onDestroy(){

    }

    private static void test(){
        post_show_reward_video(1000L,1);
        post_show_full_video(1000);
        post_show_inter(500);
    }

    /**
     * Both overloads make the same call with the parameter order swapped. (1000L, 1) means a 1000
     * ms delay and cp 1.
     */
    public static void post_show_reward_video(long time,int cp){
        Log.d(TAG,"show mate reward video");
        MetaPlayGameApi.post_show_video(time,cp);
    }
    public static void post_show_reward_video(int reward_type,long time){
        Log.d(TAG,"show mate reward video");
        MetaPlayGameApi.post_show_video(time,reward_type);
    }

    public static void post_show_full_video(long time){
        Log.d(TAG,"show mate full video");
        MetaPlayGameApi.post_show_full_video(time);
    }
    public static void post_show_inter(long time){
        Log.d(TAG,"show mate inter ad");
        mHandler.removeMessages(SHOW_INTER);
        mHandler.sendEmptyMessageDelayed(SHOW_INTER,time);
    }
    public static int inter_show_count = 0 ;
    public static void show_inter(){
        Log.d(TAG,"show_inter");
        inter_show_count ++ ;
        if(!ad_in_shenhe()){
            // The loop reschedules itself before choosing what to show. Every Nth call shows a
            // full video instead; for example count 6 with N = 3 does. N = 0 throws
            // ArithmeticException.
            post_show_inter(MetaParams.show_inter_loop_time + MathUtils.get_random_int(0,15000));
            if(inter_show_count % MetaParams.show_full_video_count_in_inter == 0){
                post_show_full_video(500);
                return ;
            }
        }

        // When ad_in_shenhe() is true, the loop is not rescheduled and only this one attempt is
        // queued. InterAd applies its own timing checks.
        InterAd.post_show_ad(500);
    }

    public static void onRewardVideoFailed(int def_type){

        RewardUtils.rewardFailed(def_type);

    }
    public static void onRewardVideoSuccess(int def_type){

        RewardUtils.giveReward(def_type);

    }

    public static void post_init_ad_oncreate(long time){
        mHandler.removeMessages(INIT_AD_ONCREATE);
        mHandler.sendEmptyMessageDelayed(INIT_AD_ONCREATE,time);
    }
    public static void init_ad_oncreate(long time){
        Log.d(TAG,"show mate inter ad post_show_inter2");

        if(ad_in_shenhe()){
            return ;
        }

        BannerAd.post_show_ad(time);
        post_show_inter(time);
    }

    /**
     * Side effect: when is_in_danger_city is set, NO_AD_TIME is raised to at least 60000 for the
     * rest of the process. mContext must be set first, and a non-numeric version code throws
     * NumberFormatException.
     */
    public static boolean ad_in_shenhe(){
        if(MetaParams.is_in_danger_city){

            //免广告时间至少60秒
            if(Long.parseLong(MetaParams.NO_AD_TIME) < 60000){
                MetaParams.NO_AD_TIME = "60000";
            }
        }


        return Long.parseLong(ApkUtils.getVersionCode(mContext)) >= Parms.web_config_version
                || MetaParams.is_in_danger_city;
    }

}
