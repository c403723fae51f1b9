package com.valbezo.utils.umeng;

import static com.valbezo.Logs.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.umeng.message.entity.UMessage;
import com.valbezo.utils.Parms;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UpushApiTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Parms.UMENG_CHANNEL = "meta";
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        // Cleared so a later test's config fetch finds no file and only logs that.
        System.clearProperty("umeng.config");
    }

    @Test
    public void remoteConfigPrefersTheChannelKeyAndClearsTheFirstFetchFlag() throws Exception {
        File config = folder.newFile("remote.properties");
        Files.write(config.toPath(), ("share_url=plain\nshare_urlmeta=channel\nneed_vip_ad=plain\n"
                + "web_config_versionmeta=abc\n").getBytes("UTF-8"));
        System.setProperty("umeng.config", config.getPath());
        Parms.web_config_version = 13;
        Parms.need_vip_ad = "0";

        UpushApi.onAppCreate(context);
        // Still true here, because the stub posts its fetch to the main looper and no config has
        // arrived yet.
        assertTrue(UpushApi.is_first_get_umeng_web_config());
        // Runs the posted fetch, after which the values are expected to be applied and the flag
        // cleared.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("channel", Parms.share_url);
        // The file holds only the plain need_vip_ad key, and the preset 0 is expected to stay.
        assertEquals("0", Parms.need_vip_ad);
        // The non-numeric abc under the channel key is expected to leave the version at 0, down
        // from 13.
        assertEquals(0, Parms.web_config_version);
        assertFalse(UpushApi.is_first_get_umeng_web_config());
    }

    @Test
    public void emptyEventLabelGoesAsNormal() {
        UpushApi.mContext = context;
        UpushApi.onUmengEvent("level", "");
        assertEquals(1, count("MobclickAgent_xyz", "onEvent : level , label : normal"));
    }

    @Test
    public void pushRegistersTracksCustomMessageClicksAndBuildsNotifications() {
        UpushApi.onAppCreate(context);
        // The stub register answers onSuccess at once, so no idling is needed before this check.
        assertEquals(1, count("UpushApi_xyz_xyz", "pushAgent.register ===>  success"));

        UMessage message = new UMessage();
        message.builder_id = 1;
        UpushApi.messageHandler.dealWithCustomMessage(context, message);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, count("UTrack_xyz", "trackMsgClick"));
        assertNotNull(UpushApi.messageHandler.getNotification(context, message));
    }
}
