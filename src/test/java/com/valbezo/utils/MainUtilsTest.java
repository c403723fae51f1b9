/*
 * Tests MainUtils under Robolectric. The cases cover backing up the app's data folder to external
 * files, the random ad-rate check, closing the app when there is no network, storage permission
 * requests, Umeng events, the application name and the sound switch.
 */
package com.valbezo.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import com.valbezo.Logs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void initBacksTheDataFolderUpWithoutLib() throws Exception {
        // The parent of the files folder is the app's data folder, which init backs up.
        File data = new File(context.getFilesDir().getParent());
        new File(data, "files").mkdirs();
        Files.write(new File(data, "files/save.txt").toPath(), "s".getBytes());
        // The lib folder is written here only so the test can check that the backup leaves it out.
        new File(data, "lib").mkdirs();
        Files.write(new File(data, "lib/libgame.so").toPath(), "x".getBytes());

        MainUtils.init(context);

        // The backup lands under the app's own external files folder, in Download/<package>.
        File dst = new File(context.getExternalFilesDir(null), "Download/" + context.getPackageName());
        File save = new File(dst, "files/save.txt");
        // init copies in the background, so the test polls for up to 5 s, then waits 100 ms more
        // for the write to finish.
        for (int i = 0; i < 50 && !save.exists(); i++) {
            Thread.sleep(100);
        }
        Thread.sleep(100);
        assertEquals("s", new String(Files.readAllBytes(save.toPath())));
        assertFalse(new File(dst, "lib").exists());
        // Nothing may be written to a Download folder in shared external storage.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Download").exists());
    }

    @Test
    public void rateZeroNeverAndHundredAlwaysPasses() {
        // The check is random, so it runs fifty times: rate 0 must fail and rate 100 must pass on
        // every try.
        for (int i = 0; i < 50; i++) {
            assertFalse(MainUtils.can_show_ad_by_rate(0));
            assertTrue(MainUtils.can_show_ad_by_rate(100));
        }
    }

    @Test
    public void appClosesOnlyWithoutNetwork() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With a network present, if_no_net_close_app leaves the activity running.
        assertTrue(MainUtils.isNetworkAvailable(activity));
        MainUtils.if_no_net_close_app(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        // Every network is marked disconnected, after which the close takes effect once the main
        // looper is idled.
        for (NetworkInfo info : context.getSystemService(ConnectivityManager.class).getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        assertFalse(MainUtils.isNetworkAvailable(activity));
        MainUtils.if_no_net_close_app(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingStoragePermissionsAreRequested() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the phone-state permission is granted, so the check fails and requests exactly the
        // two storage permissions, in this order.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        assertFalse(MainUtils.isGrantExternalRW(activity));
        assertArrayEquals(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        assertTrue(MainUtils.isGrantExternalRW(activity));
    }

    @Test
    public void umengEventReachesAnalytics() {
        MainUtils.onUmengEvent(context, "level_up");
        assertEquals(1, Logs.count("MobclickAgent_xyz", "onEvent : level_up"));
    }

    @Test
    public void applicationNameAndSound() {
        MainUtils.init(context);
        // init must run first, since it supplies the context; "Game" is the test app's label.
        assertEquals("Game", MainUtils.getApplicationName());

        AudioManager audio = context.getSystemService(AudioManager.class);
        // Muting sets the music stream volume to 0, and unmuting raises it above 0.
        MainUtils.switch_sound(false);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        MainUtils.switch_sound(true);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 0);
    }
}
