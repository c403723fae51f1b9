/*
 * Copies the app's private data folder, the parent of getFilesDir(), into Download/<package name>
 * under the app's external files folder on a background thread. It hands both paths to
 * MainUtils.copyDir2Dst, which walks the tree recursively. Failures are only logged, so a partial
 * copy can remain.
 */
package com.valbezo.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * Copies the app's data directory to <the app's own external files folder>/Download/<package name>,
 * skipping "lib" entries.
 */
class DataBackupThread extends Thread {
    final Context context;

    DataBackupThread(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        super.run();
        String local_src_path;
        try {
            // The parent of the files folder is the app's whole data folder, so sibling folders of
            // files are copied as well.
            local_src_path = context.getFilesDir().getParent();
            Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            String dst_path;
            try {
                dst_path = context.getExternalFilesDir(null)
                        + File.separator
                        + MainUtils.SAVE_DATA_PATH
                        + File.separator
                        + context.getPackageName();
                MainUtils.copyDir2Dst(
                        context,
                        local_src_path, dst_path);
            } catch (Exception e) {
                Log.e("xyz", e.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
