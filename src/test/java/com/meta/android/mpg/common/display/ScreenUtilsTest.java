/*
 * Checks ScreenUtils under Robolectric: dp-to-pixel conversion against the display's scaled
 * density, screen size and landscape state after a configuration change, and status bar height
 * against the platform's own dimension.
 */
package com.meta.android.mpg.common.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void dpToPxUsesTheNormalizedScale() {
        // 10 dp is expected to give 15 px at scale 1.2, not 12, but 35 px at 3.5; the test name
        // calls this the normalized scale.
        context.getResources().getDisplayMetrics().scaledDensity = 1.2f;
        assertEquals(15, ScreenUtils.dpToPx(context, 10));
        context.getResources().getDisplayMetrics().scaledDensity = 3.5f;
        assertEquals(35, ScreenUtils.dpToPx(context, 10));
    }

    @Test
    public void screenSizeKeepsTheOrientation() {
        RuntimeEnvironment.setQualifiers("w320dp-h470dp-port");
        int[] size = ScreenUtils.getScreenSize(context);
        assertTrue(size[0] < size[1]);
        assertFalse(ScreenUtils.isLandscape(context));

        // isLandscape is asserted false right after the switch and true only after getScreenSize,
        // so getScreenSize is expected to refresh what isLandscape reports.
        RuntimeEnvironment.setQualifiers("w470dp-h320dp-land");
        assertFalse(ScreenUtils.isLandscape(context));
        size = ScreenUtils.getScreenSize(context);
        assertTrue(size[0] > size[1]);
        assertTrue(ScreenUtils.isLandscape(context));
    }

    @Test
    public void statusBarHeightIsTheSystemDimension() {
        // The platform's own resource id, whose pixel size serves as the expected value.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        assertTrue(ScreenUtils.getStatusBarHeight(context) > 0);
        assertEquals(context.getResources().getDimensionPixelSize(id), ScreenUtils.getStatusBarHeight(context));
    }
}
