/*
 * Calendar helpers that use the default time zone and locale, plus a new-day check. onCreate
 * stores the context and, only on its first call in the process, runs checkNewDay. checkNewDay
 * compares today's day-of-year with the value saved in the "utils_config" preferences, saves
 * today, and caches the outcome in is_new_day for get_is_new_day. checkNewDay needs mContext set
 * first.
 */
package com.valbezo.utils;

import android.content.Context;

import java.util.Calendar;

public class TimeUtils {

	public static String TAG = "TimeUtils";

	public static Context mContext;

	/**
	 * Stays true until checkNewDay has run.
	 */
	public static boolean is_new_day = true;

	public static boolean has_oncreate;

	public static void onCreate(Context context) {
		mContext = context;
		if(!has_oncreate){
			has_oncreate = true;
			checkNewDay();
		}
	}

	public static int get_month() {
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH is zero-based, so adding 1 gives 1 for January through 12 for December.
		return calendar.get(Calendar.MONTH) + 1;
	}

	public static int get_day_of_week() {
		Calendar calendar = Calendar.getInstance();
		// Sunday is 1 and Saturday is 7.
		return calendar.get(Calendar.DAY_OF_WEEK);
	}

	public static int get_hour_of_day() {
		Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.HOUR_OF_DAY);
	}

	public static int getTodayIndex() {
		Calendar calendar = Calendar.getInstance();
		// Restarts every year, e.g. January 1 is 1.
		return calendar.get(Calendar.DAY_OF_YEAR);
	}

	public static boolean get_is_new_day() {
		MainUtils.show_log(TAG, "is_new_day : " + is_new_day);
		return is_new_day;
	}

	public static boolean checkNewDay() {
		boolean isNewDay = false;
		int todayIndex = getTodayIndex();
		int lastDayTime = PreferenceUtils.getInt(mContext, "lastDayTime", 0,
				"utils_config");
		// 0 is the default for a missing preference and can never be a real day-of-year, which
		// starts at 1.
		if (lastDayTime == 0) {
			PreferenceUtils.setInt(mContext, "lastDayTime", todayIndex,
					"utils_config");
			isNewDay = true;
		} else if (todayIndex > lastDayTime) {
			PreferenceUtils.setInt(mContext, "lastDayTime", todayIndex,
					"utils_config");

			isNewDay = true;
		} else if (todayIndex == lastDayTime) {
			isNewDay = false;
		} else {
			// Today is below the saved value when the year has rolled over, e.g. 365 saved on
			// December 31 and 1 on January 1, so it counts as a new day.
			PreferenceUtils.setInt(mContext, "lastDayTime", todayIndex,
					"utils_config");

			isNewDay = true;
		}
		if (isNewDay) {
			MainUtils.show_log(TAG, "新的一天开始 : " + isNewDay + " - " + todayIndex);
		} else {
			MainUtils.show_log(TAG, "还没到新的一天 : " + isNewDay + " - " + todayIndex);
		}

		is_new_day = isNewDay;
		return isNewDay;
	}

	public static int get_current_year() {
		Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.YEAR);
	}
}
