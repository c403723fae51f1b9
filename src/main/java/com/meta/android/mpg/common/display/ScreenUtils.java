package com.meta.android.mpg.common.display;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class ScreenUtils {

    /**
     * Rounds up to the next of 1.0, 1.5, 2.0 or 3.0 and keeps values above 3.0. For example 1.2
     * becomes 1.5, 2.75 becomes 3.0 and 3.5 stays 3.5. Zero and negative values become 1.0.
     */
    private static float normalizeScale(float scale) {
        if (scale <= 1.0f) {
            scale = 1.0f;
        } else if (scale <= 1.5f) {
            scale = 1.5f;
        } else if (scale <= 2.0f) {
            scale = 2.0f;
        } else if (scale <= 3.0f) {
            scale = 3.0f;
        }
        return scale;
    }

    /**
     * 获取归一化缩放密度，不大于3.0时向上取到 (1.0, 1.5, 2.0, 3.0) 之一，大于3.0时保持原值
     *
     * @see DisplayMetrics#scaledDensity
     */
    private static float getNormalizedScale(Context context) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;

        return normalizeScale(scale);
    }

    /**
     * dp值转换为px
     *
     * @param dp 密度无关像素
     *
     * @return 屏幕像素
     */
    public static int dpToPx(Context context, float dp) {
        float scaledDensity = getNormalizedScale(context);
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For example
        // 5dp at scale 1.5 gives 7.5 + 0.5, which is 8.
        return (int) (dp * scaledDensity + 0.5f);
    }

    /**
     * 拿到屏幕宽高
     * @return int[0] == width
     *         int[1] == height
     */
    public static int[] getScreenSize(Context context) {
        int[] screenSize = new int[2];
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
            screenSize[0] = outMetrics.widthPixels;
            screenSize[1] = outMetrics.heightPixels;
            // This also caches the orientation for isLandscape. Without a window service the
            // result stays {0, 0} and the cache is left unchanged.
            isPortrait = (screenSize[0] < screenSize[1]);
        }
        return screenSize;
    }

    private static Boolean isPortrait;

    /**
     * 获取状态栏高度
     *
     * @param context 上下文
     *
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        try {
            Resources resources = context.getResources();
            int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = 0;
            if (resId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resId);
            } else {
                statusBarHeight = dpToPx(context, 24);
            }

            return statusBarHeight;
        } catch (Throwable e) {

        }
        // Only reached when the lookup throws. It falls back to the same 24dp used when the
        // resource is absent.
        return dpToPx(context, 24);
    }

    /**
     * 是否横屏，优先使用上次获取屏幕宽高时记录的方向
     */
    public static boolean isLandscape(Context context) {
        // The cached orientation wins, so this keeps the last getScreenSize result until that
        // method runs again.
        if (isPortrait != null) {
            return !isPortrait;
        }
        int[] screenSize = getScreenSize(context);
        return screenSize[0] > screenSize[1];
    }

}
