package com.zenvira.wlnPublic.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.zenvira.wlnPublic.BuildConfig;
import com.zenvira.wlnPublic.api.update.UpdateService;

import java.io.File;

/**
 * 版本检查
 * Reads the installed version, compares it with the server's, and installs a downloaded update.
 */
public class CheckAppCodeUtils {

    private static final String TAG = "CheckAppCodeUtils";

    private CheckAppCodeUtils() {
    }

    private static Context context() {
        return com.blankj.utilcode.util.Utils.getApp();
    }

    /**
     * 获取当前版本名
     * Falls back to the build's version name when the package manager has none.
     */
    public static String queryVersionName() {
        try {
            Context context = context();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (!TextUtils.isEmpty(info.versionName)) {
                return info.versionName;
            }
        } catch (Exception e) {
            Log.w(TAG, "queryVersionName: " + e);
        }
        return BuildConfig.VERSION_NAME;
    }

    /**
     * 比较版本
     * Compares the installed version with serverVersion part by part ("1.0.10" is newer than
     * "1.0.9"; a leading "V" and missing parts count as 0).
     *
     * @return -1 when the server has a newer version, 0 when equal (or serverVersion is empty),
     * 1 when the installed one is newer
     */
    public static int compareVersion(String serverVersion) {
        if (TextUtils.isEmpty(serverVersion)) {
            return 0;
        }
        String[] local = strip(queryVersionName()).split("\\.");
        String[] server = strip(serverVersion).split("\\.");
        int length = Math.max(local.length, server.length);
        for (int i = 0; i < length; i++) {
            long l = i < local.length ? leadingNumber(local[i]) : 0;
            long s = i < server.length ? leadingNumber(server[i]) : 0;
            if (l != s) {
                return l < s ? -1 : 1;
            }
        }
        return 0;
    }

    private static String strip(String version) {
        String v = version == null ? "" : version.trim();
        if (v.startsWith("V") || v.startsWith("v")) {
            v = v.substring(1);
        }
        return v;
    }

    /** "3-beta" gives 3; a part without leading digits gives 0. */
    private static long leadingNumber(String part) {
        int end = 0;
        while (end < part.length() && end < 18 && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }

    /**
     * 安装
     * Opens the system installer on the apk that UpdateService downloaded from url.
     *
     * @return false when that apk is not there or no installer could be started
     */
    public static boolean install(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Context context = context();
        File apk = UpdateService.getApkFile(context, url);
        if (!apk.isFile()) {
            Log.w(TAG, "install: no downloaded apk for " + url);
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apk);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "install failed", e);
            return false;
        }
    }
}
