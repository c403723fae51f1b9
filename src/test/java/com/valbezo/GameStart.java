package com.valbezo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cocos.lib.JsbBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start: plays the host. Robolectric builds GameActivity as Android would, the script messages
 * of -Dscript (name or name:argument, comma-separated) go through the bridge as the game's script
 * would send them, the main looper runs for -Dseconds in step with real time, then the activity is
 * paused and destroyed. The log goes to stdout. Not a test: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        ActivityController<GameActivity> controller =
                Robolectric.buildActivity(GameActivity.class).create().start().resume();

        // An unset property splits to one empty string, which the isEmpty check skips.
        for (String message : System.getProperty("script", "").split(",")) {
            if (!message.isEmpty()) {
                // Limit 2 keeps later colons in the argument: "umeng_event:cc-a:b" sends "cc-a:b".
                String[] parts = message.split(":", 2);
                JsbBridge.sendToNative(parts[0], parts.length > 1 ? parts[1] : "");
            }
        }

        // Runs 10 seconds when -Dseconds is not set.
        long end = System.currentTimeMillis() + Long.parseLong(System.getProperty("seconds", "10")) * 1000;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(100);
            // Sleeping and advancing by the same 100 ms keeps the looper clock close to real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        controller.pause().stop().destroy();
    }
}
