/*
 * Drives GameActivity through Robolectric and the script bridge. setUp resets the static flags the
 * activity reads and brings the activity to the resumed state. script sends one message, then
 * drains the main looper so the posted handler runs. The tests check settings loaded at launch,
 * consent starting Umeng and ads only once, and rewards held until resume, by counting log lines
 * per tag.
 */
package com.valbezo;

import static com.valbezo.Logs.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.telephony.TelephonyManager;

import com.cocos.lib.JsbBridge;
import com.valbezo.utils.Ad233Api;
import com.valbezo.utils.Params;
import com.valbezo.utils.Parms;
import com.valbezo.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    private ActivityController<GameActivity> controller;

    @Before
    public void setUp() {
        // Static fields keep their values between tests in the same JVM, so they are reset before
        // each build.
        Ad233Api.yinsiOK = false;
        Params.launchPause = false;
        Parms.UMENG_KEY = "";
        Parms.UMENG_CHANNEL = "";
        ShadowLog.clear();
        controller = Robolectric.buildActivity(GameActivity.class).create().start().resume();
    }

    private void script(String arg0, String arg1) {
        JsbBridge.sendToNative(arg0, arg1);
        // CocoMsg posts every message to the main looper, so nothing is handled until the looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchLoadsSettingsStoresLoginAndRegistersTheBridge() {
        // Values read from the config file at launch.
        assertEquals("umeng_app_key", Parms.UMENG_KEY);
        assertEquals("meta", Parms.UMENG_CHANNEL);
        assertTrue(PreferenceUtils.getBoolean(controller.get(), "has_login", false, "utils_config"));

        script("umeng_event", "cc-login-home");
        assertEquals(1, count("MobclickAgent_xyz", "onEvent : login , label : home"));
    }

    @Test
    public void consentStartsUmengAndAdsOnceAndLifecycleReachesThem() {
        TelephonyManager tm = controller.get().getSystemService(TelephonyManager.class);
        // A ready SIM is neither absent nor unknown, so it counts as inserted once consent is
        // given.
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        Parms.has_sim_insert = false;
        controller.pause();
        // Before consent, pausing leaves launchPause false; after consent, the same pause sets it.
        assertFalse(Params.launchPause);
        controller.resume();

        script("yinsiOK", "");
        // Consent is sent twice so that the counts of 1 below show the start-up work runs only
        // once.
        script("yinsiOK", "");

        assertTrue(Parms.has_sim_insert);
        assertTrue(PreferenceUtils.getString(controller.get(), "userid", "", "utils_config").startsWith("userid"));
        assertEquals(1, count("UpushApi_xyz_xyz", "pushAgent.register ===>  success"));
        assertEquals(1, count("MetaFullVideoUtils_xyz", "init MetaVideoUtils success"));
        assertEquals(1, count("SouGouApi_xyz", "on resume"));

        controller.pause();
        assertTrue(Params.launchPause);
        controller.resume();
        assertFalse(Params.launchPause);
    }

    @Test
    public void rewardReachesTheScriptAndWaitsForResume() {
        script("yinsiOK", "");
        script("show_reward", "");
        assertEquals(1, count("JsbBridge_xyz", "script receives : reward , ok"));

        // While paused, the second reward is held for two seconds; after resume it reaches the
        // script within one more second.
        controller.pause();
        script("show_reward", "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, count("JsbBridge_xyz", "script receives : reward , ok"));
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, count("JsbBridge_xyz", "script receives : reward , ok"));
    }
}
