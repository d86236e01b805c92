/*
 * Binds VideoViewFragment's top bar and video view by id, each required to exist with the stated
 * type. unbind works once, nulling both fields; a second call throws IllegalStateException because
 * the target has already been cleared.
 */
package com.zenvira.wlnPublic.module.main;

import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class VideoViewFragment_ViewBinding implements Unbinder {
    private VideoViewFragment target;

    public VideoViewFragment_ViewBinding(VideoViewFragment target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", VideoView.class);
    }

    @Override
    public void unbind() {
        VideoViewFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTopBar = null;
        target.mVideoView = null;
    }
}
