package com.zenvira.wlnPublic.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Bitmap helpers.
 */
public class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * 加载本地图片
     *
     * @return the decoded image, or null when the file is missing or not an image
     */
    public static Bitmap getLocalBitmap(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Bitmap转字节数组 (PNG)
     *
     * @param needRecycle recycle bmp once it is encoded
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        if (bmp == null) {
            return null;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
