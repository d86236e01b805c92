package com.zenvira.wlnPublic.module.login.ui;

import android.os.Bundle;

import com.qmuiteam.qmui.arch.annotation.DefaultFirstFragment;
import com.qmuiteam.qmui.arch.annotation.LatestVisitRecord;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.base.BaseActivity;

/**
 * Starts on LoginFragment, which LoginActivity_FragmentFinder maps to id 100.
 */
@DefaultFirstFragment(LoginFragment.class)
@LatestVisitRecord
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Light mode switches the status-bar icons to dark.
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    protected int getContextViewId() {
        // Container view id that hosts the fragments, not a layout resource.
        return R.id.login;
    }
}
