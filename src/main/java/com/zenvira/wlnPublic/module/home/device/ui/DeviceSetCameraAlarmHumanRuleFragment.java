/*
 * Edits the human-detection rule of one device: an enable switch, plus a choice between an area
 * rule and a line rule, each with an edit button. initView reads deviceId, creates the presenter
 * and asks it to load. The presenter answers through updateHumanDetectResult, which redraws the
 * screen from the presenter's state. Choosing a rule calls setRuleType, and editing opens a
 * separate activity whose returned bean goes back to the presenter. Save waits for
 * saveHumanDetectResult before leaving.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.sdk.bean.HumanDetectionBean;
import com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout;
import com.qmuiteam.qmui.arch.QMUIFragmentActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceSetCameraAlarmHumanRuleContract;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceSetCameraAlarmHumanRulePresenter;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;
import com.zenvira.wlnPublic.widget.UISwitchButton;

import java.util.Objects;

/**
 * 功能说明：智能规则设置
 */
public class DeviceSetCameraAlarmHumanRuleFragment extends BaseFragment implements DeviceSetCameraAlarmHumanRuleContract.View {

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.switch_button)
    UISwitchButton mSwitchButton;
    @BindView(R.id.layout_content)
    LinearLayout mLayoutContent;
    @BindView(R.id.layout_select_area)
    QMUIAlphaLinearLayout mLayoutSelectArea;
    @BindView(R.id.layout_select_line)
    QMUIAlphaLinearLayout mLayoutSelectLine;
    @BindView(R.id.iv_area)
    ImageView mIvArea;
    @BindView(R.id.iv_line)
    ImageView mIvLine;
    @BindView(R.id.iv_edit_area)
    ImageView mIvEditArea;
    @BindView(R.id.iv_edit_line)
    ImageView mIvEditLine;

    /**
     * Stays null when the fragment was created without arguments. newInstance sets it from its
     * parameter.
     */
    private String deviceId;
    /**
     * Created in initView and used by every handler below, including onDestroy.
     */
    private DeviceSetCameraAlarmHumanRulePresenter mPresenter;

    public static DeviceSetCameraAlarmHumanRuleFragment newInstance(String deviceId) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        DeviceSetCameraAlarmHumanRuleFragment fragment = new DeviceSetCameraAlarmHumanRuleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_set_camera_alarm_human_rule;
    }

    @Override
    public void initView() {
        mTopBar.setTitle("\u667a\u80fd\u89c4\u5219\u8bbe\u7f6e").setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());
        if (getArguments() != null) {
            deviceId = getArguments().getString("deviceId");
        }
        // Switching off hides the rule options, and the new state is recorded in the presenter.
        // mPresenter is read when the switch fires, not when the listener is registered, so
        // assigning it just below is enough.
        mSwitchButton.setOnSwitchStateChangeListener(on -> {
            mLayoutContent.setVisibility(on ? View.VISIBLE : View.GONE);
            mPresenter.setRuleEnable(on);
        });
        mPresenter = new DeviceSetCameraAlarmHumanRulePresenter(deviceId, this);
        // The loaded settings come back through updateHumanDetectResult.
        mPresenter.updateHumanDetect();
    }

    @OnClick({R.id.layout_select_area, R.id.layout_select_line, R.id.iv_edit_area, R.id.iv_edit_line, R.id.btn_save})
    public void onViewClicked(View view) {
        // Drops taps that ViewOnClickUtils.isFastClick reports as too quick.
        if (ViewOnClickUtils.isFastClick(view)) return;
        switch (view.getId()) {
            case R.id.layout_select_area:
                showSelectArea();
                break;
            case R.id.layout_select_line:
                showSelectLine();
                break;
            case R.id.iv_edit_area:
                // Rule type 1 is the area rule and 0 is the line rule, as in showSelectArea and
                // showSelectLine. Request codes 888 and 999 let onActivityResult tell which editor
                // returned.
                gotoSetActivity(1, 888);
                break;
            case R.id.iv_edit_line:
                gotoSetActivity(0, 999);
                break;
            case R.id.btn_save:
                // The dialog stays up until saveHumanDetectResult cancels it.
                showLoadingDialog();
                mPresenter.saveHumanDetect();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the line option, shows only its edit button and writes rule type 0 to the presenter.
     * updateHumanDetectResult draws the same state without writing the type back.
     */
    private void showSelectLine() {
        mIvArea.setImageResource(R.drawable.icon_normal_25);
        mIvLine.setImageResource(R.drawable.icon_checked_25);
        mIvEditArea.setVisibility(View.GONE);
        mIvEditLine.setVisibility(View.VISIBLE);
        mPresenter.setRuleType(0);
    }

    private void showSelectArea() {
        mIvArea.setImageResource(R.drawable.icon_checked_25);
        mIvLine.setImageResource(R.drawable.icon_normal_25);
        mIvEditArea.setVisibility(View.VISIBLE);
        mIvEditLine.setVisibility(View.GONE);
        mPresenter.setRuleType(1);
    }

    /**
     * Passes the editor the device id, the rule type, and the presenter's detection and limit
     * objects as Serializable extras. requireNonNull throws if the fragment is not attached to an
     * activity.
     */
    private void gotoSetActivity(int ruleType, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putInt("ruleType", ruleType);
        bundle.putSerializable("HumanDetection", mPresenter.getHumanDetection());
        bundle.putSerializable("ChannelHumanRuleLimit", mPresenter.getChannelHumanRuleLimitBean());
        startActivityForResult(QMUIFragmentActivity.intentOf(Objects.requireNonNull(getActivity()),
                DeviceSetCameraAlarmHumanSetActivity.class, DeviceSetCameraAlarmHumanSetFragment.class, bundle), requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && data != null) {
            // Only a RESULT_OK with data from one of the two editors is handled, so cancelling
            // changes nothing. Example: return from the area editor (888) with a bean → the bean
            // is stored, then the area option is selected with rule type 1. A missing bean still
            // selects the option.
            if (requestCode == 888 || requestCode == 999) {
                HumanDetectionBean bean = (HumanDetectionBean) data.getSerializableExtra("HumanDetection");
                if (bean != null) {
                    mPresenter.setHumanDetection(bean);
                }
                if (requestCode == 888)
                    showSelectArea();
                else
                    showSelectLine();
            }
        }
    }

    @Override
    public void updateHumanDetectResult(boolean isSuccess) {
        cancelLoadingDialog();
        mSwitchButton.setOn(mPresenter.isRuleEnable());
        mLayoutSelectArea.setVisibility(mPresenter.isAreaSupport() ? View.VISIBLE : View.GONE);
        mLayoutSelectLine.setVisibility(mPresenter.isLineSupport() ? View.VISIBLE : View.GONE);
        if (mPresenter.getRuleType() == 0) {
            mIvArea.setImageResource(R.drawable.icon_normal_25);
            mIvLine.setImageResource(R.drawable.icon_checked_25);
            mIvEditArea.setVisibility(View.GONE);
            mIvEditLine.setVisibility(View.VISIBLE);
        } else if (mPresenter.getRuleType() == 1) {
            mIvArea.setImageResource(R.drawable.icon_checked_25);
            mIvLine.setImageResource(R.drawable.icon_normal_25);
            mIvEditArea.setVisibility(View.VISIBLE);
            mIvEditLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        mPresenter.release();
        super.onDestroy();
    }

    @Override
    public void saveHumanDetectResult(boolean isSuccess) {
        cancelLoadingDialog();
        // On failure the screen stays open with a toast so the user can retry. On success it
        // returns to the previous screen.
        if (!isSuccess) {
            showToast("保存失败");
            return;
        }
        popBackStack();
    }
}
