/*
 * Shows a title and an HTML body passed in through intent extras, sliding the screen in from the
 * bottom on open and back out on every close path. create packs the two strings under EXTRA_TITLE
 * and EXTRA_CONTENT, and onCreate reads them back. It sets a bold top-bar title and a close
 * button, then renders the body into a TextView whose inline images are fetched by UrlImageGetter.
 */
package com.zenvira.wlnPublic.module.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.imagegetter.UrlImageGetter;
import com.zzhoujay.html.Html;

public class HtmlTextActivity extends AppCompatActivity {

    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private static final String EXTRA_CONTENT = "EXTRA_CONTENT";

    public static void create(Activity activity, String title, String content) {
        Intent intent = new Intent(activity, HtmlTextActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        setContentView(R.layout.fragment_html_text);
        QMUITopBarLayout topBar = findViewById(R.id.top_bar);
        TextView mTvContent = findViewById(R.id.tv_content);
        // The enter animation slides in from the bottom while the previous screen stays still; the
        // close button, onBackPressed and onDestroy all request the matching slide_out_bottom
        // exit.
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.anim_no);

        if (getIntent() != null) {
            topBar.setTitle(getIntent().getStringExtra(EXTRA_TITLE))
                    .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            topBar.addLeftImageButton(R.drawable.icon_close_black, R.id.qmui_topbar_item_left_back)
                    .setOnClickListener(v -> {
                                finish();
                            overridePendingTransition(R.anim.anim_no, R.anim.slide_out_bottom);
                    });

            String content = getIntent().getStringExtra(EXTRA_CONTENT);
            // An empty or missing body leaves the TextView blank instead of parsing nothing.
            if (!Utils.isEmpty(content)) {
                // Flags 0 picks the default parsing mode, and no custom tag handler is supplied.
                mTvContent.setText(Html.fromHtml(content
                        , 0
                        , new UrlImageGetter(mTvContent, this)
                        , null));
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_no, R.anim.slide_out_bottom);
    }

    @Override
    protected void onDestroy() {
        overridePendingTransition(R.anim.anim_no, R.anim.slide_out_bottom);
        super.onDestroy();
    }
}
