// Small replacement for Umeng remote config (see README). The config server is a properties file
// on this machine, named by the system property umeng.config: init fetches it on the main looper,
// as a network answer would arrive, and activeFetchConfig makes the fetched values the active ones.
package com.umeng.cconfig;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.cconfig.listener.OnConfigStatusChangedListener;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class UMRemoteConfig {

    private static final String TAG = "UMRemoteConfig_xyz";

    private static final UMRemoteConfig INSTANCE = new UMRemoteConfig();

    private Properties active = new Properties();
    private Properties fetched;
    private OnConfigStatusChangedListener listener;

    public static UMRemoteConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        new Handler(Looper.getMainLooper()).post(this::fetch);
    }

    public void setConfigSettings(RemoteConfigSettings settings) {
    }

    public void setOnNewConfigfecthed(OnConfigStatusChangedListener listener) {
        this.listener = listener;
    }

    private void fetch() {
        String path = System.getProperty("umeng.config");
        if (path == null) {
            Log.i(TAG, "no config to fetch");
            return;
        }
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(path)) {
            properties.load(in);
        } catch (Exception e) {
            Log.e(TAG, "fetch failed : " + e);
            return;
        }
        fetched = properties;
        if (listener != null) {
            listener.onFetchComplete();
        }
    }

    public void activeFetchConfig() {
        if (fetched == null) {
            return;
        }
        active = fetched;
        fetched = null;
        if (listener != null) {
            listener.onActiveComplete();
        }
    }

    public String getConfigValue(String key) {
        return active.getProperty(key);
    }
}
