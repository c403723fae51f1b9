/*
 * Forwards lifecycle calls and ad requests to Ad233Api and AdManager. onCreate stores a has_login
 * flag in the utils_config preferences and starts Ad233Api and CocoMsg; resume and pause are
 * forwarded only once Ad233Api.yinsiOK is true, while destroy is always forwarded.
 */
package com.valbezo.utils;

import android.content.Context;

public class HaoyouAPi {

    public static Context mContext;

    public static void onCreate(Context context) {
        mContext = context;
        PreferenceUtils.setBoolean(mContext, "has_login", true, "utils_config");
        Ad233Api.tmp_onCreate(mContext);
        CocoMsg.onCreate(mContext);
    }

    public static void onResume() {
        if (Ad233Api.yinsiOK) {
            Ad233Api.onResume();
        }
    }

    public static void onPause() {
        if (Ad233Api.yinsiOK) {
            Ad233Api.onPause();
        }
    }

    public static void onDestroy() {
        Ad233Api.onDestroy();
    }

    public static void post_show_reward(long random_time) {
        AdManager.post_show_reward_video(1, random_time);
    }

    public static void post_show_inter(long random_time) {
        AdManager.post_show_inter(random_time);
    }


}
