/*
 * Carries reward outcomes to the Cocos script side through a static Handler. While
 * Params.launchPause is set, a call re-posts itself through the handler every 500 ms, keeping only
 * one pending message of that kind, until the flag clears. Once it runs, it calls two static
 * give_reward hooks by class name through ReflectUtils and sends "reward"/"ok" with JsbBridge.
 * onCreate must run before the overload that shows a Toast, because that overload needs mContext.
 */
package com.valbezo.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.cocos.lib.JsbBridge;

public class RewardUtils {

	private static final String TAG = "RewardUtils_xyz";

	private static final int HANDLER_REWARD_SUCCESS = 0;
	private static final int HANDLER_REWARD_FAILED = 1;

	private static Context mContext;

	/**
	 * The no-argument Handler binds to the looper of the thread that first loads this class;
	 * msg.arg1 carries the coin value back into the matching method.
	 */
	private static Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case HANDLER_REWARD_SUCCESS:
					giveReward(msg.arg1);
					break;
				case HANDLER_REWARD_FAILED:
					rewardFailed(msg.arg1);
					break;
				default:
					break;
			}
		}
	};

	public static void onCreate(Context context) {
		mContext = context;
	}

	public static void giveReward(int coinValue, boolean delay) {
		if(delay) {
			Message msg = mHandler.obtainMessage();
			msg.what = HANDLER_REWARD_SUCCESS;
			msg.arg1 = coinValue;
			// Clearing pending messages with the same what collapses repeated delayed calls to the
			// latest, e.g. two calls 100 ms apart deliver once, 500 ms after the second.
			mHandler.removeMessages(msg.what);
			mHandler.sendMessageDelayed(msg, 500);
		}else {
			giveReward(coinValue);
		}
	}

	public static void giveReward(int coinValue) {
		// Each retry re-enters here from handleMessage, so while paused the check repeats every
		// 500 ms.
		if(Params.launchPause){
			Log.e(TAG, "game on pause");
			Message msg = mHandler.obtainMessage();
			msg.what = HANDLER_REWARD_SUCCESS;
			msg.arg1 = coinValue;
			mHandler.removeMessages(msg.what);
			mHandler.sendMessageDelayed(msg,500);
			return;
		}
		// Zero passes; only negative values are dropped.
		if(coinValue <0){
			return;
		}
		try{
			// Each hook is optional: if its class or method is absent, ReflectUtils logs and
			// returns false, and the script message below is still sent.
			ReflectUtils.invoke_static_void_method("com.google.utils.OtherRewardUtils", "give_reward", new Class<?>[0], new Object[0]);
			ReflectUtils.invoke_static_void_method("gamelib.MyPostDoMethod", "give_reward", new Class<?>[]{boolean.class}, new Object[]{true});
			JsbBridge.sendToScript("reward", "ok");
		}catch (Exception e) {

		}
	}

	public static void rewardFailed(int coinValue) {
		if(Params.launchPause){
			Log.e(TAG, "game on pause");
			Message msg = mHandler.obtainMessage();
			msg.what = HANDLER_REWARD_SUCCESS;
			msg.arg1 = coinValue;
			mHandler.removeMessages(msg.what);
			mHandler.sendMessageDelayed(msg,500);
			return;
		}
		if(coinValue <0){
			return;
		}
		try{
			ReflectUtils.invoke_static_void_method("com.google.utils.OtherRewardUtils", "give_reward", new Class<?>[0], new Object[0]);
			ReflectUtils.invoke_static_void_method("gamelib.MyPostDoMethod", "give_reward", new Class<?>[]{boolean.class}, new Object[]{true});
			JsbBridge.sendToScript("reward", "ok");
		}catch (Exception e){

		}
	}

	public static void rewardFailed(int coinValue, String error) {
		// Relies on onCreate having set mContext.
		Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
		rewardFailed(coinValue);
	}
}
