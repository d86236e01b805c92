/*
 * Shows a title bar and renders an HTML string from its arguments in a WebView created at runtime.
 * The static factories put the title and content into the argument Bundle. initView reads them
 * back, builds and configures the WebView, and adds it to the bound mLayout. Link taps go through
 * HelloWebViewClient, which keeps http and https pages in the same view, and onDestroy takes the
 * WebView apart.
 */
package com.zenvira.wlnPublic.module.main;

import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.util.Utils;

import java.util.Objects;

public class WebViewFragment extends BaseFragment {
    private static final String EXTRA_URL = "EXTRA_URL";
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_CONTENT = "EXTRA_CONTENT";
    /**
     * Created only in initView when the content is non-empty, so it can still be null at
     * onDestroy, which checks for that.
     */
    private WebView mWebView;
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.layout)
    LinearLayout mLayout;

    public static WebViewFragment newInstance(String title, String content) {
        Bundle args = new Bundle();
        args.putString(EXTRA_TITLE, title);
        args.putString(EXTRA_CONTENT, content);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static WebViewFragment newInstance(String title, String extraUrl, String content) {
        Bundle args = new Bundle();
        args.putString(EXTRA_TITLE, title);
        args.putString(EXTRA_URL, extraUrl);
        args.putString(EXTRA_CONTENT, content);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // Without arguments nothing is set up, leaving the top bar untitled and the layout as
        // inflated.
        if (null != getArguments()) {
            mTopBar.setTitle(getArguments().getString(EXTRA_TITLE)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTopBar.addLeftImageButton(R.drawable.icon_close_black, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> popBackStack());
            String content = getArguments().getString(EXTRA_CONTENT);
            // Empty content, as Utils.isEmpty judges it, leaves mLayout's inflated children in
            // place. Otherwise they are removed so the WebView is the layout's only child.
            if (!Utils.isEmpty(content)) {
                mLayout.removeAllViews();
                //文章内容
                mWebView = new WebView(Objects.requireNonNull(getActivity()).getApplicationContext());
                WebSettings webSettings = mWebView.getSettings();
                webSettings.setDefaultTextEncodingName("utf-8");
                webSettings.setJavaScriptEnabled(true);
                webSettings.setDomStorageEnabled(true);
                webSettings.setAllowFileAccess(false);
                // setMixedContentMode exists only from API 21, hence the version check.
                if (Build.VERSION.SDK_INT >= 21) {
                    mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }
                mWebView.setWebViewClient(new HelloWebViewClient());
                mWebView.setBackgroundColor(Color.TRANSPARENT);
                mWebView.setVerticalScrollBarEnabled(false);
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                // The content is read as UTF-8 HTML, and relative links in it resolve against
                // about:blank.
                mWebView.loadDataWithBaseURL("about:blank", content, "text/html", "utf-8", null);
                mLayout.addView(mWebView);
            }
        }
    }

    private static class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String scheme = url == null ? null : Uri.parse(url).getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                view.loadUrl(url);
            }
            return true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mWebView) {
            // The WebView is detached from its parent first, because destroy must not be called
            // while the view is still attached to the view hierarchy.
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.destroy();
            // Nulling the field makes a later onDestroy skip this block.
            mWebView = null;
        }
    }

    @Override
    public QMUIFragment.TransitionConfig onFetchTransitionConfig() {
        // QMUI reads this to choose the enter and exit animations, so this fragment slides in from
        // the bottom.
        return SLIDE_TRANSITION_BOTTOM;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_webview;
    }
}
