package com.valbezo.utils;

/**
 * Global settings: the Umeng key and channel from global_config.properties, and the values that the
 * remote config sets.
 */
public class Parms {

    /**
     * Empty until launch reads global_config.properties.
     */
    public static String UMENG_KEY = "";
    public static String UMENG_CHANNEL = "";

    /**
     * After consent, true when a SIM is present.
     */
    public static boolean has_sim_insert = false;

    public static String share_url = "";
    public static String need_vip_ad = "0";
    public static String no_ad_mode = "0";
    public static int do_not_has_sim_in_shenhe = 0;
    // Ads stay off while the app's version code is at or above this value.
    public static int web_config_version = 0;
    public static String vip_ad_loop_time = "60000";
}
