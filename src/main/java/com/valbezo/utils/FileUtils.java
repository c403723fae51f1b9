/*
 * Static file helpers: existence and free-space checks, reading a zip entry's uncompressed size
 * from an asset stream, locating native libraries, copying asset trees and streams onto disk, and
 * appending text to files. Several methods store the passed Context in the shared mContext field,
 * and getSdcardAvailableSize formats its log through that field, so a Context must be set first
 * through init or one of those methods. Errors are mostly printed and turned into null, 0 or false
 * rather than thrown.
 */
package com.valbezo.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetFileDescriptor;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;

@SuppressWarnings("all")
public class FileUtils {
    private static final String TAG = "FileUtils_xyz";

    /**
     * Last Context handed to init or to any asset method; each such call overwrites it.
     */
    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    public static String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();

    public static boolean canShowLog = true;

    public static boolean exist_file(String file_path) {
        File file = new File(file_path);
        return file.exists();
    }

    public static long getSdcardAvailableSize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize;
        long availableBlocks;
        // Above API 18 the long getters are used, so block counts past the int range are not cut
        // off.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSizeLong();
            availableBlocks = stat.getAvailableBlocksLong();
        } else {
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
        }
        // Free bytes are block size times free blocks, e.g. 4096 × 1,000,000 = 4,096,000,000,
        // which is why the product is a long.
        long availableSize = blockSize * availableBlocks;
        showLog(TAG, "Sdcard 剩余空间 : " + Formatter.formatFileSize(mContext, availableSize));
        return availableSize;
    }

    /**
     * Returns a size only for asset names ending in .save, read from the first zip entry's local
     * header. Other names, a missing asset (null stream, so the read throws and is caught) or a
     * read failure give 0. The stream is closed by try-with-resources in every case.
     */
    public static long getAssetsBeCopyDataSize(Context context, String asset_file_name) {
        mContext = context;
        try (InputStream is = getAssetsFileInputStream(context, asset_file_name)) {
            if (asset_file_name.endsWith(".save")) {
                return getZipFileUncompressSize(is);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Joins the app's native library folder with libname, which must be the full file name. The
     * field is read reflectively first, with the public field as the fallback when that throws; a
     * null result falls back to /data/data/<package>/lib.
     */
    public static String get_so_path(Context context, String libname) {
        String dataDir = null;
        final ApplicationInfo appInfo = context.getApplicationInfo();
        try {
            Field field = appInfo.getClass().getDeclaredField("nativeLibraryDir");
            dataDir = (String) field.get(appInfo);
        } catch (Exception e) {
            dataDir = context.getApplicationInfo().nativeLibraryDir;
        }
        if (dataDir == null) {
            dataDir = "/data/data/" + context.getPackageName() + "/lib";
        }

        return dataDir + File.separator + libname;
    }

    /**
     * Reads only the head of a zip stream: the PK signature, then the uncompressed-size field of
     * the first local file header. A non-zip start closes the stream and throws to the caller; an
     * IOException is swallowed and yields 0.
     */
    public static long getZipFileUncompressSize(InputStream fis) throws Exception {
        byte[] buffer = new byte[2];
        try {
            fis.read(buffer);
            String fileEncode = new String(buffer, 0, 2);
            if (!fileEncode.equals("PK")) {// 判断是否为zip压缩文件。
                fis.close();
                throw new Exception("这个文件不是有效的 zip 压缩包");
            }
            // 2 + 20 = 22 bytes are consumed, so the four bytes read next are offsets 22 to 25, the
            // uncompressed size in the local file header.
            buffer = new byte[20];
            fis.read(buffer); // 跳过后续 20 个字节
            byte[] buffer4 = new byte[4];
            fis.read(buffer4);

            // 按小端序拼出 4 字节的大小
            long uncompressSource = 0;
            // Little-endian assembly: 16*16 is 256, so bytes b0..b3 weigh 1, 256, 65536 and
            // 16777216; e.g. bytes 00 10 00 00 give 4096. The top byte is widened to long first
            // because 255 × 16777216 would overflow an int.
            uncompressSource += buffer4[0] & 255;
            uncompressSource += ((buffer4[1] & 255) * 16 * 16);
            uncompressSource += ((buffer4[2] & 255) * 16 * 16 * 16 * 16);
            uncompressSource += ((long) (buffer4[3] & 255) * 16 * 16 * 16 * 16 * 16 * 16);
            return uncompressSource;
        } catch (IOException e) {
            fis.close();
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * The caller owns and must close the returned stream; a missing asset is logged and null comes
     * back.
     */
    public static InputStream getAssetsFileInputStream(Context context, String localUrl) {
        InputStream fis = null;
        mContext = context;
        try {
            fis = mContext.getAssets().open(localUrl);
            return fis;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, localUrl + " not found...");
        }
        return fis;
    }


    /**
     * Reverses the byte order of a 32-bit int: each pass takes the lowest byte and shifts it in
     * from the low end, e.g. 0x12345678 becomes 0x78563412. Masking with 255 keeps sign bits from
     * the right shift out of the result, which is negative when the input's low byte is 0x80 or
     * more.
     */
    public static int yiwei(int byteEncode) {
        int result = 0;
        for (int i = 0; i < 4; i++) {
            result = (result << 8) + (byteEncode & 255);
            byteEncode = byteEncode >> 8;
        }

        return result;
    }

    /**
     * Returns null when the asset cannot be opened as a descriptor, such as when it is stored
     * compressed in the package.
     */
    public static AssetFileDescriptor getAssetFileDescriptor(Context context, String musicPath) {
        AssetFileDescriptor fd = null;
        mContext = context;
        try {
            fd = mContext.getAssets().openFd(musicPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fd;
    }

    /**
     * Appends UTF-8 text to filePath + fileName; the two are joined without a separator, so
     * filePath must end with one. makeFile has already tried to create the file, so the branch
     * below, which uses mkdirs for all missing parents, runs only if that attempt failed.
     */
    public static void writeTxtToFile(String strContent, String filePath, String fileName) {
        makeFile(filePath, fileName);
        String strFilePath = filePath + fileName;
        try {
            File file = new File(strFilePath);
            if (!file.exists()) {
                MainUtils.show_log(TAG, "创建文件: " + strFilePath);
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // Mode rwd writes through to storage on each write, and seeking to the current length
            // turns the write into an append.
            try (RandomAccessFile raf = new RandomAccessFile(file, "rwd")) {
                raf.seek(file.length());
                raf.write(strContent.getBytes("utf8"));
            }
        } catch (IOException e) {
            e.printStackTrace();
            MainUtils.show_log(TAG, "写入错误: " + e.toString());
        }
    }

    /**
     * Creates a single folder level via makeDirectory, then an empty file; on an IOException the
     * File object is still returned although nothing exists on disk.
     */
    public static File makeFile(String filePath, String fileName) {

        File file = null;
        makeDirectory(filePath);
        try {
            file = new File(filePath + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
            MainUtils.show_log(TAG, "生成文件错误: " + e.toString());
        }
        return file;
    }

    /**
     * mkdir makes one level only, so a missing parent leaves the folder uncreated without any
     * error.
     */
    public static void makeDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
            MainUtils.show_log(TAG, "生成文件夹错误: " + e.toString());
        }

    }

    private String read_file_content(String path) {
        String value = "file path not find";
        try {
            File file = new File(path);
            int length = (int) file.length();
            byte[] temp = new byte[length];
            FileInputStream fis = new FileInputStream(file);
            fis.read(temp);
            fis.close();
            value = new String(temp, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * An asset path that lists entries is treated as a directory and copied recursively. Anything
     * else is opened as a file. An empty asset directory therefore takes the file branch, where
     * open throws and false is returned. A failed nested copy stops the copy and yields false too.
     */
    public static boolean copyFilesFassets(Context context, String oldPath,
                                           String newPath) {
        try {
            Log.e(TAG, "src path : " + oldPath);
            Log.e(TAG, "dst path : " + newPath);
            String fileNames[] = context.getAssets().list(oldPath);// 获取assets目录下的所有文件及目录名
            if (fileNames.length > 0) {// 如果是目录
                File file = new File(newPath);
                file.mkdirs();// 如果文件夹不存在，则递归
                for (String fileName : fileNames) {
                    if (!copyFilesFassets(context, oldPath + File.separator + fileName, newPath
                            + File.separator + fileName)) {
                        return false;
                    }
                }
            } else {// 如果是文件

                try (InputStream is = context.getAssets().open(oldPath);
                     FileOutputStream fos = new FileOutputStream(new File(newPath))) {

                    // A 4 MB buffer; each chunk is flushed before the next read.
                    int size = 1024 * 1024 * 4;
                    byte[] buffer = new byte[size];

                    int byteCount = 0;
                    while ((byteCount = is.read(buffer)) != -1) {// 循环从输入流读取 buffer字节
                        fos.write(buffer, 0, byteCount);// 将读取的输入流写入到输出流
                        fos.flush();// 刷新缓冲区
                    }
                    fos.flush();// 刷新缓冲区
                }
            }
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    public static void save_input_stream_2_file(InputStream is, String save_path) {
        // try (is; ...) closes the caller's stream as well, so callers must not reuse it
        // afterwards.
        try (is; FileOutputStream fos = new FileOutputStream(save_path)) {
            int size = 1024 * 1024 * 2;
            byte[] buffer = new byte[size];

            int byteCount = 0;
            while ((byteCount = is.read(buffer)) > 0) {// 循环从输入流读取 buffer字节
                fos.write(buffer, 0, byteCount);// 将读取的输入流写入到输出流
                fos.flush();// 刷新缓冲区
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void showLog(String tag, String log) {
        if (canShowLog) {
            Log.e(tag + "_xyz", log);
        }
    }
}
