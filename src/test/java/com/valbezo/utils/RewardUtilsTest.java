/*
 * Robolectric tests of RewardUtils and MetaVideoUtils that check what reaches the game's script
 * through the JsbBridge log tag, and the toast shown on a failure.
 */
package com.valbezo.utils;

import static com.valbezo.Logs.count;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RewardUtilsTest {

    @Before
    public void setUp() {
        RewardUtils.onCreate(RuntimeEnvironment.getApplication());
        Params.launchPause = false;
        // Cleared so the log counts below see only lines written by the current test.
        ShadowLog.clear();
    }

    @Test
    public void negativeTypeGivesNothing() {
        RewardUtils.giveReward(-1);
        RewardUtils.rewardFailed(-1);
        // Neither a reward nor a failure for type -1 may leave any bridge line containing reward.
        assertEquals(0, count("JsbBridge_xyz", "reward"));
    }

    @Test
    public void failedRewardedVideoReportsItsType() {
        MetaVideoUtils.onCreate(RuntimeEnvironment.getApplication());
        MetaVideoUtils.video_type = 2;
        // A failed show while type 2 is pending is expected to send reward , ok once and reset the
        // type to -1.
        MetaVideoUtils.mListener.onAdShowFailed(1, "no fill");
        assertEquals(1, count("JsbBridge_xyz", "script receives : reward , ok"));
        assertEquals(-1, MetaVideoUtils.video_type);
    }

    @Test
    public void failureWithMessageShowsItAsToast() {
        RewardUtils.rewardFailed(1, "no video");
        assertEquals("no video", ShadowToast.getTextOfLatestToast());
    }
}
