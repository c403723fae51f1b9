package com.valbezo.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valbezo.utils.umeng.UpushApi;

public class Ad233Api {

    private final static String TAG = "SouGouApi_xyz";

    public static Context mContext;
    /**
     * The no-argument Handler uses the looper of the loading thread. Message type 1 does nothing.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int type = msg.what ;
            switch(type){
                case 1:
                    break;
            }
        }
    };

    public static void onCreate(Context context){

        mContext = context ;

        // Sets up the ad stack in a fixed order: the SIM check first, then rewards, ads and the
        // game API.
        Parms.has_sim_insert = ApkUtils.isSimCardInserted(mContext);

        RewardUtils.onCreate(mContext);
        AdManager.onCreate(mContext);
        MetaPlayGameApi.onCreate(mContext);

    }

    public static void onResume(){
        Params.launchPause = false;

        Log.e(TAG,"on resume");
        AdManager.onResume();
    }
    public static void onPause(){
        Params.launchPause = true;

        AdManager.onPause();
    }
    public static void onDestroy(){

        AdManager.onDestroy();

    }

    public static void post_show_reward(long time){
        AdManager.post_show_reward_video(1,time);
    }
    public static void post_show_inter(long time){
        AdManager.post_show_inter(time);
    }
    private static void check_net(){

    }



    public static boolean yinsiOK = false ;

    /**
     * Runs only once per process, because the flag is set before any work. mContext is the one
     * that HaoyouAPi.onCreate stored through tmp_onCreate.
     */
    public static void yinsiOK(){

        if(yinsiOK){
            return ;
        }
        yinsiOK = true ;

        Params.init_config(mContext);

        UpushApi.onAppCreate(mContext);
        UpushApi.onCreate(mContext);

        // Passes mContext back into onCreate, so the stored context is unchanged.
        onCreate(mContext);
        onResume();
    }

    /**
     * Always stores the context. It initialises the rest only when yinsiOK was already set in this
     * process.
     */
    public static void tmp_onCreate(Context context){

        mContext = context ;

        if(yinsiOK){
            Params.init_config(mContext);

            UpushApi.onAppCreate(mContext);
            UpushApi.onCreate(mContext);
            onCreate(mContext);
            onResume();
        }
    }

}
