/*
 * Bottom-tab container that switches among home, scene and mine child fragments. initView builds
 * the three tabs, creates the fragments in the same order and selects tab 0. The tab listener
 * routes each selection through tabSelected, which adds, shows and hides children in one
 * transaction and records preIndex. Tab 1 is gated on login, and the back key returns to tab 0 or,
 * on tab 0, exits on a second press within WAIT_TIME.
 */
package com.zenvira.wlnPublic.module.main;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindArray;
import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.WebSocketManager;
import com.zenvira.wlnPublic.module.home.HomeFragment;
import com.zenvira.wlnPublic.module.mine.ui.MineFragment;
import com.zenvira.wlnPublic.module.scene.ui.SceneFragment;
import com.zenvira.wlnPublic.rxbus.RxBus;
import com.zenvira.wlnPublic.widget.CustomTabSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 主页面容器
 */
public class MainFragment extends BaseFragment {

    private long TOUCH_TIME = 0; //触摸时间
    private static final long WAIT_TIME = 2000l;//等待时间

    @BindArray(R.array.main_tab_names)
    String[] tabNames;

    @BindView(R.id.tabSegment)
    CustomTabSegment mTabSegment;

    /**
     * Indexed in step with tabNames and tabSelectIcons, so the names array must hold no more than
     * three entries.
     */
    private final int[] tabNormalIcons = {
            R.mipmap.nav_home_normal,
            R.mipmap.nav_scene_normal,
            R.mipmap.nav_mine_normal
    };

    private final int[] tabSelectIcons = {
            R.mipmap.nav_home_selector,
            R.mipmap.nav_scene_selector,
            R.mipmap.nav_mine_selector
    };

    /**
     * Index of the child currently shown; tabSelected hides it on the next switch, and a refused
     * login reverts to it.
     */
    private int preIndex = 0; //上一个选中的fragment
    private List<Fragment> mFragments;

    @Override
    public int getContextViewId() {
        return R.layout.fragment_main;
    }

    @Override
    public void initView() {
        initTab();
        initFragment();
        mTabSegment.selectTab(0);
        if (LoginInfo.getInstance().isLogin()) {
            WebSocketManager.getInstance().init(getActivity());
        }
        // Subscribed with this fragment as the key so onDestroy can drop it with unregister; the
        // event asks for tab 1.
        RxBus.getDefault().subscribe(this, "GO_TO_MALL_CODE", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                mTabSegment.selectTab(1);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister(this);
    }

    private void initTab() {
        mTabSegment.reset();
        mTabSegment.setDefaultNormalColor(getResources().getColor(R.color.main_tab_normal_color));
        mTabSegment.setDefaultSelectedColor(getResources().getColor(R.color.main_tab_selected_color));
        mTabSegment.setDrawablePadding(1);
        // Without a host activity the method returns before adding tabs, the listener or the
        // refresh.
        if (getActivity() == null) return;
        int size = QMUIDisplayHelper.dp2px(getActivity(), 24);
        for (int i = 0; i < tabNames.length; i++) {
            Drawable nornapIcon = getResources().getDrawable(tabNormalIcons[i]);
            nornapIcon.setBounds(0, 0, size, size);
            Drawable selectIcon = getResources().getDrawable(tabSelectIcons[i]);
            selectIcon.setBounds(0, 0, size, size);
            CustomTabSegment.Tab tabDynamic = new CustomTabSegment.Tab(
                    nornapIcon, selectIcon, tabNames[i], false, false
            );
            mTabSegment.addTab(tabDynamic);
        }

        mTabSegment.addOnTabSelectedListener(new CustomTabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // When isLoginAndStart returns false, the previous tab is selected again and no
                // fragment changes.
                if (index == 1 && !LoginInfo.getInstance().isLoginAndStart(getActivity())) {
                    mTabSegment.selectTab(preIndex);
                    return;
                }
                tabSelected(index);
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onDoubleTap(int index) {

            }
        });
        mTabSegment.notifyDataChanged();
    }

    private void initFragment() {
        // List order must match tab order: 0 is home, 1 is scenes, 2 is mine.
        mFragments = new ArrayList<>();
        mFragments.add(new HomeFragment());
        mFragments.add(new SceneFragment());
        mFragments.add(new MineFragment());
    }

    /**
     * 控制显示那个Fragment
     */
    private void tabSelected(int index) {
        // The first visit adds the fragment to fl_content and later visits only show it, so each
        // child is created once and keeps its state while hidden. Example: starting on 0 and
        // picking 2 adds MineFragment, hides HomeFragment and sets preIndex to 2.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment fragment = mFragments.get(index);
        if (fragment != null) {
            if (!fragment.isAdded()) {
                transaction.add(R.id.fl_content, fragment);
            } else {
                transaction.show(fragment);
            }
            if (preIndex != index) {
                transaction.hide(mFragments.get(preIndex));
            }
            // commitAllowingStateLoss lets the switch run even after the host's state is saved, at
            // the cost of that change possibly not being restored.
            transaction.commitAllowingStateLoss();
            preIndex = index;
        }
    }

    /**
     * 监听两次点击返回键关闭应用
     */
    @Override
    protected void onBackPressed() {
        //判断被点击第一个tab
        if (mTabSegment.getSelectedIndex() == 0) {
            //2秒钟之内状态再一次点击
            long currentTime = System.currentTimeMillis();
            // TOUCH_TIME starts at 0, so the first press always shows the hint. Example: a press
            // at 10000 ms stores that time; another at 11500 ms is 1500 ms later, under 2000, and
            // goes on to the default back handling.
            if ((currentTime - TOUCH_TIME) < WAIT_TIME) {
                super.onBackPressed();
            } else {
                TOUCH_TIME = currentTime;
                showToast(getString(R.string.tip_press_again_exit));
            }
        } else {
            mTabSegment.selectTab(0);
        }
    }
}
