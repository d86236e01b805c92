package com.zenvira.wlnPublic.glide;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Glide缓存工具
 * Reads and clears the app's image cache: Glide's disk and memory caches and the rest of the app's
 * cache folders.
 */
public class GlideCacheUtil {

    /** Glide's folder as set in GlideConfiguration. */
    private static final String GLIDE_CACHE_DIR = "image_cache";

    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    private GlideCacheUtil() {
    }

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    private static Context context() {
        return com.blankj.utilcode.util.Utils.getApp();
    }

    /**
     * 清除Glide磁盘缓存
     * Glide only clears its disk cache off the main thread; from the main thread a worker does it
     * and this waits for it, so a size read right after shows the cleared state.
     */
    public void cleanCatchDisk() {
        final Context context = context();
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Glide.get(context).clearDiskCache();
            return;
        }
        Thread worker = new Thread(() -> Glide.get(context).clearDiskCache());
        worker.start();
        try {
            worker.join(5000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * 清除Glide内存缓存, main thread only.
     */
    public void clearCacheMemory() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context()).clearMemory();
        }
    }

    /**
     * 清除应用缓存目录
     * Deletes everything else in the internal and external cache folders; Glide's own folders are
     * left to cleanCatchDisk, which clears them without breaking Glide's open journal.
     */
    public void clearCacheDiskSelf() {
        Context context = context();
        clearCacheDir(context.getCacheDir());
        clearCacheDir(context.getExternalCacheDir());
    }

    private static void clearCacheDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (GLIDE_CACHE_DIR.equals(name) || DiskCache.Factory.DEFAULT_DISK_CACHE_DIR.equals(name)) {
                continue;
            }
            deleteFolderFile(file.getAbsolutePath(), true);
        }
    }

    /**
     * 获取缓存大小
     *
     * @return the size of the internal and external cache folders, e.g. "1.25MB"
     */
    public String getCacheSize() {
        Context context = context();
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /**
     * 获取文件夹大小
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 删除指定目录下的文件
     *
     * @param filePath       file or folder
     * @param deleteThisPath also delete the folder itself, not only what is in it
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteFolderFile(child.getAbsolutePath(), true);
                }
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }

    /**
     * 格式化单位
     */
    public static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        if (unit == 0) {
            return (long) size + units[0];
        }
        return new BigDecimal(size).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }
}
