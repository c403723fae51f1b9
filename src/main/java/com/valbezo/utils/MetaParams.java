package com.valbezo.utils;

/**
 * Ad settings. Times are in ms; the string values are parsed where they are read.
 */
public class MetaParams {

    // Set by MetaPlayGameApi.onCreate when the game starts.
    public static long game_start_time = 0;
    /**
     * Ads stay blocked for this many ms after game_start_time. "0" blocks nothing.
     */
    public static String NO_AD_TIME = "0";

    /**
     * While true, the review gate stays closed whatever the version.
     */
    public static boolean is_in_danger_city = false;

    public static String NEED_BANNER_AD = "1";
    // "0": no banner while the review gate is closed.
    public static String Local_NEED_BANNER_AD = "0";
    public static String BANNER_AD_POS = "1";

    public static String INTER_AD_POS = "2";
    public static String INTER_AD_INTERVAL_TIME = "30000";
    public static long show_inter_loop_time = 30000;
    /**
     * The interstitial loop shows a full video in place of every third interstitial.
     */
    public static int show_full_video_count_in_inter = 3;

    public static String FULL_VIDEO_POS = "3";
    public static String FULL_VIDEO_INTERVAL_TIME = "60000";
    /**
     * Every third full video is swapped for a rewarded video.
     */
    public static String REWARD_VIDEO_SHOW_WHEN_FULL_VIDEO_SHOW_COUNT = "3";
    /**
     * Chance in percent (0 to 100) that a full video is swapped for a rewarded video.
     */
    public static int show_reward_video_rate_in_full_video = 0;

    public static String REWARD_VIDEO_POS = "4";
}
