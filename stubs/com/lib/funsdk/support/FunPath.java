// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.funsdk.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.lib.sdk.struct.SDK_SYSTEM_TIME;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Folders on the phone for pictures, recordings and downloads, under the app's external files
 * folder (its internal one when there is none). FunSupport.init sets them up.
 */
public class FunPath {
    public static String PATH_PHOTO = defaultRoot() + File.separator + "photo";
    public static String PATH_VIDEO = defaultRoot() + File.separator + "video";
    public static String PATH_DOWNLOAD_CACHE = defaultRoot() + File.separator + "download_cache";

    private static String defaultRoot() {
        return System.getProperty("java.io.tmpdir") + File.separator + "funsdk";
    }

    public static void init(Context context, String packageName) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File base = new File(root, "funsdk");
        PATH_PHOTO = mkdirs(new File(base, "photo"));
        PATH_VIDEO = mkdirs(new File(base, "video"));
        PATH_DOWNLOAD_CACHE = mkdirs(new File(base, "download_cache"));
    }

    private static String mkdirs(File dir) {
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** A new recording path for the device: PATH_VIDEO/&lt;sn&gt;_&lt;millis&gt;.mp4. */
    public static String getRecordPath(String devSn) {
        mkdirs(new File(PATH_VIDEO));
        return PATH_VIDEO + File.separator + devSn + "_" + System.currentTimeMillis() + ".mp4";
    }

    /** A new picture path for the device: PATH_PHOTO/&lt;sn&gt;_&lt;millis&gt;.jpg. */
    public static String getPhotoPath(String devSn) {
        mkdirs(new File(PATH_PHOTO));
        return PATH_PHOTO + File.separator + devSn + "_" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * File name for a download of a storage-card file, from its times: "yyyyMMddHHmmss-HHmmss",
     * then "_thumb.jpg" for its picture, or ".jpg" (type 1) or ".mp4".
     */
    public static String getDownloadFileNameByData(H264_DVR_FILE_DATA data, int type, boolean thumbnail) {
        SDK_SYSTEM_TIME b = data.st_3_beginTime;
        SDK_SYSTEM_TIME e = data.st_4_endTime;
        String name = String.format(Locale.US, "%04d%02d%02d%02d%02d%02d-%02d%02d%02d",
                b.st_0_year, b.st_1_month, b.st_2_day, b.st_4_hour, b.st_5_minute, b.st_6_second,
                e.st_4_hour, e.st_5_minute, e.st_6_second);
        if (thumbnail) {
            return name + "_thumb.jpg";
        }
        return name + (type == 1 ? ".jpg" : ".mp4");
    }

    /** The file's size in bytes, 0 when it does not exist. */
    public static int isFileExists(String path) {
        File file = path == null ? null : new File(path);
        return file != null && file.isFile() ? (int) Math.min(Integer.MAX_VALUE, file.length()) : 0;
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    /**
     * Writes a JPEG picture of what the device shows: a dark frame with the given lines of text.
     * False when it cannot be written.
     */
    public static boolean writeFrame(String path, int width, int height, String... lines) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 16), Math.max(height, 16), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(28, 32, 38));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(Math.max(12, height / 12f));
        float y = paint.getTextSize() * 1.5f;
        for (String line : lines) {
            if (line != null) {
                canvas.drawText(line, paint.getTextSize(), y, paint);
                y += paint.getTextSize() * 1.4f;
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
        }
        return file.isFile();
    }

    /**
     * Writes a recording. No video travels in this SDK, so the file holds a short description of
     * the clip (device, source and time span). False when it cannot be written.
     */
    public static boolean writeRecording(String path, String... lines) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        StringBuilder text = new StringBuilder("FUNSDK-RECORDING\n");
        for (String line : lines) {
            text.append(line).append('\n');
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (IOException e) {
            return false;
        }
        return true;
    }
}
