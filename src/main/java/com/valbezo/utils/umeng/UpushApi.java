/*
 * Wraps the Umeng SDKs for analytics, push and remote config behind static calls. onAppCreate
 * requests the OAID asynchronously, loads or creates a persisted user id, sets up remote config,
 * initializes Umeng and registers for push with messageHandler attached. Remote values are copied
 * into Parms by get_remote_config, both from the activation listener and from onCreate. Methods
 * share the static mContext, which onAppCreate or onCreate must set before the preference helpers
 * or onUmengEvent run.
 */
package com.valbezo.utils.umeng;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.valbezo.utils.MainUtils;
import com.valbezo.utils.NumberUtils;
import com.valbezo.utils.Parms;
import com.valbezo.utils.PreferenceUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.cconfig.RemoteConfigSettings;
import com.umeng.cconfig.UMRemoteConfig;
import com.umeng.cconfig.listener.OnConfigStatusChangedListener;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

public class UpushApi {
	private static final String TAG = "UpushApi_xyz";

	public static Context mContext;
	public static int random_seed = 0;

	public static boolean has_event_login = false;

	public static String global_oaid = "";

	private static String userid = "";

	public static void onAppCreate(Context context) {
		mContext = context;

		UMConfigure.getOaid(mContext, new OnGetOaidListener() {
			@Override
			public void onGetOaid(String oaid) {
				// The listener may fire after onAppCreate returns, so global_oaid keeps its
				// initial value until then.
				global_oaid = oaid;
				MainUtils.show_log(TAG, " oaid is : " + oaid);
			}
		});
		// The random value only seeds the default user id, so a new seed each launch does not
		// change an id that is already saved.
		random_seed = MainUtils.get_random_int(Integer.MAX_VALUE);

		// 读取已保存的userid，没有则随机生成一个并保存
		userid = PreferenceUtils.getString(mContext, "userid", "userid" + random_seed, "utils_config");
		PreferenceUtils.setString(mContext, "userid", userid, "utils_config");

		// 管理远程配置
		init_remote_config();

		MainUtils.show_log(TAG, "umeng key is : " + Parms.UMENG_KEY);
		UMConfigure.preInit(mContext.getApplicationContext(), Parms.UMENG_KEY, Parms.UMENG_CHANNEL);
		UMConfigure.init(mContext.getApplicationContext(), Parms.UMENG_KEY, Parms.UMENG_CHANNEL,
				UMConfigure.DEVICE_TYPE_PHONE, null);

		PushAgent mPushAgent = PushAgent.getInstance(mContext.getApplicationContext());
		mPushAgent.register(new UPushRegisterCallback() {

			@Override
			public void onSuccess(String deviceToken) {
				MainUtils.show_log(TAG, "pushAgent.register ===>  success : " + deviceToken);
			}

			@Override
			public void onFailure(String errCode, String errDesc) {
				MainUtils.show_log(TAG, "pushAgent.register ===>  onFailure : " + errCode + "  =====> " + errDesc);
			}
		});
		// messageHandler is a static field initialized when the class loads, so it already exists
		// when it is attached here.
		mPushAgent.setMessageHandler(messageHandler);
	}

	public static UmengMessageHandler messageHandler = new UmengMessageHandler() {
		@Override
		public Notification getNotification(Context context, UMessage msg) {
			if (msg.builder_id == 1) {
				MainUtils.show_log(TAG, "getNotification msg.builder_id : " + msg.builder_id);
			}
			MainUtils.show_log(TAG, "getNotification msg.builder_id : " + msg.builder_id);
			return super.getNotification(context, msg);
		}

		@Override
		public void dealWithCustomMessage(final Context context, final UMessage msg) {
			super.dealWithCustomMessage(context, msg);
			// Click tracking for custom messages is posted to the main thread instead of running
			// inside the callback.
			new Handler(Looper.getMainLooper()).post(new Runnable() {

				@Override
				public void run() {
					// 自定义消息的点击统计
					UTrack.getInstance(context).trackMsgClick(msg);
				}
			});

		}

	};

	public static void onCreate(Context context) {
		mContext = context;
		PushAgent mPushAgent = PushAgent.getInstance(context.getApplicationContext());
		mPushAgent.onAppStart();
		// Activating the last fetched config first lets get_remote_config read the newest values.
		UMRemoteConfig.getInstance().activeFetchConfig();
		get_remote_config();
	}

	/**
	 * A missing key falls back to the default as text, so a default of 3 yields "3".
	 */
	public static String get_config_value(String key, Object def_value) {

		String the_str = UMRemoteConfig.getInstance().getConfigValue(key);
		MainUtils.show_log(TAG, key + "  ===>  " + the_str);
		if (the_str == null) {
			return "" + def_value;
		} else {
			return the_str;
		}
	}

	public static String get_config_value_with_suffix(String key, Object def_value) {
		// The channel is appended to the key, so with channel "X" the lookup is "share_urlX".
		key = key + Parms.UMENG_CHANNEL;
		String the_str = UMRemoteConfig.getInstance().getConfigValue(key);
		MainUtils.show_log(TAG, key + "  ===>  " + the_str);
		if (the_str == null) {
			return "" + def_value;
		} else {
			return the_str;
		}
	}

	// 管理远程配置
	public static void get_remote_config() {
		Parms.share_url = get_config_value("share_url", Parms.share_url);
		// The plain key is read first and its result becomes the default for the channel-specific
		// key, so a channel value overrides it and its absence keeps the plain value.
		Parms.share_url = get_config_value_with_suffix("share_url", Parms.share_url);

		Parms.need_vip_ad = get_config_value_with_suffix("need_vip_ad", Parms.need_vip_ad);
		Parms.no_ad_mode = get_config_value_with_suffix("no_ad_mode", Parms.no_ad_mode);
		// The current value is passed both as the lookup default and as the parse fallback, while
		// web_config_version below falls back to 0 instead.
		Parms.do_not_has_sim_in_shenhe = NumberUtils
				.parse_int(get_config_value_with_suffix("do_not_has_sim_in_shenhe", Parms.do_not_has_sim_in_shenhe),
						Parms.do_not_has_sim_in_shenhe);
		Parms.web_config_version = NumberUtils
				.parse_int(get_config_value_with_suffix("web_config_version", Parms.web_config_version), 0);
		Parms.vip_ad_loop_time = get_config_value_with_suffix("vip_ad_loop_time", Parms.vip_ad_loop_time);
	}

	// 是否是第一次拉取 umeng web config
	static public boolean is_first_get_umeng_web_config() {
		// Reads true until onActiveComplete has cleared the flag after a config activation.
		return PreferenceUtils.getBoolean(mContext, "first_get_umeng_web_config", true, "utils_config");
	}

	// 设置第一次拉取false
	static public void set_is_first_get_umeng_web_config_false() {
		PreferenceUtils.setBoolean(mContext, "first_get_umeng_web_config", false, "utils_config");
	}

	static public void init_remote_config() {
		// 初始化云配置模块
		UMRemoteConfig.getInstance().init(mContext.getApplicationContext());

		// 开启自动更新模式
		RemoteConfigSettings settings = new RemoteConfigSettings.Builder().setAutoUpdateModeEnabled(true).build();
		UMRemoteConfig.getInstance().setConfigSettings(settings);

		// Fetching and activation are two steps: a finished fetch triggers activation, and only
		// the activation callback copies values into Parms and clears the first-fetch flag.
		UMRemoteConfig.getInstance().setOnNewConfigfecthed(new OnConfigStatusChangedListener() {
			// 网络请求返回时调用
			@Override
			public void onFetchComplete() {
				Log.i(TAG, "onFetchComplete");
				// 将拉取到的配置写入内存
				UMRemoteConfig.getInstance().activeFetchConfig();
			}

			// 新的配置写入内存后调用
			@Override
			public void onActiveComplete() {
				Log.i(TAG, "new config actived");
				MainUtils.show_log(TAG, "test : " + UMRemoteConfig.getInstance().getConfigValue("test"));
				MainUtils.show_log(TAG, "test2 : " + UMRemoteConfig.getInstance().getConfigValue("test2"));
				get_remote_config();
				set_is_first_get_umeng_web_config_false();
			}
		});
	}

	public static void onResume() {
	}

	public static void onUmengEvent(String event_id, String label) {
		// An empty label is sent as "normal".
		if (label.equals("")) {
			label = "normal";
		}

		Log.i(TAG, "event_id : " + event_id + ", label : " + label);

		MobclickAgent.onEvent(mContext, event_id, label);
	}

	public static void deal_cocos_event(String event_name) {
		// The name is split on "-" and its second and third parts are used, so "cocos-login-first"
		// sends id "login" with label "first"; a name with fewer than three parts throws
		// ArrayIndexOutOfBoundsException.
		String id = event_name.split("-")[1];
		String label1 = event_name.split("-")[2];

		UpushApi.onUmengEvent(id, label1);
	}
}
