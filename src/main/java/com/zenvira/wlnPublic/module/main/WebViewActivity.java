/*
 * Activity shell that opens WebViewFragment as its first fragment and gives R.id.web_view as the
 * container id its fragments are placed in.
 */
package com.zenvira.wlnPublic.module.main;

import android.os.Bundle;

import com.qmuiteam.qmui.arch.annotation.DefaultFirstFragment;
import com.qmuiteam.qmui.arch.annotation.LatestVisitRecord;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.base.BaseActivity;

@LatestVisitRecord
@DefaultFirstFragment(WebViewFragment.class)
public class WebViewActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContextViewId() {
        return R.id.web_view;
    }
}
