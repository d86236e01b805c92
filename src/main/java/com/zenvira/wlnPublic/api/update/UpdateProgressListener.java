package com.zenvira.wlnPublic.api.update;

/**
 * Listener for one download's start, progress, success and failure.
 */
public interface UpdateProgressListener {
    /**
     * 开始下载
     */
    void start();

    /**
     * 更新进度
     *
     * @param progress 下载进度
     */
    void update(int progress);

    /**
     * 下载成功
     */
    void success();

    /**
     * 下载失败
     */
    void error();
}
