/*
 * Static app helpers: debug logging, random numbers, network checks, runtime storage permissions,
 * app name lookup, music volume, analytics events, and the recursive copy used to back up the data
 * folder. init stores the Context in mContext and starts the backup thread, and getApplicationName
 * and switch_sound read mContext, so init must run first. mHandler runs on the Looper of the
 * thread that first loads the class and finishes an Activity when sent CLOSE_APP.
 */
package com.valbezo.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class MainUtils {
    private static final String TAG = "MainUtils";
    private static Context mContext;

    public static void init(Context context) {
        mContext = context;

        backupSaveData(mContext);
    }


    /**
     * Sets is_debug to true before testing it, so every call logs, and showExceptionLog prints
     * from then on whatever the marker file said.
     */
    public static void show_log(String className, String message) {
        is_debug = true;
        if (is_debug) {
            Log.e(className + "_xyz", message);
        }
    }

    /**
     * Returns 0 to max-1; max must be positive or nextInt throws.
     */
    public static int get_random_int(int max) {
        Random random = new Random();
        return random.nextInt(max);
    }

    /**
     * Range is min inclusive to max exclusive, e.g. (3, 7) gives 3 to 6; max must exceed min.
     */
    public static int get_random_int(int min, int max) {
        Random random = new Random();
        return random.nextInt(max - min) + min;
    }

    public static void showExceptionLog(String className, Exception e) {
        if (is_debug) {
            e.printStackTrace();
            StackTraceElement[] elements = e.getStackTrace();
            for (int i = 0; i < elements.length; i++) {
                String error = elements[i].toString() + "\n";
                Log.e(className + "_xyz", error);
            }
        }
    }

    /**
     * Fixed at 0.0, so mistakeAction never returns true: Math.random() is never below 0.
     */
    public static double nativeMistakeRate() {
        return 0.00;
    }

    public static boolean mistakeAction() {
        return Math.random() < nativeMistakeRate();
    }


    /**
     * nextInt(100) gives 0 to 99, so a rate of 30 passes on 30 of the 100 values; 0 never passes
     * and 100 or more always does.
     */
    public static boolean can_show_ad_by_rate(int show_my_ad_rate) {
        int random_num = new Random().nextInt(100);

        show_log(TAG, "random num is : " + random_num);
        show_log(TAG, "can show rate num is : " + show_my_ad_rate);

        if (random_num < show_my_ad_rate)
            return true;
        return false;
    }

    /**
     * Scans every interface from getAllNetworkInfo and returns true at the first one in CONNECTED
     * state.
     */
    public static boolean isNetworkAvailable(Context context) {
        Context appContext = context.getApplicationContext();
        ConnectivityManager connectivityManager = (ConnectivityManager)
                appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
            if (networkInfo != null && networkInfo.length > 0) {
                for (int i = 0; i < networkInfo.length; i++) {
                    // 判断当前网络状态是否为连接状态
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        show_log(TAG, "网络连接正常~~~");
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static final int CLOSE_APP = 0;

    /**
     * Only CLOSE_APP is handled, and msg.obj must be an Activity for the cast; other codes, such
     * as the 1 posted by copyFile2where, pass through with no action.
     */
    private static Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CLOSE_APP:
                    ((Activity) msg.obj).finish();
                    break;
            }
        }
    };


    /**
     * The Context must be an Activity, since the handler casts it before finishing it.
     */
    public static void if_no_net_close_app(Context context) {
        if (!isNetworkAvailable(context)) {
            mHandler.sendMessage(mHandler.obtainMessage(CLOSE_APP, context));
        }
    }

    public final static String SAVE_DATA_PATH = "Download";
    public static String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static String DEBUG_FILE_NAME = "isDebugMode";
    /**
     * Debug logging starts on when a file named isDebugMode sits at the root of shared storage as
     * the class loads.
     */
    public static boolean is_debug = new File(sdCardPath + File.separator + DEBUG_FILE_NAME).exists();

    /**
     * Returns true below API 23 or when all three permissions are held; otherwise it requests the
     * missing ones with request code 1 and returns false, so the caller has to wait for the
     * permission result.
     */
    public static boolean isGrantExternalRW(Activity activity) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        final String[] requestPermissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE};


        //所需权限列表
        ArrayList<String> permissionList = new ArrayList<>();
        for (int i = 0; i < requestPermissions.length; i++) {
            String permission = requestPermissions[i];
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        if (permissionList.size() == 0) {
            return true;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = new String[permissionList.size()];
            for (int i = 0; i < permissionList.size(); i++) {
                permissions[i] = permissionList.get(i);
            }

            activity.requestPermissions(permissions, 1);
        } else {
            return true;
        }

        return false;
    }

    private static String[] getMyPermissions(Activity activity) {
        String[] permissions;
        try {
            PackageManager pckManager = activity.getPackageManager();
            PackageInfo packageInfo = pckManager.getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            permissions = packageInfo.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            permissions = new String[]{};
        }
        return permissions;
    }


    private static boolean has_backupSaveData = false;

    /**
     * Starts the copy of the data folder on its own thread and returns at once.
     */
    public static String backupSaveData(Context context) {
        has_backupSaveData = true;
        new DataBackupThread(context).start();
        return "data has backup";
    }

    /**
     * Mirrors the tree under local_src_path into dst_path, skipping any entry named lib at every
     * depth. Files go through copyFile2where, which creates parent folders, so empty folders are
     * not recreated; a failed file copy is logged and the walk continues.
     */
    public static void copyDir2Dst(Context context, String local_src_path, String dst_path) {
        File source_file_dir = new File(local_src_path);
        File[] files = source_file_dir.listFiles();
        for (File temp : files) {
            if (temp.getName().equals("lib")) {
                continue;
            }
            if (temp.isFile()) {
                String local_save_path = dst_path + File.separator + temp.getName();
                try {
                    copyFile2where(new FileInputStream(temp), local_save_path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                copyDir2Dst(context, temp.getAbsolutePath(), dst_path + File.separator + temp.getName());
            }

        }
    }

    /**
     * Copies the stream to save_path after creating its parent folders and closes both streams.
     * While copying it posts message code 1 to mHandler at most once per 500 ms.
     */
    public static void copyFile2where(InputStream is, String save_path) {

        File current_version_dir = new File(save_path).getParentFile();
        if (!current_version_dir.exists()) {
            current_version_dir.mkdirs();
        }
        try (is; FileOutputStream fos = new FileOutputStream(save_path)) {
            int size = 1024;
            byte[] buffer = new byte[size];

            int byteCount = 0;
            long time = System.currentTimeMillis();
            while ((byteCount = is.read(buffer)) > 0) {// 循环从输入流读取 buffer字节
                long new_time = System.currentTimeMillis();
                if (new_time - time > 500) {
                    mHandler.sendEmptyMessage(1);
                    time = new_time;
                }
                fos.write(buffer, 0, byteCount);// 将读取的输入流写入到输出流
                fos.flush();// 刷新缓冲区
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the label through mContext, so init must have run; any failure leaves the default "app
     * name".
     */
    public static String getApplicationName() {

        String appName = "app name";

        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = mContext.getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(
                    mContext.getPackageName(), 0);
            appName = (String) packageManager
                    .getApplicationLabel(applicationInfo);
        } catch (Exception e) {
        }
        return appName;
    }

    /**
     * Sets the music stream to index 50 or 0; the value is on the stream's own index scale, not a
     * percentage.
     */
    public static void switch_sound(boolean open) {
        try {
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager == null) {
                return;
            }
            if (open) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 50, AudioManager.FLAG_VIBRATE);
                show_log(TAG, "RINGING 取消静音");
            } else {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_VIBRATE);
                show_log(TAG, "RINGING 已被静音");
            }
        } catch (Exception e) {
            showExceptionLog(TAG, e);
        }

    }

    /**
     * Forwards an event id to the analytics SDK without extra attributes.
     */
    public static void onUmengEvent(Context context, String id) {
        MobclickAgent.onEvent(context, id);
    }
}
