/*
 * Exercises the ad gates and loops on the application context with Robolectric's paused main
 * looper. Each test sets MetaParams and Parms, calls a module or feeds one of its listeners, and
 * advances virtual time with idle. It then counts the ad SDK's log lines to see which positions
 * were requested.
 */
package com.valbezo.utils;

import static com.valbezo.Logs.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.valbezo.ad233.BannerAd;
import com.valbezo.ad233.InterAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** The review gate and the ad loops: banner, interstitial, full-screen and rewarded video. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /**
     * Tag under which the ad SDK logs each show call and its position.
     */
    private static final String SDK = "MetaAdApi_xyz";

    /**
     * Static ad settings and counters keep their values across tests, so every module is recreated
     * and each value is reset. web_config_version 13 leaves the review gate open.
     */
    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        AdManager.init_context(context);
        BannerAd.onCreate(context);
        InterAd.onCreate(context);
        MetaFullVideoUtils.onCreate(context);
        MetaVideoUtils.onCreate(context);
        RewardUtils.onCreate(context);
        Params.launchPause = false;
        Parms.web_config_version = 13;
        MetaParams.is_in_danger_city = false;
        MetaParams.game_start_time = 0;
        MetaParams.NO_AD_TIME = "0";
        MetaParams.NEED_BANNER_AD = "1";
        MetaParams.Local_NEED_BANNER_AD = "0";
        MetaParams.INTER_AD_INTERVAL_TIME = "0";
        MetaParams.INTER_AD_POS = "2";
        MetaParams.FULL_VIDEO_POS = "3";
        MetaParams.FULL_VIDEO_INTERVAL_TIME = "0";
        MetaParams.REWARD_VIDEO_SHOW_WHEN_FULL_VIDEO_SHOW_COUNT = "3";
        MetaParams.show_reward_video_rate_in_full_video = 0;
        MetaParams.show_full_video_count_in_inter = 3;
        AdManager.inter_show_count = 0;
        MetaFullVideoUtils.full_video_has_showed_count = 0;
        ShadowLog.clear();
    }

    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void reviewGateComparesVersionCodeAndDangerCity() {
        // Ads are off while the version code is at or above web_config_version, so true at 12 and
        // false at 13 pin the test app's version code at 12.
        Parms.web_config_version = 12;
        assertTrue(AdManager.ad_in_shenhe());
        Parms.web_config_version = 13;
        assertFalse(AdManager.ad_in_shenhe());

        // A danger city closes the gate whatever the version. It also turns a NO_AD_TIME of "0"
        // into "60000", but leaves a value that is already set, such as "90000".
        MetaParams.is_in_danger_city = true;
        assertTrue(AdManager.ad_in_shenhe());
        assertEquals("60000", MetaParams.NO_AD_TIME);
        MetaParams.NO_AD_TIME = "90000";
        AdManager.ad_in_shenhe();
        assertEquals("90000", MetaParams.NO_AD_TIME);
    }

    @Test
    public void bannerShowsAndComesBackAMinuteAfterCloseOrFailure() {
        BannerAd.show_ad();
        assertEquals(1, count(SDK, "showBannerAd pos : 1"));

        // A close or a failed show schedules another banner about a minute later, so idling for 61
        // s reaches it.
        BannerAd.mListener.onAdClose();
        idle(61);
        assertEquals(2, count(SDK, "showBannerAd pos : 1"));

        BannerAd.mListener.onAdShowFailed(1, "no fill");
        idle(61);
        assertEquals(3, count(SDK, "showBannerAd pos : 1"));
    }

    @Test
    public void bannerSwitchesAndTimesBlockItUntilTheRetry() {
        // Three separate blocks: the banner switch is off, the review gate is closed, and the game
        // is still inside a 600000 ms no-ad window. None of them reaches the SDK.
        MetaParams.NEED_BANNER_AD = "0";
        BannerAd.show_ad();
        MetaParams.NEED_BANNER_AD = "1";
        Parms.web_config_version = 12;
        BannerAd.show_ad();
        Parms.web_config_version = 13;
        MetaParams.NO_AD_TIME = "600000";
        MetaParams.game_start_time = System.currentTimeMillis();
        BannerAd.show_ad();
        assertEquals(0, count(SDK, "showBannerAd"));

        // Once the window is cleared, the pending retry shows one banner within 71 s.
        MetaParams.NO_AD_TIME = "0";
        idle(71);
        assertEquals(1, count(SDK, "showBannerAd"));

        // With INTER_AD_INTERVAL_TIME at 600000, a direct show_ad just after a banner makes no new
        // SDK call.
        MetaParams.INTER_AD_INTERVAL_TIME = "600000";
        BannerAd.show_ad();
        assertEquals(1, count(SDK, "showBannerAd"));
    }

    @Test
    public void bannerCloseInReviewWaitsFourMinutes() {
        // In review, the close retry waits four minutes: nothing by 200 s, and one show_ad by 241
        // s.
        Parms.web_config_version = 12;
        BannerAd.mListener.onAdClose(true);
        idle(200);
        assertEquals(0, count("BannerAd_xyz", "show_ad"));
        idle(41);
        assertEquals(1, count("BannerAd_xyz", "show_ad"));
    }

    @Test
    public void interstitialLoopShowsAFullVideoInPlaceOfEveryThird() {
        // With show_full_video_count_in_inter at 3, the third of three calls one second apart
        // becomes a full-screen video. That gives two interstitials and one video.
        for (int i = 0; i < 3; i++) {
            AdManager.show_inter();
            idle(1);
        }
        assertEquals(2, count(SDK, "showInterstitialAd pos : 2"));
        assertEquals(1, count(SDK, "showVideoAd pos : 3"));

        // The loop shows another interstitial within 46 more seconds.
        idle(46);
        assertEquals(3, count(SDK, "showInterstitialAd pos : 2"));
    }

    @Test
    public void interstitialInReviewIsOneAttemptWithoutLoop() {
        // A closed gate allows one attempt and starts no loop; even after 100 s there is only one
        // SDK call and one show_inter log line.
        Parms.web_config_version = 12;
        AdManager.show_inter();
        idle(100);
        assertEquals(1, count(SDK, "showInterstitialAd"));
        assertEquals(1, count("AdManager_XYZ", "show_inter"));

        Parms.web_config_version = 13;
        // Position "0" turns the interstitial off, so the SDK count stays at 1.
        MetaParams.INTER_AD_POS = "0";
        InterAd.show_ad();
        assertEquals(1, count(SDK, "showInterstitialAd"));
    }

    @Test
    public void fullVideoGates() {
        // The no-ad window and position "0" each block the full-screen video.
        MetaParams.NO_AD_TIME = "600000";
        MetaParams.game_start_time = System.currentTimeMillis();
        MetaFullVideoUtils.show_video(-1);
        MetaParams.NO_AD_TIME = "0";
        MetaParams.FULL_VIDEO_POS = "0";
        MetaFullVideoUtils.show_video(-1);
        assertEquals(0, count(SDK, "showVideoAd"));

        MetaParams.FULL_VIDEO_POS = "3";
        MetaFullVideoUtils.show_video(-1);
        // With a 60000 ms interval, a second show right after the first is dropped.
        MetaParams.FULL_VIDEO_INTERVAL_TIME = "60000";
        MetaFullVideoUtils.show_video(-1);
        assertEquals(1, count(SDK, "showVideoAd pos : 3"));
    }

    @Test
    public void everyThirdFullVideoAndTheRateSwapItForARewardedVideo() {
        // With the swap count at 3, the third full-screen request goes to the rewarded slot,
        // position 4.
        for (int i = 0; i < 3; i++) {
            MetaFullVideoUtils.show_video(-1);
        }
        assertEquals(2, count(SDK, "showVideoAd pos : 3"));
        assertEquals(1, count(SDK, "showVideoAd pos : 4"));

        // Rate 100 swaps every full-screen request for a rewarded one. No reward reaches the
        // script because the type is -1.
        MetaParams.show_reward_video_rate_in_full_video = 100;
        MetaFullVideoUtils.show_video(-1);
        idle(1);
        assertEquals(2, count(SDK, "showVideoAd pos : 4"));
        assertEquals(0, count("JsbBridge_xyz", "reward"));
    }

    @Test
    public void failedFullVideoReportsAndClearsTheInterval() {
        // A failed full-screen show with type 1 still reports a reward to the script and resets
        // the type to -1.
        MetaFullVideoUtils.show_video(1);
        MetaParams.FULL_VIDEO_INTERVAL_TIME = "60000";
        MetaFullVideoUtils.mListener.onAdShowFailed(1, "no fill");
        assertEquals(1, count("JsbBridge_xyz", "script receives : reward , ok"));
        assertEquals(-1, MetaFullVideoUtils.video_type);

        // The failure also clears the interval, so this show goes through despite
        // FULL_VIDEO_INTERVAL_TIME being 60000.
        MetaFullVideoUtils.show_video(-1);
        assertEquals(2, count(SDK, "showVideoAd pos : 3"));
    }
}
