/*
 * Plays a video from a URL under a bold titled top bar with a close button that pops the back
 * stack. newInstance stores the title and URL as arguments, and initView reads them back,
 * attaching a MediaController for playback controls and starting playback at once.
 */
package com.zenvira.wlnPublic.module.main;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.util.Utils;

public class VideoViewFragment extends BaseFragment {

    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private static final String EXTRA_URL = "EXTRA_URL";

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.videoView)
    VideoView mVideoView;

    public static VideoViewFragment newInstance(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TITLE, title);
        bundle.putString(EXTRA_URL, url);
        VideoViewFragment fragment = new VideoViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_videoview;
    }

    @Override
    public void initView() {
        // Without arguments the top bar stays untitled and has no close button.
        if (getArguments() != null) {
            String url = getArguments().getString(EXTRA_URL);

            mTopBar.setTitle(getArguments().getString(EXTRA_TITLE))
                    .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTopBar.addLeftImageButton(R.drawable.icon_close_black, R.id.qmui_topbar_item_left_back)
                    .setOnClickListener(v -> popBackStack());
            // An empty or missing URL leaves the video view idle, while the title and close button
            // still appear.
            if (!Utils.isEmpty(url)) {
                mVideoView.setVideoPath(url);
                mVideoView.setMediaController(new MediaController(getActivity()));
                mVideoView.start();
            }
        }
    }
}
