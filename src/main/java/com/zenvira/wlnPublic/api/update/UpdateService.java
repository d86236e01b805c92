/*
 * Each start intent names a url. onStartCommand records the url in mDownloading, picks the target
 * with getApkFile and runs download on its own thread, so the main thread never blocks on the
 * network. download streams the body to a temp file, renames it onto the target and reports
 * through the listener. When the thread ends, it posts back to the main thread to drop the url and
 * stop the service once no download is left, so mDownloading only changes on the main thread.
 */
package com.zenvira.wlnPublic.api.update;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenvira.wlnPublic.util.MD5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载新版本
 * Downloads the new app's apk into the app's download folder (getApkFile) and reports start,
 * progress, success and failure through an UpdateProgressListener. With isSendBroadcast the
 * listener sends them as local broadcasts with action ACTION_UPDATE: extra "status" 0 with
 * "progress" 0..100 while downloading, 1 when done and -1 on failure. Installing is left to the
 * caller (CheckAppCodeUtils.install with the same url).
 */
public class UpdateService extends Service {

    /**
     * Sent through LocalBroadcastManager, so receivers must register with the local manager to see
     * it.
     */
    public static final String ACTION_UPDATE = "com.chaodewang.UPDATE_APP";
    public static final String EXTRA_STATUS = "status";
    public static final String EXTRA_PROGRESS = "progress";

    /**
     * Values of EXTRA_STATUS; progress is sent as 100 with STATUS_SUCCESS and as 0 with
     * STATUS_ERROR.
     */
    public static final int STATUS_DOWNLOADING = 0;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_ERROR = -1;

    /**
     * Extra keys written by Builder.build and read by onStartCommand; both sides must change
     * together.
     */
    private static final String KEY_DOWNLOAD_URL = "downloadUrl";
    private static final String KEY_SEND_BROADCAST = "isSendBroadcast";

    /**
     * Urls now being downloaded. A plain HashSet is not thread-safe, so it is only touched on the
     * main thread.
     */
    private final Set<String> mDownloading = new HashSet<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Built in onCreate, before any onStartCommand, and shared by every download thread.
     */
    private OkHttpClient mClient;

    @Override
    public void onCreate() {
        super.onCreate();
        // The read timeout limits each read, not the whole transfer, so a long but steady apk
        // download does not time out.
        mClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra(KEY_DOWNLOAD_URL);
        // An intent without a url still stops the service when no other download is running.
        if (url == null || url.isEmpty()) {
            stopIfIdle();
            return START_NOT_STICKY;
        }
        // A second start for a url that is still downloading is ignored; the running download
        // keeps reporting.
        if (!mDownloading.add(url)) {
            return START_NOT_STICKY;
        }
        boolean sendBroadcast = intent.getBooleanExtra(KEY_SEND_BROADCAST, false);
        // One listener per download, so each download keeps its own broadcast flag.
        UpdateProgressListener listener = new BroadcastProgressListener(sendBroadcast);
        File target = getApkFile(this, url);
        new Thread(() -> {
            download(url, target, listener);
            // Runs after both success and failure, because download catches its own errors.
            // Posting keeps the removal on the same thread as the add in onStartCommand.
            mMainHandler.post(() -> {
                mDownloading.remove(url);
                stopIfIdle();
            });
        }, "UpdateService").start();
        // START_NOT_STICKY: if the process is killed, the service is not restarted and an
        // interrupted download is not resumed; it must be started again.
        return START_NOT_STICKY;
    }

    private void stopIfIdle() {
        if (mDownloading.isEmpty()) {
            stopSelf();
        }
    }

    /**
     * Writes to a ".tmp" file first, so the apk file only exists once complete.
     */
    private void download(String url, File target, UpdateProgressListener listener) {
        // Sent before connecting, so receivers see status 0 with progress 0 even when the request
        // then fails.
        listener.start();
        // Target is per url and mDownloading blocks a second thread for that url, so no two
        // threads write the same temp file.
        File temp = new File(target.getPath() + ".tmp");
        Request request = new Request.Builder().url(url).build();
        try (Response response = mClient.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                // A non-2xx reply or a missing body becomes an IOException and goes through the
                // same catch as any other failure.
                throw new IOException("HTTP " + response.code());
            }
            // contentLength is -1 when the server sends no length; then no update calls are made,
            // only start and then success or error.
            long total = body.contentLength();
            long done = 0;
            int lastProgress = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        // Worked in long so large files cannot overflow. For example, 3,000,000 of
                        // 12,000,000 bytes gives 25. Only changed values are sent, at most about
                        // one per percent, and 0 is not repeated after start.
                        int progress = (int) (done * 100 / total);
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            listener.update(progress);
                        }
                    }
                }
            }
            // An older apk for the same url is removed first, since File.renameTo may fail when
            // the destination exists.
            if (target.exists() && !target.delete()) {
                throw new IOException("cannot replace " + target);
            }
            if (!temp.renameTo(target)) {
                throw new IOException("cannot move " + temp + " to " + target);
            }
            listener.success();
        } catch (Exception e) {
            e.printStackTrace();
            temp.delete();
            listener.error();
        }
    }

    /**
     * 安装包路径
     * The file the apk from url is saved to: one file per url in the app's download folder.
     */
    public static File getApkFile(Context context, String url) {
        // getExternalFilesDir returns null when external storage is unavailable; then internal
        // storage is used.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name comes from MD5Utils.md5(url), so the same url always maps to the same file and
        // a new url gets a new file.
        return new File(dir, "update_" + MD5Utils.md5(url) + ".apk");
    }

    /**
     * Turns the download's callbacks into local broadcasts when asked to.
     */
    private class BroadcastProgressListener implements UpdateProgressListener {
        /**
         * When false, send returns at once; the download still runs but reports nothing.
         */
        private final boolean mSendBroadcast;

        BroadcastProgressListener(boolean sendBroadcast) {
            mSendBroadcast = sendBroadcast;
        }

        @Override
        public void start() {
            send(STATUS_DOWNLOADING, 0);
        }

        @Override
        public void update(int progress) {
            send(STATUS_DOWNLOADING, progress);
        }

        @Override
        public void success() {
            send(STATUS_SUCCESS, 100);
        }

        @Override
        public void error() {
            send(STATUS_ERROR, 0);
        }

        private void send(int status, int progress) {
            if (!mSendBroadcast) {
                return;
            }
            Intent intent = new Intent(ACTION_UPDATE);
            intent.putExtra(EXTRA_STATUS, status);
            intent.putExtra(EXTRA_PROGRESS, progress);
            // Safe to call from the download thread; LocalBroadcastManager delivers to receivers
            // on the main thread.
            LocalBroadcastManager.getInstance(UpdateService.this).sendBroadcast(intent);
        }
    }

    /**
     * Starts a download: UpdateService.Builder.create(url).setIsSendBroadcast(true).build(context).
     */
    public static class Builder {
        private final String downloadUrl;
        private boolean isSendBroadcast;

        /**
         * Private, so create is the only way to get a Builder.
         */
        private Builder(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public static Builder create(String downloadUrl) {
            return new Builder(downloadUrl);
        }

        /**
         * 是否发送进度广播
         */
        public Builder setIsSendBroadcast(boolean isSendBroadcast) {
            this.isSendBroadcast = isSendBroadcast;
            return this;
        }

        /**
         * A null context does nothing and returns the builder. Otherwise each call starts the
         * service again, which onStartCommand ignores while that url is still downloading.
         */
        public Builder build(Context context) {
            if (context == null) {
                return this;
            }
            Intent intent = new Intent(context, UpdateService.class);
            intent.putExtra(KEY_DOWNLOAD_URL, downloadUrl);
            intent.putExtra(KEY_SEND_BROADCAST, isSendBroadcast);
            context.startService(intent);
            return this;
        }
    }
}
