package com.zenvira.wlnPublic.module.login.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.imagegetter.UrlImageGetter;
import com.zzhoujay.html.Html;

import java.util.Objects;

/**
 * Shows a title and an HTML body, both passed in the arguments, under a top bar with a close
 * button.
 */
public class HtmlTextFragment extends BaseFragment {

    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private static final String EXTRA_CONTENT = "EXTRA_CONTENT";

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    /**
     * Use this factory so initView finds both strings under EXTRA_TITLE and EXTRA_CONTENT.
     */
    public static HtmlTextFragment newInstance(String title, String content) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TITLE, title);
        bundle.putString(EXTRA_CONTENT, content);
        HtmlTextFragment fragment = new HtmlTextFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            mTopBar.setTitle(getArguments().getString(EXTRA_TITLE)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTopBar.addLeftImageButton(R.drawable.icon_close_black, R.id.qmui_topbar_item_left_back)
                    .setOnClickListener(v -> popBackStack());
            String content = getArguments().getString(EXTRA_CONTENT);
            // Null or empty content skips parsing and leaves the text view as the layout set it.
            if (!Utils.isEmpty(content)) {
                // UrlImageGetter loads inline images into mTvContent; requireNonNull throws if the
                // fragment is no longer attached.
                mTvContent.setText(Html.fromHtml(content, 0, new UrlImageGetter(mTvContent,
                        Objects.requireNonNull(getActivity())), null));
            }
        }
    }

    @Override
    public QMUIFragment.TransitionConfig onFetchTransitionConfig() {
        // Slides in from the bottom, matching the close icon rather than a back arrow.
        return SLIDE_TRANSITION_BOTTOM;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_html_text;
    }
}
