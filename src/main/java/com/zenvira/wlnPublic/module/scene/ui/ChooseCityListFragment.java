/*
 * Lets the user pick a city from the current city passed in by the caller, a hot-city tag row, a
 * grouped list with a side letter index, or a search result list. Every path puts cityId,
 * cityName, latitude and longitude into an intent, sets it as a RESULT_OK fragment result and pops
 * back. initView has to run first: it reads the arguments, builds both adapters and the header,
 * then asks the presenter for the hot cities and for the full list with an empty key. The
 * presenter callbacks fill mHotCityData, mInfos (groups by first letter) and mResultInfos (flat
 * search hits). Focusing the search box swaps the grouped list for the result list, and cancel
 * swaps it back.
 */
package com.zenvira.wlnPublic.module.scene.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.CityInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.scene.adapter.ChooseCityListAdapter;
import com.zenvira.wlnPublic.module.scene.adapter.SearchCityListAdapter;
import com.zenvira.wlnPublic.module.scene.presenter.ChooseCityListContract;
import com.zenvira.wlnPublic.module.scene.presenter.ChooseCityListPresenter;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;
import com.zenvira.wlnPublic.widget.liv.LetterIndexView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityListFragment extends BaseFragment implements ChooseCityListContract.View, ChooseCityListAdapter.Callback {

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.layout_content)
    RelativeLayout mLayoutContent;
    @BindView(R.id.img_hit_letter)
    ImageView mIvBackLetter;
    @BindView(R.id.tv_hit_letter)
    TextView mTvLitterHit;
    @BindView(R.id.liv_index)
    LetterIndexView mLivIndex;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.list_result)
    RecyclerView mListResult;

    /**
     * Groups behind mAdapter. The letter-index code treats adapter position 0 as the header, so
     * group i sits at position i + 1.
     */
    private List<CityInfo> mInfos;
    private ChooseCityListAdapter mAdapter;
    /**
     * Flat list of the cities from every group returned for a non-empty search key; it backs
     * mAdapterResult.
     */
    private List<CityInfo.CityListBean> mResultInfos;
    private SearchCityListAdapter mAdapterResult;
    private LinearLayoutManager mLayoutManager;
    private View mHeaderView;
    private TagFlowLayout mFlowHotCity;
    private TagAdapter<CityInfo.CityListBean> mTagAdapter;
    /**
     * Appended to on each hot-city response and never cleared, so a second successful response
     * would add its cities after the first.
     */
    private final List<CityInfo.CityListBean> mHotCityData = new ArrayList<>();

    private ChooseCityListPresenter mPresenter;

    /**
     * Taken from the arguments and returned unchanged when the current-city label in the header is
     * tapped.
     */
    private String cityId;
    private String cityName;
    private double latitude;
    private double longitude;


    /**
     * The bundle keys written here are the ones initView reads back.
     */
    public static ChooseCityListFragment newInstance(String cityId, String cityName, double latitude, double longitude){
        Bundle bundle = new Bundle();
        bundle.putString("cityId", cityId);
        bundle.putString("cityName", cityName);
        bundle.putDouble("latitude", latitude);
        bundle.putDouble("longitude", longitude);
        ChooseCityListFragment fragment = new ChooseCityListFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_choose_city_list;
    }

    @Override
    public void initView() {
        mPresenter = new ChooseCityListPresenter(this, this);
        mTopBar.setTitle("选择城市").setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(
                v -> popBackStack()
        );
        if (getArguments() != null){
            cityId = getArguments().getString("cityId");
            cityName = getArguments().getString("cityName");
            latitude = getArguments().getDouble("latitude");
            longitude = getArguments().getDouble("longitude");
        }

        mLayoutManager = new LinearLayoutManager(getContext());
        mList.setLayoutManager(mLayoutManager);
        mList.setHasFixedSize(true);

        mListResult.setLayoutManager(new LinearLayoutManager(getContext()));
        mListResult.setHasFixedSize(true);


        mInfos = new ArrayList<>();

        mAdapter = new ChooseCityListAdapter(mInfos, this);
        // getHeaderView sets the label from cityName at this point, so the arguments block above
        // has to run before this call.
        mAdapter.addHeaderView(getHeaderView());
        mList.setAdapter(mAdapter);

        mResultInfos = new ArrayList<>();
        mAdapterResult = new SearchCityListAdapter(mResultInfos);
        // Shown by the result adapter when a search yields no cities.
        @SuppressLint("InflateParams") View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_search, null);
        ((TextView) emptyView.findViewById(R.id.tv_empty_tip)).setText("没有找到您要找的城市");
        mAdapterResult.setEmptyView(emptyView);
        mListResult.setAdapter(mAdapterResult);

        // Fast repeat taps are ignored, and a position beyond the current result list is skipped
        // instead of throwing.
        mAdapterResult.setOnItemClickListener((adapter, view, position) -> {
            if (ViewOnClickUtils.isFastClick(view)){
                return;
            }
            if (mResultInfos.size() > position){
                Intent intent = new Intent();
                intent.putExtra("latitude", mResultInfos.get(position).getLatitude());
                intent.putExtra("longitude", mResultInfos.get(position).getLongitude());
                intent.putExtra("cityName", mResultInfos.get(position).getCityName());
                intent.putExtra("cityId", mResultInfos.get(position).getCityId());
                setFragmentResult(Activity.RESULT_OK, intent);
                popBackStack();
            }
        });

        mLivIndex.setOnTouchingLetterChangedListener(
                new LetterIndexView.OnTouchingLetterChangedListener() {
                    @Override
                    public void onHit(String s) {
                        mTvLitterHit.setText(s);
                        mIvBackLetter.setVisibility(View.VISIBLE);
                        mTvLitterHit.setVisibility(View.VISIBLE);
                        // The hint is shown before the lookup, so a letter with no group leaves
                        // the hint visible without scrolling. "#" maps to the header at 0. For any
                        // other letter the loop keeps the last matching group, whose position is i
                        // + 1; for groups A, B, C, a hit on "B" gives i = 1 and position 2.
                        int position = -1;
                        if ("#".equals(s)){
                            position = 0;
                        }
                        for (int i = 0; i < mInfos.size(); i++) {
                            CityInfo info = mInfos.get(i);
                            if (info.getFirstLetter().equals(s)) {
                                position = i + 1;
                            }
                        }
                        if (position < 0) {
                            return;
                        }
                        moveToPosition(position);
                    }

                    // Clears and hides the hint once the finger leaves the index.
                    @Override
                    public void onCancel() {
                        mTvLitterHit.setText("");
                        mIvBackLetter.setVisibility(View.INVISIBLE);
                        mTvLitterHit.setVisibility(View.INVISIBLE);
                    }
                });

        // Only gaining focus is handled; the grouped list comes back only through the cancel
        // button.
        mEtSearch.setOnFocusChangeListener((view, b) -> {
            if (b){
                mLayoutContent.setVisibility(View.GONE);
                mTvCancel.setVisibility(View.VISIBLE);
                mListResult.setVisibility(View.VISIBLE);
                mTopBar.setTitle("搜索城市");
            }
        });
        // The empty key matters: getCityListSuc stores a response in mInfos only when its key is
        // empty.
        mPresenter.getHotCityList();
        mPresenter.getCityList("");
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked(View view) {
        if (ViewOnClickUtils.isFastClick(view)){
            return;
        }
        // Setting empty text fires onSearchChanged through the text watcher, which requests the
        // full list with an empty key. mInfos is emptied here and filled again when that response
        // reaches getCityListSuc.
        if (view.getId() == R.id.tv_cancel){
            mEtSearch.setText("");
            mInfos.clear();
            mAdapter.notifyDataSetChanged();
            mTvCancel.setVisibility(View.GONE);
            mListResult.setVisibility(View.GONE);
            mLayoutContent.setVisibility(View.VISIBLE);
            mTopBar.setTitle("选择城市");
        }
    }

    /**
     * Runs on every edit of the box, and each response carries the key it was made for.
     */
    @OnTextChanged(R.id.et_search)
    void onSearchChanged(){
        mPresenter.getCityList(mEtSearch.getText().toString());
    }


    /**
     * Inflated only on the first call; later calls return the same view, so the hot-city adapter
     * and the current-city click handler are set up once.
     */
    private View getHeaderView(){
        if (mHeaderView == null){
            mHeaderView = getLayoutInflater().inflate(R.layout.header_choose_city_list, null);
            TextView tvCurCity = mHeaderView.findViewById(R.id.tv_curCity);
            mFlowHotCity = mHeaderView.findViewById(R.id.flow_hot_city);
            initFlowHotCity();
            tvCurCity.setText(cityName);

            tvCurCity.setOnClickListener( v -> {
                Intent intent = new Intent();
                intent.putExtra("cityId", cityId);
                intent.putExtra("cityName", cityName);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                setFragmentResult(Activity.RESULT_OK, intent);
                popBackStack();
                            }
            );
        }

        return mHeaderView;
    }
    /**
     * The tag adapter wraps mHotCityData itself, which is why getHotCityListSuc only has to append
     * and notify; that callback depends on this adapter already existing.
     */
    private void initFlowHotCity(){
        mTagAdapter = new TagAdapter<CityInfo.CityListBean>(mHotCityData) {
            @Override
            public View getView(FlowLayout parent, int position, CityInfo.CityListBean cityListBean) {
                @SuppressLint("InflateParams") View tagView = LayoutInflater.from(getActivity()).inflate(R.layout.item_hot_city_flow_layout, mFlowHotCity, false);
                TextView tvName = tagView.findViewById(R.id.tv_name);
                tvName.setText(cityListBean.getCityName());

                return tagView;
            }
        };
        mFlowHotCity.setAdapter(mTagAdapter);
        // Positions outside the data are ignored, and returning true marks the tag click as
        // handled in both cases.
        mFlowHotCity.setOnTagClickListener((view, position, parent) -> {
            if (mHotCityData.size() > position) {
                Intent intent = new Intent();

                intent.putExtra("cityId", mHotCityData.get(position).getCityId());
                intent.putExtra("cityName", mHotCityData.get(position).getCityName());
                intent.putExtra("latitude", mHotCityData.get(position).getLatitude());
                intent.putExtra("longitude", mHotCityData.get(position).getLongitude());
                setFragmentResult(Activity.RESULT_OK, intent);
                popBackStack();
            }
            return true;
        });
    }

    /**
     * groupPosition indexes mInfos and childPosition indexes that group's city list; a missing
     * group, a null list or an out-of-range index leaves the screen open without a result.
     */
    @Override
    public void OnClickListener(int groupPosition, int childPosition){
        if (mInfos.size() > groupPosition){
            CityInfo info = mInfos.get(groupPosition);
            if (info != null && info.getCityList() != null){
                List<CityInfo.CityListBean> list = info.getCityList();
                if (list.size() > childPosition){
                    CityInfo.CityListBean bean = list.get(childPosition);
                    Intent intent = new Intent();

                    intent.putExtra("cityId", bean.getCityId());
                    intent.putExtra("cityName", bean.getCityName());
                    intent.putExtra("latitude", bean.getLatitude());
                    intent.putExtra("longitude", bean.getLongitude());
                    setFragmentResult(Activity.RESULT_OK, intent);
                    popBackStack();
                }
            }
        }
    }

    /**
     * A null list adds nothing, but the tags are still refreshed.
     */
    @Override
    public void getHotCityListSuc(List<CityInfo.CityListBean> data) {
        if (data != null){
            mHotCityData.addAll(data);
        }
        mTagAdapter.notifyDataChanged();
    }

    /**
     * mResultInfos is cleared on every response. An empty key replaces mInfos and leaves the
     * results empty. A non-empty key leaves mInfos alone and flattens every group's cities into
     * the results; for key "gu" with two groups of 2 and 3 cities that gives 5 results. The key is
     * handed to the result adapter with the data.
     */
    @Override
    public void getCityListSuc(String searchKey, List<CityInfo> data) {
        mResultInfos.clear();
        if (data != null){
            if (Utils.isEmpty(searchKey)){
                mInfos.clear();
                mInfos.addAll(data);
            }
            for (CityInfo info :
                    data) {
                if (info.getCityList() != null && !Utils.isEmpty(searchKey)){
                    mResultInfos.addAll(info.getCityList());
                }
            }
        }
        mAdapter.notifyDataSetChanged();

        mAdapterResult.setKeyword(searchKey);
        mAdapterResult.notifyDataSetChanged();
    }

    /**
     * 滑动到指定位置
     *
     * @param n 要置顶的项的位置
     */
    private void moveToPosition(int n) {
        //先从RecyclerView的LayoutManager中获取第一项和最后一项的Position
        int firstItem = mLayoutManager.findFirstVisibleItemPosition();
        // Both positions come from the one layout manager attached to mList, so they are adapter
        // positions counted with the header at 0.
        int lastItem = mLayoutManager.findLastVisibleItemPosition();
        //然后区分情况
        if (n < firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            mList.scrollToPosition(n);//直接滚动到指定位置
        } else if (n <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int childIndex = n - firstItem;
            // childIndex turns an adapter position into an index among attached children; for
            // first visible 4 and n = 6 it is 2. The check skips the scroll when that child is not
            // attached, and scrolling by the child's top offset brings it to the top edge.
            if (childIndex >= 0 && childIndex < mList.getChildCount()) {
                int top = mList.getChildAt(childIndex).getTop();//获取要置顶的项顶部离RecyclerView顶部的距离
                mList.scrollBy(0,top);//最后的移动
            }
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            mList.scrollToPosition(n);//直接滚动到指定位置
        }
    }
}
