/*
 * Checks that TimeUtils.checkNewDay reports a new day when the day stored under lastDayTime in
 * utils_config differs from today's index, and that it then stores today.
 */
package com.valbezo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    @Test
    public void newDayIsKeptInThePreferences() {
        Context context = RuntimeEnvironment.getApplication();
        TimeUtils.mContext = context;
        int today = TimeUtils.getTodayIndex();

        assertTrue(TimeUtils.checkNewDay());
        assertEquals(today, PreferenceUtils.getInt(context, "lastDayTime", 0, "utils_config"));
        assertFalse(TimeUtils.checkNewDay());

        // An earlier day, wrapping to 366 when today's index is 1, must count as a new day.
        PreferenceUtils.setInt(context, "lastDayTime", today > 1 ? today - 1 : 366, "utils_config");
        assertTrue(TimeUtils.checkNewDay());
        assertEquals(today, PreferenceUtils.getInt(context, "lastDayTime", 0, "utils_config"));

        // A stored 367, beyond any day index, must also count as new and be replaced by today.
        PreferenceUtils.setInt(context, "lastDayTime", 367, "utils_config");
        assertTrue(TimeUtils.checkNewDay());
        assertEquals(today, PreferenceUtils.getInt(context, "lastDayTime", 0, "utils_config"));
    }
}
