/*
 * Builds the home screen: a four-column scene grid above a tab strip whose six tabs page through
 * six HomeChildFragment instances. initView fills the scene grid with four blank entries and makes
 * pull-to-refresh just stop its spinner after a second. It also ties the app bar's scroll offset
 * to the bar's background colour and the status bar colour. The fold state saved by that listener
 * is reused by onHiddenChanged to restore the status bar when the fragment is shown again. Tabs
 * and pages line up by index, so both lists must stay the same length.
 */
package com.zenvira.wlnPublic.module.home;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.SmartSceneInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.widget.VpSwipeRefreshLayout;
import com.zenvira.wlnPublic.widget.photoselector.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeNewFragment extends BaseFragment {
    @BindView(R.id.list_scene)
    RecyclerView mListScene;
    @BindView(R.id.swipe_layout)
    VpSwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.tabSegment)
    QMUITabSegment mTabSegment;
    @BindView(R.id.viewPager)
    QMUIViewPager mViewPager;

    private List<SmartSceneInfo.SceneListBean> mSceneInfos;
    private HomeSceneAdapter mHomeSceneAdapter;
    private List<Fragment> mFragments;
    private FragmentStatePagerAdapter mPagerAdapter;
    private boolean isFold;
    private String familyId;

    @Override
    public int getContextViewId() {
        return R.layout.fragment_home_new;
    }

    @Override
    public void initView() {
        mListScene.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mListScene.setHasFixedSize(true);
        mFragments = new ArrayList<>();

        mSceneInfos = new ArrayList<>();
        mSceneInfos.add(new SmartSceneInfo.SceneListBean());
        mSceneInfos.add(new SmartSceneInfo.SceneListBean());
        mSceneInfos.add(new SmartSceneInfo.SceneListBean());
        mSceneInfos.add(new SmartSceneInfo.SceneListBean());
        mHomeSceneAdapter = new HomeSceneAdapter(mSceneInfos);
        mListScene.setAdapter(mHomeSceneAdapter);

        mSwipeLayout.setOnRefreshListener(() -> {
            // No data is reloaded here; the spinner is cleared after 1000 ms.
            new Handler().postDelayed(() -> mSwipeLayout.setRefreshing(false), 1000);
        });

        // The cast picks the OnOffsetChangedListener overload for the lambda. The offset i is 0
        // when the bar is fully expanded and goes negative as it collapses.
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {
            //只有完全展开时才允许下拉刷新
            mSwipeLayout.setEnabled(i >= 0);
            //滚动距离超过3/4后的比例，用于渐变appbar的背景颜色
            float percent = Math.abs(i * 1.0f) >= ((appBarLayout.getTotalScrollRange() >> 2) * 3) ? (Math.abs(i * 1.0f) - ((appBarLayout.getTotalScrollRange() >> 2) * 3)) / (appBarLayout.getTotalScrollRange() - ((appBarLayout.getTotalScrollRange() >> 2) * 3)) : 0f;
            mAppBarLayout.setBackgroundColor(changeAlpha(percent));
            //设置状态栏颜色
            StatusBarUtils.setColor(getActivity(), changeAlpha(percent));
            // Any fade at all, even a slight one, counts as folded.
            isFold = percent > 0;
        });
        initTabSegment();
    }

    /**
     * Returns white with its alpha scaled by percent and truncated; 0.5 gives 255 * 0.5 = 127.5,
     * cast to 127.
     */
    public int changeAlpha(float percent) {
        int red = Color.red(Color.WHITE);
        int green = Color.green(Color.WHITE);
        int blue = Color.blue(Color.WHITE);
        int alpha = (int) (Color.alpha(Color.WHITE) * percent);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //恢复状态栏
            if (isFold) {
                StatusBarUtils.setColor(getActivity(), Color.WHITE);
            } else {
                StatusBarUtils.setColor(getActivity(), Color.TRANSPARENT);
            }
        }
    }

    private void initTabSegment() {
        mTabSegment.setDefaultNormalColor(getResources().getColor(R.color.text_color_gray_dark));
        mTabSegment.setDefaultSelectedColor(getResources().getColor(R.color.app_color));
        mTabSegment.setIndicatorDrawable(getResources().getDrawable(R.drawable.bg_order_tab_indicator));
        mTabSegment.setTypefaceProvider(new QMUITabSegment.TypefaceProvider() {
            @Override
            public boolean isNormalTabBold() {
                return false;
            }

            @Override
            public boolean isSelectedTabBold() {
                return true;
            }

            @Override
            public Typeface getTypeface() {
                return null;
            }
        });
        mTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {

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

        mTabSegment.addTab(new QMUITabSegment.Tab("全部"));
        mTabSegment.addTab(new QMUITabSegment.Tab("客厅"));
        mTabSegment.addTab(new QMUITabSegment.Tab("卧室"));
        mTabSegment.addTab(new QMUITabSegment.Tab("厨房"));
        mTabSegment.addTab(new QMUITabSegment.Tab("卫生间"));
        mTabSegment.addTab(new QMUITabSegment.Tab("儿童房"));


        // Each page gets the same familyId and an empty roomId, in the same order as the tab
        // titles above.
        mFragments.add(HomeChildFragment.newInstance(familyId, ""));
        mFragments.add(HomeChildFragment.newInstance(familyId, ""));
        mFragments.add(HomeChildFragment.newInstance(familyId, ""));
        mFragments.add(HomeChildFragment.newInstance(familyId, ""));
        mFragments.add(HomeChildFragment.newInstance(familyId, ""));
        mFragments.add(HomeChildFragment.newInstance(familyId, ""));

        mTabSegment.selectTab(0);
        // Passing false keeps the six tabs added above instead of taking titles from the adapter.
        mTabSegment.setupWithViewPager(mViewPager, false);


        // Only the current page is resumed, so a child's onResume, which registers its bus
        // subscriptions, runs when its page becomes current.
        mPagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };
        mViewPager.setAdapter(mPagerAdapter);
    }
}
