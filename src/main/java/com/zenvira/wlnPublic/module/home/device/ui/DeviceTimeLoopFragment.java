/*
 * Edits the cycle timing of one device: the record id comes from the fragment arguments, the
 * presenter loads the record, and its callbacks fill the form in one of two modes. In repeatCycle
 * mode the form has one action and a frequency; in alternateCycle mode it has two actions, each
 * with a duration. Each tap, picker result and switch change is written straight into
 * mDeviceCycleTimingInfo, and Save passes that object to the presenter. A null record opens the
 * screen in "add" mode with defaults. An existing record opens it in "detail" mode, where a
 * field-by-field snapshot lets close() ask before discarding edits. Durations are kept in minutes
 * in the model and shown as hours plus minutes.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceCycleTimingInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.dialog.BottomDatePickerDialog;
import com.zenvira.wlnPublic.dialog.BottomTimePickerDialog;
import com.zenvira.wlnPublic.dialog.TipSureDialog;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceTimeLoopContract;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceTimeLoopPresenter;
import com.zenvira.wlnPublic.util.DateUtils;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;
import com.zenvira.wlnPublic.widget.UISwitchButton;

public class DeviceTimeLoopFragment extends BaseFragment implements DeviceTimeLoopContract.View {

    @BindView(R.id.btn_delete)
    QMUIRoundButton mBtnDelete;
    @BindView(R.id.iv_open)
    ImageView mIvOpen;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.line_status1)
    View mLine1;
    @BindView(R.id.tv1)
    TextView mTv1;
    @BindView(R.id.tv_status_time)
    TextView mTvStatusTime;
    @BindView(R.id.iv_open2)
    ImageView mIvOpen2;
    @BindView(R.id.iv_close2)
    ImageView mIvClose2;
    @BindView(R.id.layout_status2)
    LinearLayout mLayoutStatus2;
    @BindView(R.id.line_status2)
    View mLine2;
    @BindView(R.id.tv2)
    TextView mTv2;
    @BindView(R.id.tv_status_time2)
    TextView mTvStatusTime2;
    @BindView(R.id.iv_loop_repeat)
    ImageView mIvLoopRepeat;
    @BindView(R.id.iv_loop_turn)
    ImageView mIvLoopTurn;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.switch_button)
    UISwitchButton mSwitchButton;
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;

    /**
     * Label per mode for the first duration row; each mode keeps its own label, so switching modes
     * restores the text last shown for that mode. The defaults match the 30-minute defaults below.
     */
    private String loopRepeatTime = "0小时30分钟/次";
    private String loopTurnTime = "0小时30分钟";

    /**
     * Start duration in minutes, one per mode. Only the value of the active mode is copied into
     * mDeviceCycleTimingInfo when the mode changes.
     */
    private int frequencyRepeat = 30;
    private int frequencyTurn = 30;

    private DeviceTimeLoopPresenter mPresenter;

    /**
     * mDeviceCycleTimingInfo is the record being edited and is null until the detail call
     * succeeds. mDeviceCycleTimingInfoOld is a separate copy built only in "detail" mode, so
     * close() can tell whether anything was edited.
     */
    private DeviceCycleTimingInfo mDeviceCycleTimingInfo, mDeviceCycleTimingInfoOld;

    private int id;
    /**
     * Set to "add" or "detail" when the detail arrives. While it is still null, close() pops at
     * once and dragging back is allowed.
     */
    private String from;

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_time_loop;
    }

    @Override
    public void initView() {
        mPresenter = new DeviceTimeLoopPresenter(this, this);

        mTopBar.setTitle("循环定时").setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> {
            close();
        });

        // Without arguments, id stays 0 and is still sent to the presenter.
        if (getArguments() != null) {
            id = getArguments().getInt("id");
        }

        // The switch state goes only into the model. Before the detail has loaded there is no
        // model, so a toggle then is dropped.
        mSwitchButton.setOnSwitchStateChangeListener(isOn -> {

            if (mDeviceCycleTimingInfo != null) {
                mDeviceCycleTimingInfo.setStatus(isOn);
            }

        });

        // Results come back through getCycleTimingDetailStart/Suc/Fail below, and those callbacks
        // set up the form.
        mPresenter.getCycleTimingDetail(id);

    }

    @OnClick({R.id.btn_delete, R.id.btn_save, R.id.layout_time, R.id.iv_explain,
            R.id.layout_close, R.id.layout_open, R.id.layout_status_time,R.id.layout_close2,
            R.id.layout_open2, R.id.layout_status_time2, R.id.layout_loop_repeat, R.id.layout_loop_turn})
    public void onViewClicked(View view) {

        // Returns early when isFastClick reports this view, so one tap sequence does not open two
        // dialogs or send two requests.
        if (ViewOnClickUtils.isFastClick(view)) {
            return;
        }

        switch (view.getId()){

            // deleteCycleTiming reads getMid() from the model, so it runs only once a record
            // exists.
            case R.id.btn_delete:
                if(mDeviceCycleTimingInfo != null) {
                    deleteCycleTiming();
                }
                break;
            case R.id.btn_save:
                updateCycleTiming();
                break;
            case R.id.iv_explain:
                startFragment(new DeviceTimeLoopExplainFragment());
                break;
            // The four on/off rows below only swap their check icons and set startDo or endDo to
            // "on" or "off". With no model yet, only the icons change.
            case R.id.layout_close:
                mIvOpen.setVisibility(View.GONE);
                mIvClose.setVisibility(View.VISIBLE);
                if(mDeviceCycleTimingInfo != null) {
                    mDeviceCycleTimingInfo.setStartDo("off");
                }
                break;
            case R.id.layout_open:
                mIvOpen.setVisibility(View.VISIBLE);
                mIvClose.setVisibility(View.GONE);
                if(mDeviceCycleTimingInfo != null) {
                    mDeviceCycleTimingInfo.setStartDo("on");
                }
                break;
            case R.id.layout_close2:
                mIvOpen2.setVisibility(View.GONE);
                mIvClose2.setVisibility(View.VISIBLE);
                if(mDeviceCycleTimingInfo != null) {
                    mDeviceCycleTimingInfo.setEndDo("off");
                }
                break;
            case R.id.layout_open2:
                mIvOpen2.setVisibility(View.VISIBLE);
                mIvClose2.setVisibility(View.GONE);
                if(mDeviceCycleTimingInfo != null) {
                    mDeviceCycleTimingInfo.setEndDo("on");
                }
                break;
            // The first duration picker starts from the remembered value of the current mode. A
            // result of "1:15" becomes the label "1小时15分钟" in alternateCycle or "1小时15分钟/次" in
            // repeatCycle, and 1*60+15 = 75 minutes goes into both the mode field and
            // startFrequency.
            case R.id.layout_status_time:
                if(mDeviceCycleTimingInfo != null) {
                    BottomTimePickerDialog duoDialog = new BottomTimePickerDialog(getActivity());
                    duoDialog.setData("alternateCycle".equals(mDeviceCycleTimingInfo.getType()) ? frequencyTurn : frequencyRepeat, mDeviceCycleTimingInfo.getType(), result -> {
                        String[] times = result.split(":");
                        // A result without a ':' is ignored. The label is set before the integer
                        // check, so non-numeric parts still update the text but leave the minutes
                        // unchanged.
                        if (times.length >= 2) {

                            String unit = "分钟";
                            if ("alternateCycle".equals(mDeviceCycleTimingInfo.getType())) {
                                unit = "分钟";
                            } else {
                                unit = "分钟/次";
                            }

                            if ("alternateCycle".equals(mDeviceCycleTimingInfo.getType())) {
                                loopTurnTime = times[0] + "小时" + times[1] + unit;
                            } else {
                                loopRepeatTime = times[0] + "小时" + times[1] + unit;
                            }
                            mTvStatusTime.setText(times[0] + "小时" + times[1] + unit);

                            if (Utils.isInteger(times[0]) && Utils.isInteger(times[1])) {
                                int h = Integer.parseInt(times[0]);
                                int m = Integer.parseInt(times[1]);

                                if ("alternateCycle".equals(mDeviceCycleTimingInfo.getType())) {
                                    frequencyTurn = h*60 + m;
                                } else {
                                    frequencyRepeat = h*60 + m;
                                }

                                mDeviceCycleTimingInfo.setStartFrequency(h * 60 + m);

                            }

                        }
                    });
                    duoDialog.show();
                }

                break;
            // The second duration picker reads and writes endFrequency directly, with no per-mode
            // memory and no "/次" suffix. For example, "0:45" gives 45 minutes.
            case R.id.layout_status_time2:
                if(mDeviceCycleTimingInfo != null) {
                    BottomTimePickerDialog duoDialog = new BottomTimePickerDialog(getActivity());
                    duoDialog.setData(mDeviceCycleTimingInfo.getEndFrequency(), mDeviceCycleTimingInfo.getType(), result -> {

                        String[] times = result.split(":");
                        if (times.length >= 2) {

                            mTvStatusTime2.setText(times[0] + "小时" + times[1] + "分钟");

                            if (Utils.isInteger(times[0]) && Utils.isInteger(times[1])) {
                                int h = Integer.parseInt(times[0]);
                                int m = Integer.parseInt(times[1]);

                                mDeviceCycleTimingInfo.setEndFrequency(h * 60 + m);

                            }
                        }
                    });
                    duoDialog.show();
                }

                break;
            // The picker's string goes into the model and the label as is, so its format is the
            // one that close() compares and that is saved.
            case R.id.layout_time:
                if(mDeviceCycleTimingInfo != null) {
                    BottomDatePickerDialog dialog = new BottomDatePickerDialog(getActivity());
                    dialog.setData(mDeviceCycleTimingInfo.getTime(), result -> {
                        mTvTime.setText(result);
                        mDeviceCycleTimingInfo.setTime(result);
                    });
                    dialog.show();
                }
                break;
            // Switching to repeat mode hides the second action row and restores this mode's label
            // and minutes. endDo and endFrequency stay in the model untouched.
            case R.id.layout_loop_repeat:

                mIvLoopRepeat.setVisibility(View.VISIBLE);
                mIvLoopTurn.setVisibility(View.GONE);
                mLayoutStatus2.setVisibility(View.GONE);
                mLine1.setVisibility(View.VISIBLE);
                mLine2.setVisibility(View.GONE);
                mTv1.setText("动作");
                mTv2.setText("循环频率");
                mTvStatusTime.setText(loopRepeatTime);

                if(mDeviceCycleTimingInfo != null) {
                    mDeviceCycleTimingInfo.setType("repeatCycle");
                    mDeviceCycleTimingInfo.setStartFrequency(frequencyRepeat);
                }

                break;
            // Switching to alternate mode shows the second row and restores this mode's own label
            // and minutes, so values from the other mode are not carried over.
            case R.id.layout_loop_turn:

                mIvLoopRepeat.setVisibility(View.GONE);
                mIvLoopTurn.setVisibility(View.VISIBLE);
                mLayoutStatus2.setVisibility(View.VISIBLE);
                mLine1.setVisibility(View.GONE);
                mLine2.setVisibility(View.VISIBLE);
                mTv1.setText("动作1");
                mTv2.setText("动作时长");
                mTvStatusTime.setText(loopTurnTime);

                if(mDeviceCycleTimingInfo != null) {
                    mDeviceCycleTimingInfo.setType("alternateCycle");
                    mDeviceCycleTimingInfo.setStartFrequency(frequencyTurn);
                }

                break;
        }
    }

    /**
     * Does nothing while no record is loaded. On success, updateCycleTimingSuc leaves the screen.
     */
    private void updateCycleTiming() {

        if(mDeviceCycleTimingInfo != null) {
            mPresenter.updateCycleTiming(id, mDeviceCycleTimingInfo);
        }

    }

    /**
     * Asks for confirmation first. The presenter gets both the device id and the record's mid.
     */
    private void deleteCycleTiming() {
        TipSureDialog tipSureDialog = new TipSureDialog(getActivity());
        tipSureDialog.setData(getString(R.string.tip), "确定删除吗？", v -> {
            if (ViewOnClickUtils.isFastClick(v)) {
                return;
            }

            mPresenter.deleteCycleTiming(id, mDeviceCycleTimingInfo.getMid());

        });
        tipSureDialog.show();
    }

    @Override
    protected void onBackPressed() {
        close();
    }

    @Override
    protected boolean canDragBack(Context activity, int index, int num) {
        // Dragging back is disabled in "detail" mode, so leaving always goes through the
        // unsaved-changes check in close().
        return !"detail".equals(from);
    }

    // When editing an existing timing, ask whether to save if anything was changed
    private void close() {

        // In "add" mode there is no snapshot, so the screen closes without asking. The checks
        // below stop at the first field that differs.
        if ("detail".equals(from)) {

            if (mDeviceCycleTimingInfoOld != null && mDeviceCycleTimingInfo != null) {

                if (!mDeviceCycleTimingInfoOld.getType().equals(mDeviceCycleTimingInfo.getType())) {
                    showCloseDialog();
                    return;
                }

                if (!mDeviceCycleTimingInfoOld.getStartDo().equals(mDeviceCycleTimingInfo.getStartDo())) {
                    showCloseDialog();
                    return;
                }

                if (mDeviceCycleTimingInfoOld.getStartFrequency() != mDeviceCycleTimingInfo.getStartFrequency()) {
                    showCloseDialog();
                    return;
                }

                // The second action and its duration are compared only in alternate mode, because
                // the form hides them in repeat mode.
                if ("alternateCycle".equals(mDeviceCycleTimingInfo.getType())) {
                    if (!mDeviceCycleTimingInfoOld.getEndDo().equals(mDeviceCycleTimingInfo.getEndDo())) {
                        showCloseDialog();
                        return;
                    }

                    if (mDeviceCycleTimingInfoOld.getEndFrequency() != mDeviceCycleTimingInfo.getEndFrequency()) {
                        showCloseDialog();
                        return;
                    }
                }

                if (!mDeviceCycleTimingInfoOld.getTime().equals(mDeviceCycleTimingInfo.getTime())) {
                    showCloseDialog();
                    return;
                }

                if (mDeviceCycleTimingInfoOld.isStatus() != mDeviceCycleTimingInfo.isStatus()) {
                    showCloseDialog();
                    return;
                }

            }

        }
        popBackStack();
    }

    /**
     * "保存" runs the same save as the Save button, and the screen closes only when that update
     * succeeds. The other button pops and drops the edits.
     */
    private void showCloseDialog() {

        TipSureDialog tipSureDialog = new TipSureDialog(getActivity());
        tipSureDialog.setData(getString(R.string.tip), "是否保存本次编辑结果？", "保存", v -> {
            if (ViewOnClickUtils.isFastClick(v)) {
                return;
            }

            updateCycleTiming();

        }, v -> {
            if (ViewOnClickUtils.isFastClick(v)) {
                return;
            }

            popBackStack();

        });
        tipSureDialog.show();
    }

    @Override
    public void getCycleTimingDetailStart() {
        showLoadingDialog();
    }

    @Override
    public void getCycleTimingDetailSuc(DeviceCycleTimingInfo deviceCycleTimingInfo) {
        cancelLoadingDialog();

        // No existing record: the form starts from defaults (repeatCycle, start "on", end "off",
        // both durations 30 minutes, today's date, current switch state) and the delete button is
        // hidden. No snapshot is made, so closing never prompts.
        if (deviceCycleTimingInfo == null) {
            from = "add";
            mBtnDelete.setVisibility(View.GONE);
            mDeviceCycleTimingInfo = new DeviceCycleTimingInfo();
            mDeviceCycleTimingInfo.setType("repeatCycle");
            mDeviceCycleTimingInfo.setStartDo("on");
            mDeviceCycleTimingInfo.setStartFrequency(30);
            mDeviceCycleTimingInfo.setEndDo("off");
            mDeviceCycleTimingInfo.setEndFrequency(30);
            mTvTime.setText(DateUtils.DateFormat(DateUtils.getCurDate()));
            mDeviceCycleTimingInfo.setTime(DateUtils.DateFormat(DateUtils.getCurDate()));
            mDeviceCycleTimingInfo.setStatus(mSwitchButton.isOn());
        } else {

            from = "detail";
            mBtnDelete.setVisibility(View.VISIBLE);
            // The model and the loaded object are the same reference, so the snapshot is copied
            // field by field into a new object that later edits do not touch.
            mDeviceCycleTimingInfo = deviceCycleTimingInfo;

            mDeviceCycleTimingInfoOld = new DeviceCycleTimingInfo();

            mDeviceCycleTimingInfoOld.setType(deviceCycleTimingInfo.getType());
            mDeviceCycleTimingInfoOld.setStartDo(deviceCycleTimingInfo.getStartDo());
            mDeviceCycleTimingInfoOld.setStartFrequency(deviceCycleTimingInfo.getStartFrequency());
            mDeviceCycleTimingInfoOld.setEndDo(deviceCycleTimingInfo.getEndDo());
            mDeviceCycleTimingInfoOld.setEndFrequency(deviceCycleTimingInfo.getEndFrequency());
            mDeviceCycleTimingInfoOld.setTime(deviceCycleTimingInfo.getTime());
            mDeviceCycleTimingInfoOld.setStatus(deviceCycleTimingInfo.isStatus());

            if ("repeatCycle".equals(deviceCycleTimingInfo.getType())) {

                mIvLoopRepeat.setVisibility(View.VISIBLE);
                mIvLoopTurn.setVisibility(View.GONE);
                mLayoutStatus2.setVisibility(View.GONE);
                mLine1.setVisibility(View.VISIBLE);
                mLine2.setVisibility(View.GONE);
                mTv1.setText("动作");
                mTv2.setText("循环频率");

                if ("on".equals(deviceCycleTimingInfo.getStartDo())) {
                    mIvOpen.setVisibility(View.VISIBLE);
                    mIvClose.setVisibility(View.GONE);
                } else {
                    mIvOpen.setVisibility(View.GONE);
                    mIvClose.setVisibility(View.VISIBLE);
                }

                frequencyRepeat = deviceCycleTimingInfo.getStartFrequency();
                // Minutes are split into hours and remainder; for example, 90 becomes 90/60 = 1
                // and 90%60 = 30, giving "1小时30分钟/次".
                loopRepeatTime = deviceCycleTimingInfo.getStartFrequency() / 60 + "小时" + deviceCycleTimingInfo.getStartFrequency() % 60 + "分钟/次";
                mTvStatusTime.setText(loopRepeatTime);

                // In repeat mode, an empty endDo becomes "off" and a zero endFrequency becomes 30,
                // in both the snapshot and the model. The two stay equal, and if the user switches
                // to alternate mode, the second picker opens at 30 minutes rather than 0.
                mDeviceCycleTimingInfoOld.setEndDo(Utils.isEmpty(deviceCycleTimingInfo.getEndDo()) ? "off" : deviceCycleTimingInfo.getEndDo());
                mDeviceCycleTimingInfoOld.setEndFrequency(deviceCycleTimingInfo.getEndFrequency() == 0 ? 30 : deviceCycleTimingInfo.getEndFrequency());

                mDeviceCycleTimingInfo.setEndDo(!Utils.isEmpty(deviceCycleTimingInfo.getEndDo()) ? deviceCycleTimingInfo.getEndDo() : "off");
                mDeviceCycleTimingInfo.setEndFrequency(deviceCycleTimingInfo.getEndFrequency() != 0 ? deviceCycleTimingInfo.getEndFrequency() : 30);

            } else {

                mIvLoopRepeat.setVisibility(View.GONE);
                mIvLoopTurn.setVisibility(View.VISIBLE);
                mLayoutStatus2.setVisibility(View.VISIBLE);
                mLine1.setVisibility(View.GONE);
                mLine2.setVisibility(View.VISIBLE);
                mTv1.setText("动作1");
                mTv2.setText("动作时长");

                if ("on".equals(deviceCycleTimingInfo.getStartDo())) {
                    mIvOpen.setVisibility(View.VISIBLE);
                    mIvClose.setVisibility(View.GONE);
                } else {
                    mIvOpen.setVisibility(View.GONE);
                    mIvClose.setVisibility(View.VISIBLE);
                }

                if ("on".equals(deviceCycleTimingInfo.getEndDo())) {
                    mIvOpen2.setVisibility(View.VISIBLE);
                    mIvClose2.setVisibility(View.GONE);
                } else {
                    mIvOpen2.setVisibility(View.GONE);
                    mIvClose2.setVisibility(View.VISIBLE);
                }

                // A zero or negative start duration leaves frequencyTurn at 30 and leaves the row
                // text as it is, while startFrequency in the model stays as loaded.
                if (deviceCycleTimingInfo.getStartFrequency() > 0) {
                    frequencyTurn = deviceCycleTimingInfo.getStartFrequency();
                    loopTurnTime = deviceCycleTimingInfo.getStartFrequency() / 60 + "小时" + deviceCycleTimingInfo.getStartFrequency() % 60 + "分钟";
                    mTvStatusTime.setText(loopTurnTime);
                }

                // A zero or negative end duration leaves the second duration label unchanged. No
                // default is written into the model in this branch.
                if (deviceCycleTimingInfo.getEndFrequency() > 0) {
                    mTvStatusTime2.setText(deviceCycleTimingInfo.getEndFrequency() / 60 + "小时" + deviceCycleTimingInfo.getEndFrequency() % 60 + "分钟");
                }
            }


            // The date and switch are applied last in both modes. The switch listener runs only if
            // setOn triggers it, and it would then write the same status back.
            mTvTime.setText(deviceCycleTimingInfo.getTime());
            mSwitchButton.setOn(deviceCycleTimingInfo.isStatus());

        }
    }

    @Override
    public void getCycleTimingDetailFail() {
        cancelLoadingDialog();
    }

    @Override
    public void updateCycleTimingStart() {
        showLoadingDialog();
    }

    @Override
    public void updateCycleTimingSuc() {
        cancelLoadingDialog();

        // RESULT_OK is set before popping so the opening fragment can see that the timing changed.
        setFragmentResult(RESULT_OK, null);

        popBackStack();
    }

    @Override
    public void updateCycleTimingFail() {
        cancelLoadingDialog();
    }

}
