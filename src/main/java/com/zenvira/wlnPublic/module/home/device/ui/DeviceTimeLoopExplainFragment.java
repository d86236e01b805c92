/*
 * Static page: it inflates fragment_device_time_loop_explain, sets a bold title and wires the back
 * button to pop the fragment stack, with no data loading or presenter.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.graphics.Typeface;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.base.BaseFragment;

public class DeviceTimeLoopExplainFragment extends BaseFragment {

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_time_loop_explain;
    }

    @Override
    public void initView() {
        mTopBar.setTitle("交替循环定时说明")
                .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton()
                .setOnClickListener(v -> DeviceTimeLoopExplainFragment.this.popBackStack());
    }
}
