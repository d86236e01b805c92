/*
 * Connects a DeviceDetailCameraFragment to the views of an inflated layout. The constructor looks
 * up each view by its R.id in the source view and stores it into a field of the fragment.
 * Clickable views get a DebouncingOnClickListener that forwards the tap to the fragment's one
 * onViewClicked(View) method. Those clickable views are also kept in this object's view7f… fields
 * so unbind can later detach their listeners. The order is fixed: construct once, then unbind
 * once, after which the fragment's bound fields read null and a second unbind throws.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kongqw.rockerlibrary.view.RockerView;
import com.lib.funsdk.support.widget.FunVideoView;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.widget.ColorPickerView;
import com.zenvira.wlnPublic.widget.UISwitchButton;

/**
 * Implements ButterKnife's Unbinder, so whoever creates it must keep the returned object and call
 * unbind when the views go away. Between construction and unbind it does no work of its own. Its
 * only state is the target reference and the clickable views.
 */
public class DeviceDetailCameraFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses it both as the object whose fields it
     * clears and as the sign that binding is still live: a null here means the bindings were
     * already cleared.
     */
    private DeviceDetailCameraFragment target;

    /**
     * Each view7f… field keeps one view that was given a click listener in the constructor, so
     * unbind can reach it even when the fragment has no field for it. A value taken from
     * findRequiredView is never null, so once construction returns unbind can call
     * setOnClickListener on these without a null check.
     */
    private View view7f090236;
    private View view7f09022e;
    private View view7f0901de;
    private View view7f090237;
    private View view7f0901e9;
    private View view7f090210;
    private View view7f090228;
    private View view7f090559;
    private View view7f090238;
    private View view7f090211;
    private View view7f090229;
    private View view7f0901eb;
    private View view7f09055a;
    private View view7f0902fb;
    private View view7f090304;
    private View view7f0901c7;
    private View view7f0901fe;
    private View view7f090203;
    private View view7f0901b4;
    private View view7f0901a0;
    private View view7f0901a2;
    private View view7f0901a4;
    private View view7f0901a6;
    private View view7f0901c2;
    private View view7f0901c0;
    private View view7f0901be;
    private View view7f0902bd;
    private View view7f0901c8;
    private View view7f0901ff;
    private View view7f090204;
    private View view7f0901b5;
    private View view7f0902b4;
    private View view7f0901a1;
    private View view7f0901a3;
    private View view7f0901a5;
    private View view7f0901a7;
    private View view7f0901c3;
    private View view7f0901c1;
    private View view7f0901bf;
    private View view7f090279;
    private View view7f09027d;
    private View view7f0902be;
    private View view7f090213;
    private View view7f0902ef;
    private View view7f090215;
    private View view7f0901ea;
    private View view7f090293;
    private View view7f09056b;
    private View view7f09056c;
    private View view7f09056d;
    private View view7f090094;
    private View view7f0902c0;
    private View view7f09018a;
    private View view7f09018b;
    private View view7f09018d;
    private View view7f09018c;
    private View view7f090090;
    private View view7f090224;
    private View view7f090225;
    private View view7f090196;
    private View view7f0902b3;
    private View view7f09027f;
    private View view7f09027c;
    private View view7f09027a;
    private View view7f09027b;
    private View view7f09027e;
    private View view7f0901d5;
    private View view7f0901d7;
    private View view7f0902d2;
    private View view7f090288;
    private View view7f0901b7;
    private View view7f09026e;
    private View view7f0902af;
    private View view7f09029e;
    private View view7f0902a0;
    private View view7f09029f;
    private View view7f0902ab;
    private View view7f0902ad;
    private View view7f0902ac;
    private View view7f090092;
    private View view7f09020d;
    private View view7f09020c;
    private View view7f09020e;
    private View view7f09020b;
    private View view7f090255;
    private View view7f090253;
    private View view7f090198;
    private View view7f090227;
    private View view7f090226;

    /**
     * Expects source to be the root of a hierarchy holding every id looked up below. Each lookup
     * is a required one, so a missing id, or a view of the wrong class, throws
     * IllegalStateException and stops construction. The panels for the several device kinds are
     * all looked up here together, so the inflated layout must carry all of them at once. If a
     * lookup fails partway, the fields already assigned stay on the target with their listeners
     * attached, and no binder is returned to unbind them.
     */
    public DeviceDetailCameraFragment_ViewBinding(final DeviceDetailCameraFragment target, View source) {
        // Stored so unbind can find the fragment again. The click listeners below never read this
        // field; they capture the final constructor parameter instead. Clearing this reference
        // therefore does not cut them off, which is why unbind detaches each listener explicitly.
        this.target = target;

        // Scratch reference reused by every click-bound lookup. Each block copies it into its own
        // view7f… field before the next findRequiredView overwrites it. Reordering or dropping
        // that copy would leave unbind without the view whose listener it has to remove.
        View view;
        // Views that take no click use findRequiredViewAsType, which finds and casts in one step.
        // The quoted text names the fragment field and shows up in the exception message when the
        // id is absent or the class differs, which is the quickest way to tell which binding
        // failed.
        target.mLayoutCamera = Utils.findRequiredViewAsType(source, R.id.layout_camera, "field 'mLayoutCamera'", ConstraintLayout.class);
        target.mLayoutVideoWnd = Utils.findRequiredViewAsType(source, R.id.layoutPlayWnd, "field 'mLayoutVideoWnd'", ConstraintLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvTitleUnbind = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'mTvTitleUnbind'", TextView.class);
        target.mTvTitleUnbindLight = Utils.findRequiredViewAsType(source, R.id.tv_title_unbind_light, "field 'mTvTitleUnbindLight'", TextView.class);
        target.mTvTitleUnbindAutoDoor = Utils.findRequiredViewAsType(source, R.id.tv_title_unbind_auto_door, "field 'mTvTitleUnbindAutoDoor'", TextView.class);
        // Bound as the concrete FunVideoView type, so the layout must declare that class at this
        // id. Any other view class there makes the cast fail during construction rather than at
        // the fragment's first use of the field.
        target.mFunVideoView = Utils.findRequiredViewAsType(source, R.id.funVideoView, "field 'mFunVideoView'", FunVideoView.class);
        target.mTvInternetSpeed = Utils.findRequiredViewAsType(source, R.id.tv_internetSpeed, "field 'mTvInternetSpeed'", TextView.class);
        target.mIvTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mIvTop'", ImageView.class);
        target.mIvBottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'mIvBottom'", ImageView.class);
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", ConstraintLayout.class);
        // Views that both fill a field and take a click are first found untyped, so the same
        // reference can be cast for the field and also kept for the listener. The description
        // mentions both the field and onViewClicked, so a failure message points at either use.
        view = Utils.findRequiredView(source, R.id.iv_unbind_camera, "field 'mIvUnbindCamera' and method 'onViewClicked'");
        // The class check happens only here. If iv_unbind_camera is not an ImageButton,
        // IllegalStateException is thrown before view7f090236 is assigned and before any listener
        // is attached to it.
        target.mIvUnbindCamera = Utils.castView(view, R.id.iv_unbind_camera, "field 'mIvUnbindCamera'", ImageButton.class);
        view7f090236 = view;
        // DebouncingOnClickListener lets one click through, then ignores further clicks until a
        // re-enable it posts to the main thread has run. That gate is static, shared by every such
        // listener. So two very fast taps, even on two different buttons of this screen, produce a
        // single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor forwards to the same fragment method, with
                // the clicked view as p0. onViewClicked therefore has to tell the controls apart
                // from that argument alone. For example, a tap on iv_sound arrives as
                // onViewClicked with the same object that was stored in mIvSound and view7f09022e.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sound, "field 'mIvSound' and method 'onViewClicked'");
        target.mIvSound = Utils.castView(view, R.id.iv_sound, "field 'mIvSound'", ImageView.class);
        view7f09022e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_fullScreen, "field 'mIvFullScreen' and method 'onViewClicked'");
        target.mIvFullScreen = Utils.castView(view, R.id.iv_fullScreen, "field 'mIvFullScreen'", ImageView.class);
        view7f0901de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Voice, light, record, shot and stream controls each get a separate listener instance.
        // All of them share the debounce gate described above, so a rapid tap on one of them can
        // swallow an immediate tap on another.
        view = Utils.findRequiredView(source, R.id.iv_voice, "field 'mIvVoice' and method 'onViewClicked'");
        target.mIvVoice = Utils.castView(view, R.id.iv_voice, "field 'mIvVoice'", ImageView.class);
        view7f090237 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_light, "field 'mIvLight' and method 'onViewClicked'");
        target.mIvLight = Utils.castView(view, R.id.iv_light, "field 'mIvLight'", ImageView.class);
        view7f0901e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_record, "field 'mIvRecord' and method 'onViewClicked'");
        target.mIvRecord = Utils.castView(view, R.id.iv_record, "field 'mIvRecord'", ImageView.class);
        view7f090210 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_shot, "field 'mIvShot' and method 'onViewClicked'");
        target.mIvShot = Utils.castView(view, R.id.iv_shot, "field 'mIvShot'", ImageView.class);
        view7f090228 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A TextView made clickable. Only the click is forwarded here; any change to the stream or
        // its label has to come from onViewClicked, since this binder sets no text.
        view = Utils.findRequiredView(source, R.id.tv_stream, "field 'mTvStream' and method 'onViewClicked'");
        target.mTvStream = Utils.castView(view, R.id.tv_stream, "field 'mTvStream'", TextView.class);
        view7f090559 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The …_full ids form a second set of voice, record, shot, light and stream controls, each
        // with its own field and listener. The fragment sees a tap on iv_record_full as a
        // different View from a tap on iv_record, even though both reach the same method.
        view = Utils.findRequiredView(source, R.id.iv_voice_full, "field 'mIvVoiceFull' and method 'onViewClicked'");
        target.mIvVoiceFull = Utils.castView(view, R.id.iv_voice_full, "field 'mIvVoiceFull'", ImageView.class);
        view7f090238 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_record_full, "field 'mIvRecordFull' and method 'onViewClicked'");
        target.mIvRecordFull = Utils.castView(view, R.id.iv_record_full, "field 'mIvRecordFull'", ImageView.class);
        view7f090211 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_shot_full, "field 'mIvShotFull' and method 'onViewClicked'");
        target.mIvShotFull = Utils.castView(view, R.id.iv_shot_full, "field 'mIvShotFull'", ImageView.class);
        view7f090229 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_light_full, "field 'mIvLightFull' and method 'onViewClicked'");
        target.mIvLightFull = Utils.castView(view, R.id.iv_light_full, "field 'mIvLightFull'", ImageView.class);
        view7f0901eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_stream_full, "field 'mTvStreamFull' and method 'onViewClicked'");
        target.mTvStreamFull = Utils.castView(view, R.id.tv_stream_full, "field 'mTvStreamFull'", TextView.class);
        view7f09055a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The recording, record-time, loading and error views take no clicks here. So they use the
        // typed lookup and get no view7f… field; unbind only nulls their fragment fields.
        target.mLayoutRecording = Utils.findRequiredViewAsType(source, R.id.layout_recording, "field 'mLayoutRecording'", LinearLayout.class);
        target.mTvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_recordTime, "field 'mTvRecordTime'", TextView.class);
        target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLayoutLoading'", LinearLayout.class);
        target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", RelativeLayout.class);
        // layout_sleep is a ConstraintLayout, yet it is click-bound. A tap inside it that no
        // clickable child consumes reaches onViewClicked with the layout itself as the argument.
        view = Utils.findRequiredView(source, R.id.layout_sleep, "field 'mLayoutSleep' and method 'onViewClicked'");
        target.mLayoutSleep = Utils.castView(view, R.id.layout_sleep, "field 'mLayoutSleep'", ConstraintLayout.class);
        view7f0902fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLayoutOfflineCamera = Utils.findRequiredViewAsType(source, R.id.layout_offline_camera, "field 'mLayoutOfflineCamera'", RelativeLayout.class);
        target.mLayoutFunction = Utils.findRequiredViewAsType(source, R.id.layout_function, "field 'mLayoutFunction'", ConstraintLayout.class);
        // The container is click-bound, but the rg_stream RadioGroup bound just after gets no
        // listener from this binder. Any reaction to a radio choice inside it has to be registered
        // outside this class.
        view = Utils.findRequiredView(source, R.id.layout_stream_select, "field 'mLayoutStreamSelect' and method 'onViewClicked'");
        target.mLayoutStreamSelect = Utils.castView(view, R.id.layout_stream_select, "field 'mLayoutStreamSelect'", LinearLayout.class);
        view7f090304 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRadioGroupStream = Utils.findRequiredViewAsType(source, R.id.rg_stream, "field 'mRadioGroupStream'", RadioGroup.class);
        // The RockerView and the four arrow images are bound without listeners. Joystick or arrow
        // input therefore has to be wired after this constructor returns, because before it the
        // fields are null. The arrows must be ImageViews or the typed lookup fails.
        target.mRockerView = Utils.findRequiredViewAsType(source, R.id.rockerView, "field 'mRockerView'", RockerView.class);
        target.mIvCameraArrowUp = Utils.findRequiredViewAsType(source, R.id.iv_camera_arrow_up, "field 'mIvCameraArrowUp'", ImageView.class);
        target.mIvCameraArrowDown = Utils.findRequiredViewAsType(source, R.id.iv_camera_arrow_down, "field 'mIvCameraArrowDown'", ImageView.class);
        target.mIvCameraArrowLeft = Utils.findRequiredViewAsType(source, R.id.iv_camera_arrow_left, "field 'mIvCameraArrowLeft'", ImageView.class);
        target.mIvCameraArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_camera_arrow_right, "field 'mIvCameraArrowRight'", ImageView.class);
        // The cast demands a ScrollView or a subclass of it at layout_device. A different
        // scrolling container at that id fails binding even if it scrolls the same way.
        target.mLayoutDevice = Utils.findRequiredViewAsType(source, R.id.layout_device, "field 'mLayoutDevice'", ScrollView.class);
        //一路开关
        target.mLayoutDeviceSingle = Utils.findRequiredViewAsType(source, R.id.layout_device_single, "field 'mLayoutDeviceSingle'", ConstraintLayout.class);
        // The field is mIvSwitch while the id is iv_device_switch. The quoted description names
        // the field, not the id, so a failure message points at the member the fragment actually
        // uses.
        view = Utils.findRequiredView(source, R.id.iv_device_switch, "field 'mIvSwitch' and method 'onViewClicked'");
        target.mIvSwitch = Utils.castView(view, R.id.iv_device_switch, "field 'mIvSwitch'", ImageView.class);
        view7f0901c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvDeviceTimeSingle = Utils.findRequiredViewAsType(source, R.id.iv_device_time_single, "field 'mIvDeviceTimeSingle'", ImageView.class);
        target.mTvUnreadTimeSingle = Utils.findRequiredViewAsType(source, R.id.tv_unread_time_single, "field 'mTvUnreadTimeSingle'", TextView.class);
        target.mIvDeviceTimeLoopSingle = Utils.findRequiredViewAsType(source, R.id.iv_device_time_loop_single, "field 'mIvDeviceTimeLoopSingle'", ImageView.class);
        target.mTvUnreadTimeLoopSingle = Utils.findRequiredViewAsType(source, R.id.tv_unread_time_loop_single, "field 'mTvUnreadTimeLoopSingle'", TextView.class);
        //门禁开关
        target.mLayoutDeviceDoor = Utils.findRequiredViewAsType(source, R.id.layout_device_door, "field 'mLayoutDeviceDoor'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_open, "field 'mIvOpen' and method 'onViewClicked'");
        target.mIvOpen = Utils.castView(view, R.id.iv_open, "field 'mIvOpen'", ImageView.class);
        view7f0901fe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pause, "field 'mIvPause' and method 'onViewClicked'");
        target.mIvPause = Utils.castView(view, R.id.iv_pause, "field 'mIvPause'", ImageView.class);
        view7f090203 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        view7f0901b4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'mIvLock'", ImageView.class);
        target.mIvDeviceTimeDoor = Utils.findRequiredViewAsType(source, R.id.iv_device_time_door, "field 'mIvDeviceTimeDoor'", ImageView.class);
        target.mTvUnreadTimeDoor = Utils.findRequiredViewAsType(source, R.id.tv_unread_time_door, "field 'mTvUnreadTimeDoor'", TextView.class);
        //四路开关
        target.mLayoutDeviceChannel = Utils.findRequiredViewAsType(source, R.id.layout_device_channel, "field 'mLayoutDeviceChannel'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_channel1, "field 'mIvChannel1' and method 'onViewClicked'");
        target.mIvChannel1 = Utils.castView(view, R.id.iv_channel1, "field 'mIvChannel1'", ImageView.class);
        view7f0901a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_channel2, "field 'mIvChannel2' and method 'onViewClicked'");
        target.mIvChannel2 = Utils.castView(view, R.id.iv_channel2, "field 'mIvChannel2'", ImageView.class);
        view7f0901a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_channel3, "field 'mIvChannel3' and method 'onViewClicked'");
        target.mIvChannel3 = Utils.castView(view, R.id.iv_channel3, "field 'mIvChannel3'", ImageView.class);
        view7f0901a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_channel4, "field 'mIvChannel4' and method 'onViewClicked'");
        target.mIvChannel4 = Utils.castView(view, R.id.iv_channel4, "field 'mIvChannel4'", ImageView.class);
        view7f0901a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvChannel1 = Utils.findRequiredViewAsType(source, R.id.tv_channel1, "field 'mTvChannel1'", TextView.class);
        target.mTvChannel2 = Utils.findRequiredViewAsType(source, R.id.tv_channel2, "field 'mTvChannel2'", TextView.class);
        target.mTvChannel3 = Utils.findRequiredViewAsType(source, R.id.tv_channel3, "field 'mTvChannel3'", TextView.class);
        target.mTvChannel4 = Utils.findRequiredViewAsType(source, R.id.tv_channel4, "field 'mTvChannel4'", TextView.class);
        target.mIvDeviceTimeChannel = Utils.findRequiredViewAsType(source, R.id.iv_device_time_channel, "field 'mIvDeviceTimeChannel'", ImageView.class);
        target.mTvUnreadTimeChannel = Utils.findRequiredViewAsType(source, R.id.tv_unread_time_channel, "field 'mTvUnreadTimeChannel'", TextView.class);
        //窗帘开关
        target.mLayoutDeviceCurtain = Utils.findRequiredViewAsType(source, R.id.layout_device_curtain, "field 'mLayoutDeviceCurtain'", ConstraintLayout.class);
        target.mIvCurtainTop = Utils.findRequiredViewAsType(source, R.id.iv_curtain_top, "field 'mIvCurtainTop'", ImageView.class);
        target.mTvCurtainProgress = Utils.findRequiredViewAsType(source, R.id.tv_curtain_progress, "field 'mTvCurtainProgress'", TextView.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.iv_device_curtain_pause, "field 'mIvDeviceCurtainPause' and method 'onViewClicked'");
        target.mIvDeviceCurtainPause = Utils.castView(view, R.id.iv_device_curtain_pause, "field 'mIvDeviceCurtainPause'", ImageView.class);
        view7f0901c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_device_curtain_open, "field 'mIvDeviceCurtainOpen' and method 'onViewClicked'");
        target.mIvDeviceCurtainOpen = Utils.castView(view, R.id.iv_device_curtain_open, "field 'mIvDeviceCurtainOpen'", ImageView.class);
        view7f0901c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_device_curtain_close, "field 'mIvDeviceCurtainClose' and method 'onViewClicked'");
        target.mIvDeviceCurtainClose = Utils.castView(view, R.id.iv_device_curtain_close, "field 'mIvDeviceCurtainClose'", ImageView.class);
        view7f0901be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvDeviceTimeCurtain = Utils.findRequiredViewAsType(source, R.id.iv_device_time_curtain, "field 'mIvDeviceTimeCurtain'", ImageView.class);
        target.mTvUnreadTimeCurtain = Utils.findRequiredViewAsType(source, R.id.tv_unread_time_curtain, "field 'mTvUnreadTimeCurtain'", TextView.class);
        //双控灯
        target.mLayoutDeviceLight = Utils.findRequiredViewAsType(source, R.id.layout_device_light, "field 'mLayoutDeviceLight'", ConstraintLayout.class);
        target.mColorPickerView = Utils.findRequiredViewAsType(source, R.id.color_pickerView, "field 'mColorPickerView'", ColorPickerView.class);
        target.mTvLightAlphaPercent = Utils.findRequiredViewAsType(source, R.id.tv_light_alpha_percent, "field 'mTvLightAlphaPercent'", TextView.class);
        target.mSeekBarLightAlpha = Utils.findRequiredViewAsType(source, R.id.seek_bar_light_alpha, "field 'mSeekBarLightAlpha'", SeekBar.class);
        target.mSeekBarLightTemp = Utils.findRequiredViewAsType(source, R.id.seek_bar_light_temp, "field 'mSeekBarLightTemp'", SeekBar.class);
        target.mListLightColor = Utils.findRequiredViewAsType(source, R.id.list_light_color, "field 'mListLightColor'", RecyclerView.class);
        target.mListLightWhite = Utils.findRequiredViewAsType(source, R.id.list_light_white, "field 'mListLightWhite'", RecyclerView.class);

        // Containers grouping the colour, alpha and temperature controls of this panel, bound
        // without listeners. The ids ending in 2 under layout_device_unbind_light form a separate
        // copy, so changing one set of bindings leaves the other untouched.
        target.mLayoutLightControlColor = Utils.findRequiredViewAsType(source, R.id.layout_light_control_color, "field 'mLayoutLightControlColor'", ConstraintLayout.class);
        target.mLayoutLightControlAlpha = Utils.findRequiredViewAsType(source, R.id.layout_light_control_alpha, "field 'mLayoutLightControlAlpha'", ConstraintLayout.class);
        target.mLayoutLightControlTemp = Utils.findRequiredViewAsType(source, R.id.layout_light_control_temp, "field 'mLayoutLightControlTemp'", ConstraintLayout.class);

        // Unlike layout_offline_camera above, this offline container is click-bound. A tap on it
        // reaches onViewClicked with the RelativeLayout as the argument.
        view = Utils.findRequiredView(source, R.id.layout_offline_device, "field 'mLayoutOfflineDevice' and method 'onViewClicked'");
        target.mLayoutOfflineDevice = Utils.castView(view, R.id.layout_offline_device, "field 'mLayoutOfflineDevice'", RelativeLayout.class);
        view7f0902bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The …Unbind fields mirror the switch, door, channel and curtain controls above, using
        // ids that end in 2. Each click-bound one has its own listener and view7f… field, so both
        // copies reach onViewClicked and can only be told apart by the View passed in.
        target.mLayoutDeviceUnbindCamera = Utils.findRequiredViewAsType(source, R.id.layout_device_unbind_camera, "field 'mLayoutDeviceUnbindCamera'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_device_switch2, "field 'mIvSwitchUnbind' and method 'onViewClicked'");
        target.mIvSwitchUnbind = Utils.castView(view, R.id.iv_device_switch2, "field 'mIvSwitchUnbind'", ImageView.class);
        view7f0901c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        //门禁解绑
        target.mLayoutDeviceDoorUnbind = Utils.findRequiredViewAsType(source, R.id.layout_device_door2, "field 'mLayoutDeviceDoorUnbind'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_open2, "field 'mIvOpenUnbind' and method 'onViewClicked'");
        target.mIvOpenUnbind = Utils.castView(view, R.id.iv_open2, "field 'mIvOpenUnbind'", ImageView.class);
        view7f0901ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pause2, "field 'mIvPauseUnbind' and method 'onViewClicked'");
        target.mIvPauseUnbind = Utils.castView(view, R.id.iv_pause2, "field 'mIvPauseUnbind'", ImageView.class);
        view7f090204 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close2, "field 'mIvCloseUnbind' and method 'onViewClicked'");
        target.mIvCloseUnbind = Utils.castView(view, R.id.iv_close2, "field 'mIvCloseUnbind'", ImageView.class);
        view7f0901b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Here the lock container, layout_lock2, is click-bound and also stored in a field
        // (mLayoutLockUnbind). Its counterpart layout_lock in the first set has a listener but no
        // field. iv_lock2 stays display-only in both arrangements.
        view = Utils.findRequiredView(source, R.id.layout_lock2, "field 'mLayoutLockUnbind' and method 'onViewClicked'");
        target.mLayoutLockUnbind = Utils.castView(view, R.id.layout_lock2, "field 'mLayoutLockUnbind'", ConstraintLayout.class);
        view7f0902b4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvLockUnbind = Utils.findRequiredViewAsType(source, R.id.iv_lock2, "field 'mIvLockUnbind'", ImageView.class);
        //四路开关解绑
        target.mLayoutDeviceChannelUnbind = Utils.findRequiredViewAsType(source, R.id.layout_device_channel2, "field 'mLayoutDeviceChannelUnbind'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_channel12, "field 'mIvChannel1Unbind' and method 'onViewClicked'");
        target.mIvChannel1Unbind = Utils.castView(view, R.id.iv_channel12, "field 'mIvChannel1Unbind'", ImageView.class);
        view7f0901a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_channel22, "field 'mIvChannel2Unbind' and method 'onViewClicked'");
        target.mIvChannel2Unbind = Utils.castView(view, R.id.iv_channel22, "field 'mIvChannel2Unbind'", ImageView.class);
        view7f0901a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_channel32, "field 'mIvChannel3Unbind' and method 'onViewClicked'");
        target.mIvChannel3Unbind = Utils.castView(view, R.id.iv_channel32, "field 'mIvChannel3Unbind'", ImageView.class);
        view7f0901a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_channel42, "field 'mIvChannel4Unbind' and method 'onViewClicked'");
        target.mIvChannel4Unbind = Utils.castView(view, R.id.iv_channel42, "field 'mIvChannel4Unbind'", ImageView.class);
        view7f0901a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvChannel1Unbind = Utils.findRequiredViewAsType(source, R.id.tv_channel12, "field 'mTvChannel1Unbind'", TextView.class);
        target.mTvChannel2Unbind = Utils.findRequiredViewAsType(source, R.id.tv_channel22, "field 'mTvChannel2Unbind'", TextView.class);
        target.mTvChannel3Unbind = Utils.findRequiredViewAsType(source, R.id.tv_channel32, "field 'mTvChannel3Unbind'", TextView.class);
        target.mTvChannel4Unbind = Utils.findRequiredViewAsType(source, R.id.tv_channel42, "field 'mTvChannel4Unbind'", TextView.class);
        //窗帘解绑
        target.mLayoutDeviceCurtainUnbind = Utils.findRequiredViewAsType(source, R.id.layout_device_curtain2, "field 'mLayoutDeviceCurtainUnbind'", ConstraintLayout.class);
        target.mIvCurtainTopUnbind = Utils.findRequiredViewAsType(source, R.id.iv_curtain_top2, "field 'mIvCurtainTopUnbind'", ImageView.class);
        target.mTvCurtainProgressUnbind = Utils.findRequiredViewAsType(source, R.id.tv_curtain_progress2, "field 'mTvCurtainProgressUnbind'", TextView.class);
        target.mSeekBarUnbind = Utils.findRequiredViewAsType(source, R.id.seekBar2, "field 'mSeekBarUnbind'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.iv_device_curtain_pause2, "field 'mIvDeviceCurtainPauseUnbind' and method 'onViewClicked'");
        target.mIvDeviceCurtainPauseUnbind = Utils.castView(view, R.id.iv_device_curtain_pause2, "field 'mIvDeviceCurtainPauseUnbind'", ImageView.class);
        view7f0901c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_device_curtain_open2, "field 'mIvDeviceCurtainOpenUnbind' and method 'onViewClicked'");
        target.mIvDeviceCurtainOpenUnbind = Utils.castView(view, R.id.iv_device_curtain_open2, "field 'mIvDeviceCurtainOpenUnbind'", ImageView.class);
        view7f0901c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_device_curtain_close2, "field 'mIvDeviceCurtainCloseUnbind' and method 'onViewClicked'");
        target.mIvDeviceCurtainCloseUnbind = Utils.castView(view, R.id.iv_device_curtain_close2, "field 'mIvDeviceCurtainCloseUnbind'", ImageView.class);
        view7f0901bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // layout_device_time2 and layout_device_time_loop2 are click-bound and also kept in
        // fragment fields. The timer containers of the first set get listeners only, so the
        // fragment can compare against these two by field but not against those.
        view = Utils.findRequiredView(source, R.id.layout_device_time2, "field 'mLayoutDeviceTimeUnbind' and method 'onViewClicked'");
        target.mLayoutDeviceTimeUnbind = Utils.castView(view, R.id.layout_device_time2, "field 'mLayoutDeviceTimeUnbind'", ConstraintLayout.class);
        view7f090279 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvDeviceTimeUnbind = Utils.findRequiredViewAsType(source, R.id.iv_device_time2, "field 'mIvDeviceTimeUnbind'", ImageView.class);
        target.mTvUnreadTimeUnbind = Utils.findRequiredViewAsType(source, R.id.tv_unread_time2, "field 'mTvUnreadTimeUnbind'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_device_time_loop2, "field 'mLayoutDeviceTimeLoopUnbind' and method 'onViewClicked'");
        target.mLayoutDeviceTimeLoopUnbind = Utils.castView(view, R.id.layout_device_time_loop2, "field 'mLayoutDeviceTimeLoopUnbind'", ConstraintLayout.class);
        view7f09027d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvDeviceTimeLoopUnbind = Utils.findRequiredViewAsType(source, R.id.iv_device_time_loop2, "field 'mIvDeviceTimeLoopUnbind'", ImageView.class);
        target.mTvUnreadTimeLoopUnbind = Utils.findRequiredViewAsType(source, R.id.tv_unread_time_loop2, "field 'mTvUnreadTimeLoopUnbind'", TextView.class);
        // The capture container and image are display-only. They are not clickable through this
        // binder and need only their fragment fields cleared in unbind.
        target.mLayoutCapture = Utils.findRequiredViewAsType(source, R.id.layout_capture, "field 'mLayoutCapture'", RelativeLayout.class);
        target.mIvCapture = Utils.findRequiredViewAsType(source, R.id.iv_capture, "field 'mIvCapture'", ImageView.class);

        // This offline container is click-bound. The one for the auto-door panel
        // (layout_offline_device_unbind_auto_door, further down) is bound without a listener, so a
        // tap there never reaches onViewClicked.
        view = Utils.findRequiredView(source, R.id.layout_offline_device_unbind, "field 'mLayoutOfflineDeviceUnbind' and method 'onViewClicked'");
        target.mLayoutOfflineDeviceUnbind = Utils.castView(view, R.id.layout_offline_device_unbind, "field 'mLayoutOfflineDeviceUnbind'", LinearLayout.class);
        view7f0902be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Within the door-ringing group, tv_unread_event is display-only and iv_review forwards
        // taps.
        target.mLayoutFunction2DoorRinging = Utils.findRequiredViewAsType(source, R.id.layout_function2_door_ringing, "field 'mLayoutFunction2DoorRinging'", ConstraintLayout.class);
        target.mTvUnreadEvent = Utils.findRequiredViewAsType(source, R.id.tv_unread_event, "field 'mTvUnreadEvent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_review, "field 'mIvReview' and method 'onViewClicked'");
        target.mIvReview = Utils.castView(view, R.id.iv_review, "field 'mIvReview'", ImageView.class);
        view7f090213 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // In this group mIvReview2 and mIvSetDetection are display-only, while iv_review and
        // iv_review3 take clicks. The enclosing layout_set_detection is click-bound, so a tap on
        // its icon reaches the handler as that layout.
        target.mLayoutFunction2 = Utils.findRequiredViewAsType(source, R.id.layout_function2, "field 'mLayoutFunction2'", ConstraintLayout.class);
        target.mLayoutFunctionDetail1 = Utils.findRequiredViewAsType(source, R.id.layout_function2_detail1, "field 'mLayoutFunctionDetail1'", ConstraintLayout.class);
        target.mTvUnreadEvent2 = Utils.findRequiredViewAsType(source, R.id.tv_unread_event2, "field 'mTvUnreadEvent2'", TextView.class);
        target.mIvReview2 = Utils.findRequiredViewAsType(source, R.id.iv_review2, "field 'mIvReview2'", ImageView.class);
        target.mIvSetDetection = Utils.findRequiredViewAsType(source, R.id.iv_set_detection, "field 'mIvSetDetection'", ImageView.class);
        // Bound with the untyped findRequiredView, so any view class is accepted at
        // line_detection. The fragment field must therefore be declared as View, since that is the
        // type this call returns.
        target.mLineDetection = Utils.findRequiredView(source, R.id.line_detection, "field 'mLineDetection'");
        view = Utils.findRequiredView(source, R.id.layout_set_detection, "field 'mLayoutSetDetection' and method 'onViewClicked'");
        target.mLayoutSetDetection = Utils.castView(view, R.id.layout_set_detection, "field 'mLayoutSetDetection'", ConstraintLayout.class);
        view7f0902ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvSetDetection = Utils.findRequiredViewAsType(source, R.id.tv_set_detection, "field 'mTvSetDetection'", TextView.class);
        target.mLayoutFunctionDetail2 = Utils.findRequiredViewAsType(source, R.id.layout_function2_detail2, "field 'mLayoutFunctionDetail2'", ConstraintLayout.class);
        target.mTvUnreadEvent3 = Utils.findRequiredViewAsType(source, R.id.tv_unread_event3, "field 'mTvUnreadEvent3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_review3, "field 'mIvReview3' and method 'onViewClicked'");
        target.mIvReview3 = Utils.castView(view, R.id.iv_review3, "field 'mIvReview3'", ImageView.class);
        view7f090215 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_light3 takes clicks while tv_light3 next to it is display-only, so a tap on the label
        // alone does not reach onViewClicked unless the label sits inside a clickable parent.
        view = Utils.findRequiredView(source, R.id.iv_light3, "field 'mIvLight3' and method 'onViewClicked'");
        target.mIvLight3 = Utils.castView(view, R.id.iv_light3, "field 'mIvLight3'", ImageView.class);
        view7f0901ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvLight3 = Utils.findRequiredViewAsType(source, R.id.tv_light3, "field 'mTvLight3'", TextView.class);
        // layout_function2_set is click-bound, but the QMUITabSegment bound right after gets no
        // listener. Tab selection has to be hooked up outside this binder.
        view = Utils.findRequiredView(source, R.id.layout_function2_set, "field 'mLayoutFunction2Set' and method 'onViewClicked'");
        target.mLayoutFunction2Set = Utils.castView(view, R.id.layout_function2_set, "field 'mLayoutFunction2Set'", ConstraintLayout.class);
        view7f090293 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'mTabSegment'", QMUITabSegment.class);
        target.mTvBulbSet = Utils.findRequiredViewAsType(source, R.id.tv_bulb_set, "field 'mTvBulbSet'", TextView.class);
        //画面跟踪控制
        target.mLayoutDetectTrack = Utils.findRequiredViewAsType(source, R.id.layout_detect_track, "field 'mLayoutDetectTrack'", ConstraintLayout.class);
        target.mSwitchButtonTrack = Utils.findRequiredViewAsType(source, R.id.switch_detect_track, "field 'mSwitchButtonTrack'", UISwitchButton.class);
        target.mIvIntelligentHeight = Utils.findRequiredViewAsType(source, R.id.iv_intelligent_level_height, "field 'mIvIntelligentHeight'", ImageView.class);
        target.mIvIntelligentMiddle = Utils.findRequiredViewAsType(source, R.id.iv_intelligent_level_middle, "field 'mIvIntelligentMiddle'", ImageView.class);
        target.mIvIntelligentLow = Utils.findRequiredViewAsType(source, R.id.iv_intelligent_level_low, "field 'mIvIntelligentLow'", ImageView.class);
        target.mTvDetectTime = Utils.findRequiredViewAsType(source, R.id.tv_detect_track_time, "field 'mTvDetectTime'", TextView.class);
        //巡航控制
        target.mLayoutTour = Utils.findRequiredViewAsType(source, R.id.layout_tour, "field 'mLayoutTour'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_tour_preset1, "field 'mTvTourPreset1' and method 'onViewClicked'");
        target.mTvTourPreset1 = Utils.castView(view, R.id.tv_tour_preset1, "field 'mTvTourPreset1'", TextView.class);
        view7f09056b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tour_preset2, "field 'mTvTourPreset2' and method 'onViewClicked'");
        target.mTvTourPreset2 = Utils.castView(view, R.id.tv_tour_preset2, "field 'mTvTourPreset2'", TextView.class);
        view7f09056c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tour_preset3, "field 'mTvTourPreset3' and method 'onViewClicked'");
        target.mTvTourPreset3 = Utils.castView(view, R.id.tv_tour_preset3, "field 'mTvTourPreset3'", TextView.class);
        view7f09056d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The cast requires a QMUIRoundButton at btn_start_tour. A plain Button there would fail
        // binding with IllegalStateException.
        view = Utils.findRequiredView(source, R.id.btn_start_tour, "field 'mBtnStartTour' and method 'onViewClicked'");
        target.mBtnStartTour = Utils.castView(view, R.id.btn_start_tour, "field 'mBtnStartTour'", QMUIRoundButton.class);
        view7f090094 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        //灯光设置
        target.mLayoutLightSet = Utils.findRequiredViewAsType(source, R.id.layout_light_set, "field 'mLayoutLightSet'", ConstraintLayout.class);
        target.mRadioGroupLightMode = Utils.findRequiredViewAsType(source, R.id.rg_light_mode, "field 'mRadioGroupLightMode'", RadioGroup.class);
        target.mLayoutLightDetail = Utils.findRequiredViewAsType(source, R.id.layout_light_detail, "field 'mLayoutLightDetail'", ConstraintLayout.class);
        target.mIvLightHeight = Utils.findRequiredViewAsType(source, R.id.iv_light_level_height, "field 'mIvLightHeight'", ImageView.class);
        target.mIvLightMiddle = Utils.findRequiredViewAsType(source, R.id.iv_light_level_middle, "field 'mIvLightMiddle'", ImageView.class);
        target.mIvLightLow = Utils.findRequiredViewAsType(source, R.id.iv_light_level_low, "field 'mIvLightLow'", ImageView.class);
        target.mTvLightTime = Utils.findRequiredViewAsType(source, R.id.tv_light_time, "field 'mTvLightTime'", TextView.class);
        //双控灯人体感应控制
        target.mSwitchButtonHuman = Utils.findRequiredViewAsType(source, R.id.switch_human_detect, "field 'mSwitchButtonHuman'", UISwitchButton.class);
        target.mLayoutHumanDetect = Utils.findRequiredViewAsType(source, R.id.layout_human_detect, "field 'mLayoutHumanDetect'", ConstraintLayout.class);
        //双控灯智能灯泡控制
        target.mLayoutBulbSet = Utils.findRequiredViewAsType(source, R.id.layout_bulb_set, "field 'mLayoutBulbSet'", ConstraintLayout.class);
        target.mRadioGroupBulbSwitch = Utils.findRequiredViewAsType(source, R.id.rg_bulb_switch, "field 'mRadioGroupBulbSwitch'", RadioGroup.class);
        target.mLayoutBulbTime = Utils.findRequiredViewAsType(source, R.id.layout_bulb_time, "field 'mLayoutBulbTime'", ConstraintLayout.class);
        target.mTvBulbOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_bulb_open_time, "field 'mTvBulbOpenTime'", TextView.class);
        target.mTvBulbCloseTime = Utils.findRequiredViewAsType(source, R.id.tv_bulb_close_time, "field 'mTvBulbCloseTime'", TextView.class);
        target.mLayoutBulbDuty = Utils.findRequiredViewAsType(source, R.id.layout_bulb_duty, "field 'mLayoutBulbDuty'", ConstraintLayout.class);
        target.mSeekBarBulbDuty = Utils.findRequiredViewAsType(source, R.id.seekBar_bulb_duty, "field 'mSeekBarBulbDuty'", SeekBar.class);
        target.mRadioGroupBulbColor = Utils.findRequiredViewAsType(source, R.id.rg_bulb_color, "field 'mRadioGroupBulbColor'", RadioGroup.class);

        //单灯
        target.mLayoutDeviceUnbindLight = Utils.findRequiredViewAsType(source, R.id.layout_device_unbind_light, "field 'mLayoutDeviceUnbindLight'", ConstraintLayout.class);
        target.mIvDeviceLight = Utils.findRequiredViewAsType(source, R.id.iv_device_light, "field 'mIvDeviceLight'", ImageView.class);
        target.mIvDeviceLightClose = Utils.findRequiredViewAsType(source, R.id.iv_device_light_close, "field 'mIvDeviceLightClose'", ImageView.class);
        target.mColorPickerView2 = Utils.findRequiredViewAsType(source, R.id.color_pickerView2, "field 'mColorPickerView2'", ColorPickerView.class);
        target.mTvLightAlphaPercent2 = Utils.findRequiredViewAsType(source, R.id.tv_light_alpha_percent2, "field 'mTvLightAlphaPercent2'", TextView.class);
        target.mSeekBarLightAlpha2 = Utils.findRequiredViewAsType(source, R.id.seek_bar_light_alpha2, "field 'mSeekBarLightAlpha2'", SeekBar.class);
        target.mSeekBarLightTemp2 = Utils.findRequiredViewAsType(source, R.id.seek_bar_light_temp2, "field 'mSeekBarLightTemp2'", SeekBar.class);
        target.mListLightColor2 = Utils.findRequiredViewAsType(source, R.id.list_light_color2, "field 'mListLightColor2'", RecyclerView.class);
        target.mListLightWhite2 = Utils.findRequiredViewAsType(source, R.id.list_light_white2, "field 'mListLightWhite2'", RecyclerView.class);

        target.mLayoutLightControlColor2 = Utils.findRequiredViewAsType(source, R.id.layout_light_control_color2, "field 'mLayoutLightControlColor2'", ConstraintLayout.class);
        target.mLayoutLightControlAlpha2 = Utils.findRequiredViewAsType(source, R.id.layout_light_control_alpha2, "field 'mLayoutLightControlAlpha2'", ConstraintLayout.class);
        target.mLayoutLightControlTemp2 = Utils.findRequiredViewAsType(source, R.id.layout_light_control_temp2, "field 'mLayoutLightControlTemp2'", ConstraintLayout.class);

        view = Utils.findRequiredView(source, R.id.layout_offline_device_unbind_light, "field 'mLayoutOfflineDeviceUnbindLight' and method 'onViewClicked'");
        target.mLayoutOfflineDeviceUnbindLight = Utils.castView(view, R.id.layout_offline_device_unbind_light, "field 'mLayoutOfflineDeviceUnbindLight'", LinearLayout.class);
        view7f0902c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        //自动门
        target.mLayoutDeviceUnbindAutoDoor = Utils.findRequiredViewAsType(source, R.id.layout_device_unbind_auto_door, "field 'mLayoutDeviceUnbindAutoDoor'", ConstraintLayout.class);
        target.mListAutoDoor = Utils.findRequiredViewAsType(source, R.id.list_auto_door, "field 'mListAutoDoor'", RecyclerView.class);
        target.mTvAutoDoorMode = Utils.findRequiredViewAsType(source, R.id.tv_auto_door_mode, "field 'mTvAutoDoorMode'", TextView.class);

        target.mLayoutOfflineDeviceUnbindAutoDoor = Utils.findRequiredViewAsType(source, R.id.layout_offline_device_unbind_auto_door, "field 'mLayoutOfflineDeviceUnbindAutoDoor'", LinearLayout.class);
        // From here on, views that only need a click are found with findRequiredView and never
        // given a fragment field. The view7f… field is the only reference kept, so onViewClicked
        // can recognise them only from the View argument itself, for example by its id.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f09018a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The four back ids (iv_back, iv_back2, iv_back_unbind_light, iv_back_unbind_auto_door)
        // each get a separate listener and view7f… field. All four are required, so each must
        // exist in the layout even if only one is ever visible.
        view = Utils.findRequiredView(source, R.id.iv_back2, "method 'onViewClicked'");
        view7f09018b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back_unbind_light, "method 'onViewClicked'");
        view7f09018d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back_unbind_auto_door, "method 'onViewClicked'");
        view7f09018c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btn_retry is required and click-bound even though layout_error itself takes no click, so
        // a retry is only triggered through this button.
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onViewClicked'");
        view7f090090 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_setting and iv_setting2 are joined near the end by iv_setting_unbind_light and
        // iv_setting_unbind_auto_door. All four reach the same handler with no field on the
        // fragment.
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
        view7f090224 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setting2, "method 'onViewClicked'");
        view7f090225 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_bind_camera gets a listener only, while iv_unbind_camera near the top was also stored
        // in mIvUnbindCamera. iv_bind_camera_light is bound the same field-less way later.
        view = Utils.findRequiredView(source, R.id.iv_bind_camera, "method 'onViewClicked'");
        view7f090196 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_lock, "method 'onViewClicked'");
        view7f0902b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These timer containers belong to the single-switch, door, channel and curtain panels.
        // Their icons and unread texts were bound earlier as display-only, so a tap anywhere in a
        // container arrives as the container itself.
        view = Utils.findRequiredView(source, R.id.layout_device_time_single, "method 'onViewClicked'");
        view7f09027f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_device_time_door, "method 'onViewClicked'");
        view7f09027c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_device_time_channel, "method 'onViewClicked'");
        view7f09027a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_device_time_curtain, "method 'onViewClicked'");
        view7f09027b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_device_time_loop_single, "method 'onViewClicked'");
        view7f09027e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_event and iv_event3 are the event icons made clickable here. layout_review and
        // layout_event below are clickable containers in the same groups, so the handler may
        // receive either the icon or its container.
        view = Utils.findRequiredView(source, R.id.iv_event, "method 'onViewClicked'");
        view7f0901d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_event3, "method 'onViewClicked'");
        view7f0901d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_review, "method 'onViewClicked'");
        view7f0902d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_event, "method 'onViewClicked'");
        view7f090288 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_close_set is click-bound without a field. The set panels themselves
        // (layout_detect_track, layout_tour, layout_light_set) take no clicks.
        view = Utils.findRequiredView(source, R.id.iv_close_set, "method 'onViewClicked'");
        view7f0901b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_detect_track_time, "method 'onViewClicked'");
        view7f09026e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_light_time, "method 'onViewClicked'");
        view7f0902af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_intelligent_level_height, "method 'onViewClicked'");
        view7f09029e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_intelligent_level_middle, "method 'onViewClicked'");
        view7f0902a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_intelligent_level_low, "method 'onViewClicked'");
        view7f09029f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_light_level_height, "method 'onViewClicked'");
        view7f0902ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_light_level_middle, "method 'onViewClicked'");
        view7f0902ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_light_level_low, "method 'onViewClicked'");
        view7f0902ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btn_set_location and the four iv_question_* icons after it are each their own field-less
        // click target.
        view = Utils.findRequiredView(source, R.id.btn_set_location, "method 'onViewClicked'");
        view7f090092 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_question_time, "method 'onViewClicked'");
        view7f09020d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_question_location, "method 'onViewClicked'");
        view7f09020c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_question_tour, "method 'onViewClicked'");
        view7f09020e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_question_light, "method 'onViewClicked'");
        view7f09020b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These open and close time containers are the only click targets of the bulb-time group;
        // the tv_bulb_open_time and tv_bulb_close_time texts inside them were bound display-only.
        view = Utils.findRequiredView(source, R.id.layout_bulb_open_time, "method 'onViewClicked'");
        view7f090255 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_bulb_close_time, "method 'onViewClicked'");
        view7f090253 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bind_camera_light, "method 'onViewClicked'");
        view7f090198 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setting_unbind_light, "method 'onViewClicked'");
        view7f090227 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setting_unbind_auto_door, "method 'onViewClicked'");
        view7f090226 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading the field into a local first lets the method keep working on the fragment after
        // the field itself is cleared a few lines below.
        DeviceDetailCameraFragment target = this.target;
        // A second call finds null here and throws IllegalStateException before touching anything.
        // Callers that might unbind on more than one path have to drop their reference after the
        // first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before any field work, so that if something below throws, a retry fails at the
        // check above instead of running the clearing a second time.
        this.target = null;

        // The fields are nulled in roughly the order the constructor assigned them. Any fragment
        // code that runs after this, such as a delayed callback or a listener not registered by
        // this binder, will find null here and must check for it before use.
        target.mLayoutCamera = null;
        target.mLayoutVideoWnd = null;
        target.mTvTitle = null;
        target.mTvTitleUnbind = null;
        target.mTvTitleUnbindLight = null;
        target.mTvTitleUnbindAutoDoor = null;
        target.mFunVideoView = null;
        target.mTvInternetSpeed = null;
        target.mIvTop = null;
        target.mIvBottom = null;
        target.mTopBar = null;
        target.mIvUnbindCamera = null;
        target.mIvSound = null;
        target.mIvFullScreen = null;
        target.mIvVoice = null;
        target.mIvLight = null;
        target.mIvRecord = null;
        target.mIvShot = null;
        target.mTvStream = null;
        target.mIvVoiceFull = null;
        target.mIvRecordFull = null;
        target.mIvShotFull = null;
        target.mIvLightFull = null;
        target.mTvStreamFull = null;
        target.mLayoutRecording = null;
        target.mTvRecordTime = null;
        target.mLayoutLoading = null;
        target.mLayoutError = null;
        target.mLayoutSleep = null;
        target.mLayoutOfflineCamera = null;
        target.mLayoutFunction = null;
        target.mLayoutStreamSelect = null;
        target.mRadioGroupStream = null;
        target.mRockerView = null;
        target.mIvCameraArrowUp = null;
        target.mIvCameraArrowDown = null;
        target.mIvCameraArrowLeft = null;
        target.mIvCameraArrowRight = null;
        target.mLayoutDevice = null;
        target.mLayoutDeviceSingle = null;
        target.mIvSwitch = null;
        target.mIvDeviceTimeSingle = null;
        target.mTvUnreadTimeSingle = null;
        target.mIvDeviceTimeLoopSingle = null;
        target.mTvUnreadTimeLoopSingle = null;
        target.mLayoutDeviceDoor = null;
        target.mIvOpen = null;
        target.mIvPause = null;
        target.mIvClose = null;
        target.mIvLock = null;
        target.mIvDeviceTimeDoor = null;
        target.mTvUnreadTimeDoor = null;
        target.mLayoutDeviceChannel = null;
        target.mIvChannel1 = null;
        target.mIvChannel2 = null;
        target.mIvChannel3 = null;
        target.mIvChannel4 = null;
        target.mTvChannel1 = null;
        target.mTvChannel2 = null;
        target.mTvChannel3 = null;
        target.mTvChannel4 = null;
        target.mIvDeviceTimeChannel = null;
        target.mTvUnreadTimeChannel = null;
        target.mLayoutDeviceCurtain = null;
        target.mIvCurtainTop = null;
        target.mTvCurtainProgress = null;
        target.mSeekBar = null;
        target.mIvDeviceCurtainPause = null;
        target.mIvDeviceCurtainOpen = null;
        target.mIvDeviceCurtainClose = null;
        target.mIvDeviceTimeCurtain = null;
        target.mTvUnreadTimeCurtain = null;
        target.mLayoutDeviceLight = null;
        target.mColorPickerView = null;
        target.mTvLightAlphaPercent = null;
        target.mSeekBarLightAlpha = null;
        target.mSeekBarLightTemp = null;
        target.mListLightColor = null;
        target.mListLightWhite = null;

        target.mLayoutLightControlColor = null;
        target.mLayoutLightControlAlpha = null;
        target.mLayoutLightControlTemp = null;

        target.mLayoutOfflineDevice = null;

        // The …Unbind copies are cleared separately from their counterparts above. A field added
        // to only one copy in the constructor needs its own null assignment here too, or the
        // fragment keeps that view after unbind.
        target.mLayoutDeviceUnbindCamera = null;
        target.mIvSwitchUnbind = null;

        target.mLayoutDeviceDoorUnbind = null;
        target.mIvOpenUnbind = null;
        target.mIvPauseUnbind = null;
        target.mIvCloseUnbind = null;
        target.mLayoutLockUnbind = null;
        target.mIvLockUnbind = null;

        target.mLayoutDeviceChannelUnbind = null;
        target.mIvChannel1Unbind = null;
        target.mIvChannel2Unbind = null;
        target.mIvChannel3Unbind = null;
        target.mIvChannel4Unbind = null;
        target.mTvChannel1Unbind = null;
        target.mTvChannel2Unbind = null;
        target.mTvChannel3Unbind = null;
        target.mTvChannel4Unbind = null;

        target.mLayoutDeviceCurtainUnbind = null;
        target.mIvCurtainTopUnbind = null;
        target.mTvCurtainProgressUnbind = null;
        target.mSeekBarUnbind = null;
        target.mIvDeviceCurtainPauseUnbind = null;
        target.mIvDeviceCurtainOpenUnbind = null;
        target.mIvDeviceCurtainCloseUnbind = null;

        target.mLayoutDeviceTimeUnbind = null;
        target.mIvDeviceTimeUnbind = null;
        target.mTvUnreadTimeUnbind = null;

        target.mLayoutDeviceTimeLoopUnbind = null;
        target.mIvDeviceTimeLoopUnbind = null;
        target.mTvUnreadTimeLoopUnbind = null;

        target.mLayoutCapture = null;
        target.mIvCapture = null;
        target.mLayoutOfflineDeviceUnbind = null;

        target.mLayoutFunction2DoorRinging = null;
        target.mTvUnreadEvent = null;
        target.mIvReview = null;

        target.mLayoutFunction2 = null;
        target.mLayoutFunctionDetail1 = null;
        target.mTvUnreadEvent2 = null;
        target.mIvReview2 = null;
        target.mIvSetDetection = null;
        // Cleared like the typed fields even though it was bound untyped; a plain View field holds
        // the view hierarchy just the same.
        target.mLineDetection = null;
        target.mLayoutSetDetection = null;
        target.mTvSetDetection = null;

        target.mLayoutFunctionDetail2 = null;
        target.mTvUnreadEvent3 = null;
        target.mIvReview3 = null;
        target.mIvLight3 = null;
        target.mTvLight3 = null;

        target.mLayoutFunction2Set = null;
        target.mTabSegment = null;
        target.mTvBulbSet = null;

        //画面跟踪控制
        target.mLayoutDetectTrack = null;
        target.mSwitchButtonTrack = null;
        target.mIvIntelligentHeight = null;
        target.mIvIntelligentMiddle = null;
        target.mIvIntelligentLow = null;
        target.mTvDetectTime = null;
        //巡航控制
        target.mLayoutTour = null;
        target.mTvTourPreset1 = null;
        target.mTvTourPreset2 = null;
        target.mTvTourPreset3 = null;
        target.mBtnStartTour = null;
        //灯光控制
        target.mLayoutLightSet = null;
        target.mRadioGroupLightMode = null;
        target.mLayoutLightDetail = null;
        target.mIvLightHeight = null;
        target.mIvLightMiddle = null;
        target.mIvLightLow = null;
        target.mTvLightTime = null;

        //双控灯人体感应控制
        target.mSwitchButtonHuman = null;
        target.mLayoutHumanDetect = null;
        //双控灯智能灯泡控制
        target.mLayoutBulbSet = null;
        target.mRadioGroupBulbSwitch = null;
        target.mLayoutBulbTime = null;
        target.mTvBulbOpenTime = null;
        target.mTvBulbCloseTime = null;
        target.mLayoutBulbDuty = null;
        target.mSeekBarBulbDuty = null;
        target.mRadioGroupBulbColor = null;

        //单灯解绑
        target.mLayoutDeviceUnbindLight = null;
        target.mIvDeviceLight = null;
        target.mIvDeviceLightClose = null;
        target.mColorPickerView2 = null;
        target.mTvLightAlphaPercent2 = null;
        target.mSeekBarLightAlpha2 = null;
        target.mSeekBarLightTemp2 = null;
        target.mListLightColor2 = null;
        target.mListLightWhite2 = null;

        target.mLayoutLightControlColor2 = null;
        target.mLayoutLightControlAlpha2 = null;
        target.mLayoutLightControlTemp2 = null;

        target.mLayoutOfflineDeviceUnbindLight = null;

        //自动门
        target.mLayoutDeviceUnbindAutoDoor = null;
        target.mListAutoDoor = null;
        target.mTvAutoDoorMode = null;
        target.mLayoutOfflineDeviceUnbindAutoDoor = null;

        // Detaching the listeners is what releases the fragment from the views. Each anonymous
        // listener holds the target captured at construction. A view that outlives the fragment
        // would otherwise keep it reachable, and could still deliver a click to onViewClicked
        // while its fields are null.
        view7f090236.setOnClickListener(null);
        // Dropping this binder's own reference afterwards keeps the binder from holding on to the
        // view hierarchy once it has been unbound.
        view7f090236 = null;
        view7f09022e.setOnClickListener(null);
        view7f09022e = null;
        view7f0901de.setOnClickListener(null);
        view7f0901de = null;
        view7f090237.setOnClickListener(null);
        view7f090237 = null;
        view7f0901e9.setOnClickListener(null);
        view7f0901e9 = null;
        view7f090210.setOnClickListener(null);
        view7f090210 = null;
        view7f090228.setOnClickListener(null);
        view7f090228 = null;
        view7f090559.setOnClickListener(null);
        view7f090559 = null;
        view7f090238.setOnClickListener(null);
        view7f090238 = null;
        view7f090211.setOnClickListener(null);
        view7f090211 = null;
        view7f090229.setOnClickListener(null);
        view7f090229 = null;
        view7f0901eb.setOnClickListener(null);
        view7f0901eb = null;
        view7f09055a.setOnClickListener(null);
        view7f09055a = null;
        view7f0902fb.setOnClickListener(null);
        view7f0902fb = null;
        view7f090304.setOnClickListener(null);
        view7f090304 = null;
        view7f0901c7.setOnClickListener(null);
        view7f0901c7 = null;
        view7f0901fe.setOnClickListener(null);
        view7f0901fe = null;
        view7f090203.setOnClickListener(null);
        view7f090203 = null;
        view7f0901b4.setOnClickListener(null);
        view7f0901b4 = null;
        view7f0901a0.setOnClickListener(null);
        view7f0901a0 = null;
        view7f0901a2.setOnClickListener(null);
        view7f0901a2 = null;
        view7f0901a4.setOnClickListener(null);
        view7f0901a4 = null;
        view7f0901a6.setOnClickListener(null);
        view7f0901a6 = null;
        view7f0901c2.setOnClickListener(null);
        view7f0901c2 = null;
        view7f0901c0.setOnClickListener(null);
        view7f0901c0 = null;
        view7f0901be.setOnClickListener(null);
        view7f0901be = null;
        view7f0902bd.setOnClickListener(null);
        view7f0902bd = null;
        view7f0901c8.setOnClickListener(null);
        view7f0901c8 = null;
        view7f0901ff.setOnClickListener(null);
        view7f0901ff = null;
        view7f090204.setOnClickListener(null);
        view7f090204 = null;
        view7f0901b5.setOnClickListener(null);
        view7f0901b5 = null;
        view7f0902b4.setOnClickListener(null);
        view7f0902b4 = null;
        view7f0901a1.setOnClickListener(null);
        view7f0901a1 = null;
        view7f0901a3.setOnClickListener(null);
        view7f0901a3 = null;
        view7f0901a5.setOnClickListener(null);
        view7f0901a5 = null;
        view7f0901a7.setOnClickListener(null);
        view7f0901a7 = null;
        view7f0901c3.setOnClickListener(null);
        view7f0901c3 = null;
        view7f0901c1.setOnClickListener(null);
        view7f0901c1 = null;
        view7f0901bf.setOnClickListener(null);
        view7f0901bf = null;
        view7f090279.setOnClickListener(null);
        view7f090279 = null;
        view7f09027d.setOnClickListener(null);
        view7f09027d = null;
        view7f0902be.setOnClickListener(null);
        view7f0902be = null;
        view7f090213.setOnClickListener(null);
        view7f090213 = null;
        view7f0902ef.setOnClickListener(null);
        view7f0902ef = null;
        view7f090215.setOnClickListener(null);
        view7f090215 = null;
        view7f0901ea.setOnClickListener(null);
        view7f0901ea = null;
        view7f090293.setOnClickListener(null);
        view7f090293 = null;

        view7f09056b.setOnClickListener(null);
        view7f09056b = null;
        view7f09056c.setOnClickListener(null);
        view7f09056c = null;
        view7f09056d.setOnClickListener(null);
        view7f09056d = null;

        view7f090094.setOnClickListener(null);
        view7f090094 = null;
        view7f0902c0.setOnClickListener(null);
        view7f0902c0 = null;

        // The field-less views (back, retry, settings, timers and the rest) are detached the same
        // way. This is the only place their listeners are removed, because the fragment holds no
        // reference to them.
        view7f09018a.setOnClickListener(null);
        view7f09018a = null;
        view7f09018b.setOnClickListener(null);
        view7f09018b = null;
        view7f09018d.setOnClickListener(null);
        view7f09018d = null;
        view7f09018c.setOnClickListener(null);
        view7f09018c = null;

        view7f090090.setOnClickListener(null);
        view7f090090 = null;
        view7f090224.setOnClickListener(null);
        view7f090224 = null;
        view7f090225.setOnClickListener(null);
        view7f090225 = null;
        view7f090196.setOnClickListener(null);
        view7f090196 = null;
        view7f0902b3.setOnClickListener(null);
        view7f0902b3 = null;
        view7f09027f.setOnClickListener(null);
        view7f09027f = null;
        view7f09027c.setOnClickListener(null);
        view7f09027c = null;
        view7f09027a.setOnClickListener(null);
        view7f09027a = null;
        view7f09027b.setOnClickListener(null);
        view7f09027b = null;
        view7f09027e.setOnClickListener(null);
        view7f09027e = null;
        view7f0901d5.setOnClickListener(null);
        view7f0901d5 = null;
        view7f0901d7.setOnClickListener(null);
        view7f0901d7 = null;
        view7f0902d2.setOnClickListener(null);
        view7f0902d2 = null;
        view7f090288.setOnClickListener(null);
        view7f090288 = null;
        view7f0901b7.setOnClickListener(null);
        view7f0901b7 = null;

        view7f09026e.setOnClickListener(null);
        view7f09026e = null;
        view7f0902af.setOnClickListener(null);
        view7f0902af = null;
        view7f09029e.setOnClickListener(null);
        view7f09029e = null;
        view7f0902a0.setOnClickListener(null);
        view7f0902a0 = null;
        view7f09029f.setOnClickListener(null);
        view7f09029f = null;
        view7f0902ab.setOnClickListener(null);
        view7f0902ab = null;
        view7f0902ad.setOnClickListener(null);
        view7f0902ad = null;
        view7f0902ac.setOnClickListener(null);
        view7f0902ac = null;
        view7f090092.setOnClickListener(null);
        view7f090092 = null;
        view7f09020d.setOnClickListener(null);
        view7f09020d = null;
        view7f09020c.setOnClickListener(null);
        view7f09020c = null;
        view7f09020e.setOnClickListener(null);
        view7f09020e = null;
        view7f09020b.setOnClickListener(null);
        view7f09020b = null;

        view7f090255.setOnClickListener(null);
        view7f090255 = null;
        view7f090253.setOnClickListener(null);
        view7f090253 = null;
        view7f090198.setOnClickListener(null);
        view7f090198 = null;
        view7f090227.setOnClickListener(null);
        view7f090227 = null;
        // Last view in the list. A listener added in the constructor needs a matching pair of
        // lines here; without it, that view keeps a listener pointing at the fragment after
        // unbind.
        view7f090226.setOnClickListener(null);
        view7f090226 = null;
    }
}
