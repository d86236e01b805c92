/*
 * Lets the user draw a tripwire line (rule type 0) or a polygon alert region (rule type 1) over a
 * live camera view, and returns the edited HumanDetectionBean to the host activity. newInstance
 * packs the device id, rule type and the two config beans into arguments. initView reads them,
 * builds the option grid and creates the presenter around the DrawGeometry canvas. On the first
 * window focus, initData loads the stored rule's points and direction onto the canvas once. Grid
 * clicks and presenter callbacks change shape, direction and selection, and the finish button
 * converts the canvas points back into the first PedRule before returning.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.funsdk.support.widget.FunVideoView;
import com.lib.sdk.bean.ChannelHumanRuleLimitBean;
import com.lib.sdk.bean.HumanDetectionBean;
import com.lib.sdk.bean.smartanalyze.Points;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.FunctionViewItemElement;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.home.device.adapter.FunctionViewAdapter;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceSetCameraAlarmHumanSetInterface;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceSetCameraAlarmHumanSetPresenter;
import com.zenvira.wlnPublic.module.home.device.presenter.OnFocusListenable;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;
import com.xm.ui.widget.drawgeometry.listener.RevokeStateListener;
import com.xm.ui.widget.drawgeometry.view.DrawGeometry;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * =====================================
 * 类描述：区域选择
 * =====================================
 */
public class DeviceSetCameraAlarmHumanSetFragment extends BaseFragment implements RevokeStateListener, DeviceSetCameraAlarmHumanSetInterface, OnFocusListenable {

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.video_view)
    FunVideoView mFunVideoView;
    @BindView(R.id.shape_view)
    DrawGeometry mDrawGeometry;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.tv_tip_title)
    TextView mTvTipTitle;
    @BindView(R.id.tv_tip_content)
    TextView mTvTipContent;
    @BindView(R.id.iv_revoke)
    ImageView mIvRevoke;

    // 报警规则类型
    private int mRuleType;
    //设备ID
    private String deviceId;

    /**
     * Mirrors the last onRevokeEnable callback from DrawGeometry; while false the revoke button
     * click is ignored.
     */
    private boolean isRevokeEnable;
    private DeviceSetCameraAlarmHumanSetPresenter mPresenter;
    private List<FunctionViewItemElement> mInfos;
    private FunctionViewAdapter mAdapter;
    //特殊项
    private int itemPos = -1;
    private HumanDetectionBean mHumanDetection;
    /**
     * The rule list taken from mHumanDetection; only element 0 is ever read or written, so edits
     * made through it change the bean returned by saveConfig.
     */
    private ArrayList<HumanDetectionBean.PedRule> mPedRule;
    private ChannelHumanRuleLimitBean channelHumanRuleLimitBean;
    /**
     * Guards initData so the stored shape is loaded onto the canvas only once, on the first focus
     * gain after setup.
     */
    private boolean mIsInit;


    /**
     * Rule type 0 selects the line editor and 1 the area editor; both beans travel through the
     * Bundle as Serializable extras under the keys read back in initView.
     */
    public static DeviceSetCameraAlarmHumanSetFragment newInstance(String deviceId, int ruleType, HumanDetectionBean humanDetection, ChannelHumanRuleLimitBean channelHumanRuleLimitBean) {
        Bundle args = new Bundle();
        args.putString("deviceId", deviceId);
        args.putInt("ruleType", ruleType);
        args.putSerializable("HumanDetection", humanDetection);
        args.putSerializable("ChannelHumanRuleLimit", channelHumanRuleLimitBean);
        DeviceSetCameraAlarmHumanSetFragment fragment = new DeviceSetCameraAlarmHumanSetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_set_camera_alarm_human_set;
    }

    @Override
    public void initView() {
        // Default title, replaced below for rule types 0 and 1.
        mTopBar.setTitle(getString(R.string.alert_area)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());
        if (getArguments() != null) {
            deviceId = getArguments().getString("deviceId");
            mRuleType = getArguments().getInt("ruleType");
            //humanDetection包含了配置
            mHumanDetection = (HumanDetectionBean) getArguments().getSerializable("HumanDetection");
            channelHumanRuleLimitBean = (ChannelHumanRuleLimitBean) getArguments().getSerializable("ChannelHumanRuleLimit");
        }
        // Without a configuration the fragment leaves before the presenter exists; a later
        // initData then returns early because mPedRule is still null.
        if(mHumanDetection == null){
            //未获取到配置则退出
            popBackStack();
            return;
        }
        mPedRule = mHumanDetection.getPedRules();
        // The line editor shows its options in 3 columns and the area editor in 5, with vertical
        // scrolling disabled so the grid never scrolls.
        switch (mRuleType) {
            case 0:
                // 警戒线
                mTopBar.setTitle(getString(R.string.alert_line));
                mTvTipTitle.setText(getString(R.string.tip_alert_line_title));
                mTvTipContent.setText(getString(R.string.tip_alert_line_content));
                mList.setLayoutManager(new GridLayoutManager(getContext(), 3) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                break;
            case 1:
                // 警戒区域
                mTopBar.setTitle(getString(R.string.alert_area));
                mTvTipTitle.setText(getString(R.string.tip_alert_area_title));
                mTvTipContent.setText(getString(R.string.tip_alert_area_content));
                mList.setLayoutManager(new GridLayoutManager(getContext(), 5) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                break;
        }

        mDrawGeometry.setOnRevokeStateListener(this);
        // The presenter drives the canvas and calls back into this fragment through the interface
        // methods at the end of the class.
        mPresenter = new DeviceSetCameraAlarmHumanSetPresenter(getActivity(), mDrawGeometry, this);

        mList.setHasFixedSize(true);
        mInfos = new ArrayList<>();
        mAdapter = new FunctionViewAdapter(mInfos, mRuleType);
        mList.setAdapter(mAdapter);
        // A click records the position, highlights it and asks the presenter to draw the matching
        // shape for this rule type.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            itemPos = position;
            setItemSelected();
            mPresenter.showShapeOnCanvas(position, mRuleType);
        });
        // Must run after the presenter is created, because the option list comes from the
        // presenter.
        initFunctionView();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // initData needs the canvas width and height to place points, so loading waits for window
        // focus, by which the view has normally been laid out.
        initData(hasFocus);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mFunVideoView != null) {
            // The live stream restarts on every resume and is stopped on every pause.
            mFunVideoView.setRealDevice(deviceId, 0);
        }
    }

    @Override
    public void onPause() {
        // Pairs with onResume so the stream only runs while the fragment is visible.
        if (mFunVideoView != null) {
            mFunVideoView.stopPlayback();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Stops playback again and releases the presenter; mPresenter is nulled so a repeated
        // teardown skips onDestroy.
        if (mFunVideoView != null) {
            mFunVideoView.stopPlayback();
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
        super.onDestroyView();
    }

    @OnClick({R.id.layout_revert, R.id.layout_revoke, R.id.layout_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_revert:// 重置区域
                revert();
                // Reset also clears every highlight, but itemPos keeps its value, so a later list
                // rebuild highlights that index again.
                for (FunctionViewItemElement info : mInfos) {
                    info.setSelected(false);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.layout_revoke:// 撤销上一步的绘制
                // Only acts when DrawGeometry has last reported a step that can be undone.
                if (isRevokeEnable) {
                    retreatStep();
                }
                break;
            case R.id.layout_finish:// 完成设置
                // A fast repeated tap is dropped so the result is not set and the back stack not
                // popped twice.
                if (ViewOnClickUtils.isFastClick(view)) return;
                saveConfig();
                break;
        }
    }

    private void initFunctionView() {
        // The presenter builds the options from the masks set earlier, so this is rerun each time
        // setDirectionMask or setAreaMask changes a mask.
        mInfos.clear();
        mInfos.addAll(mPresenter.initFunctionViewData(mRuleType));
        // A three-item list switches to the alternate area tip and a 3-column grid, for example an
        // area editor that would otherwise use 5 columns.
        if (mInfos.size() == 3) {
            mTvTipContent.setText(getString(R.string.tip_alert_area_content2));
            mList.setLayoutManager(new GridLayoutManager(getContext(), 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        }
        mAdapter.notifyDataSetChanged();
        // Reapplies the itemPos highlight to the rebuilt list.
        setItemSelected();
    }

    private void setItemSelected() {
        if(itemPos == -1) return;

        // An itemPos past the end, for example after the list shrank, leaves the current
        // highlights unchanged.
        if (mInfos.size() > itemPos) {
            for (FunctionViewItemElement info : mInfos) {
                info.setSelected(false);
            }
            mInfos.get(itemPos).setSelected(true);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化设备信息
     */
    private void initData(boolean hasFocus) {
        // Loads at most once and only on focus gain; losing focus never triggers it.
        if (mIsInit || !hasFocus) {
            return;
        }
        if(mPedRule == null){
            return;
        }

        int count = 0;
        List<Points> points = null;
        switch (mRuleType) {
            case 0:// 警戒线
                // A line has exactly two points, start and stop; if the rule has no point data,
                // count stays 0 and nothing is drawn.
                HumanDetectionBean.PedRule.RuleLine.Pts pts = mPedRule.get(0).getRuleLine().getPts();
                if (pts != null) {
                    points = new ArrayList<>();
                    points.add(new Points(pts.getStartX(), pts.getStartY()));
                    points.add(new Points(pts.getStopX(), pts.getStopY()));

                    count = 2;
                }
                int alarmDirect = mPedRule.get(0).getRuleLine().getAlarmDirect();
                // Setting the mask rebuilds the option grid, so it comes before the direction is
                // applied to the canvas.
                setDirectionMask(channelHumanRuleLimitBean.getDwLineDirect());
                // Stored alarmDirect 0, 1 and 2 map to canvas directions 1, 2 and 3, and any other
                // value to 0; setAlertLineType applies the same mapping in reverse.
                switch (alarmDirect) {
                    case 0:
                        initAlertDirection(1);
                        break;
                    case 1:
                        initAlertDirection(2);
                        break;
                    case 2:
                        initAlertDirection(3);
                        break;
                    default:
                        initAlertDirection(0);
                        break;
                }
                break;
            case 1:// 警戒区域
                // Both masks rebuild the option grid; after the second rebuild the list reflects
                // both.
                setAreaMask(channelHumanRuleLimitBean.getDwAreaLine());
                setDirectionMask(channelHumanRuleLimitBean.getDwAreaDirect());
                HumanDetectionBean.PedRule.RuleRegion ruleRegion = mPedRule.get(0).getRuleRegion();
                // ptsNum says how many entries of the point list are valid.
                count = ruleRegion.getPtsNum();
                points = ruleRegion.getPointsList();
                // Unlike the line case, an unknown area direction leaves the canvas direction
                // untouched.
                switch (ruleRegion.getAlarmDirect()) {
                    case 0:
                        initAlertDirection(1);
                        break;
                    case 1:
                        initAlertDirection(2);
                        break;
                    case 2:
                        initAlertDirection(3);
                        break;
                    default:
                        break;
                }
                break;
        }
        if (count > 0) {
            // Keeps only the first count points, for example ptsNum 4 keeps indices 0 to 3, and
            // hands them to the presenter together with the canvas size.
            points = points.subList(0, count);
            mPresenter.setConvertPoint(points, mDrawGeometry.getWidth(), mDrawGeometry.getHeight());
        }
        // Set even when nothing was drawn, so loading is not retried on later focus changes.
        mIsInit = true;
    }

    /**
     * Applies a direction while loading stored data; setAlertDirection below is used when the user
     * picks one.
     */
    public void initAlertDirection(int direction) {
        mDrawGeometry.initDirection(direction);
    }

    /**
     * 设置警戒线方向
     *
     * @param direction 方向
     */
    public void setAlertDirection(int direction) {
        mDrawGeometry.setDirection(direction);
    }

    /**
     * 重绘
     */
    public void revert() {
        if (mDrawGeometry != null) {
            mDrawGeometry.revertToDefaultPoints();
        }
    }

    /**
     * 撤销上一步
     */
    public void retreatStep() {
        if (mDrawGeometry != null) {
            mDrawGeometry.retreatToPreviousOperationPoints();
        }
    }

    /**
     * Writes the drawn shape into mHumanDetection, returns it under the same "HumanDetection" key
     * with result code -1 (Activity.RESULT_OK), then closes; requireNonNull throws if the fragment
     * is no longer attached.
     */
    public void saveConfig() {
        dealWithData();
        Intent intent = new Intent();
        intent.putExtra("HumanDetection", mHumanDetection);
        Objects.requireNonNull(getActivity()).setResult(-1, intent);
        popBackStack();
    }

    /**
     * 保存数据
     */
    private void dealWithData() {
        // The presenter converts the canvas shape back using the canvas size; for a line only the
        // first two points are used, and the casts drop any fractional part.
        List<Points> points = mPresenter.getConvertPoint(mDrawGeometry.getWidth(), mDrawGeometry.getHeight());
        switch (mRuleType) {
            case 0:
                HumanDetectionBean.PedRule.RuleLine.Pts pts = mPedRule.get(0).getRuleLine().getPts();
                if (pts != null) {
                    pts.setStartX((int) points.get(0).getX());
                    pts.setStartY((int) points.get(0).getY());
                    pts.setStopX((int) points.get(1).getX());
                    pts.setStopY((int) points.get(1).getY());
                }
                break;
            case 1:
                HumanDetectionBean.PedRule.RuleRegion ruleRegion = mPedRule.get(0).getRuleRegion();
                // The point count is rewritten to the number actually drawn, so a six-sided region
                // stores ptsNum 6.
                ruleRegion.setPtsNum(points.size());
                ruleRegion.setPtsByPoints(points);
                break;
        }
    }

    @Override
    public void onRevokeEnable(boolean enable) {
        isRevokeEnable = enable;
        // Keeps the revoke icon in step with the flag that gates the revoke button.
        mIvRevoke.setImageResource(enable ? R.mipmap.icon_btn_revoke : R.mipmap.icon_btn_revoke_unable);
    }

    @Override
    public void setShapeType(int type) {
        if (mDrawGeometry != null) {
            mDrawGeometry.setGeometryType(type);
        }
    }

    @Override
    public void initAlertLineType(int position) {
        // Called from the presenter to select an option by index without a click.
        itemPos = position;
        setItemSelected();
    }

    @Override
    public void setAlertLineType(int direction) {
        // A user direction choice updates both the canvas arrow and the stored alarmDirect, using
        // the same 0/1/2 to 1/2/3 mapping as loading; any other value only resets the canvas to 0
        // and leaves the rule unchanged.
        HumanDetectionBean.PedRule.RuleLine ruleLine = this.mPedRule.get(0).getRuleLine();
        switch (direction) {
            case 0:
                setAlertDirection(1);
                ruleLine.setAlarmDirect(0);
                break;
            case 1:
                setAlertDirection(2);
                ruleLine.setAlarmDirect(1);
                break;
            case 2:
                setAlertDirection(3);
                ruleLine.setAlarmDirect(2);
                break;
            default:
                setAlertDirection(0);
                break;
        }
    }

    @Override
    public void initAlertAreaEdgeCount(int count) {
        // Maps a polygon edge count to its option index: counts 3 to 6 give 0 to 3, count 8 gives
        // 4, and any other count, for example 7, gives 5.
        if (count <= 6) {
            itemPos = count - 3;
        } else if (count == 8) {
            itemPos = 4;
        } else {
            itemPos = 5;
        }
        setItemSelected();
    }

    @Override
    public void setDirectionMask(String mask) {
        // The mask is handed to the presenter first, so the rebuilt option list uses it.
        mPresenter.setDirectionMask(mask);
        initFunctionView();
    }

    @Override
    public void setAreaMask(String mask) {
        mPresenter.setAreaMask(mask);
        initFunctionView();
    }
}
