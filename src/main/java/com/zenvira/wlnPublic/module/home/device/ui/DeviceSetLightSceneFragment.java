/*
 * Lets the user edit one light mode. initView reads a DeviceLightModeInfo and a type string from
 * the arguments, shows the stored colour, brightness, speed and scene, and wires listeners that
 * keep the colour channels and brightness preview current. onViewClicked either switches the
 * selected scene or, on save, copies the working values into the info object and returns it to the
 * host activity as an OK result before popping. State is held in fields between initView and the
 * save click; the speed and brightness bars are read directly at save time.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceLightModeInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;
import com.zenvira.wlnPublic.widget.ColorPickerView;

import java.util.Objects;

public class DeviceSetLightSceneFragment extends BaseFragment {

    @BindView(R.id.iv_device_light)
    ImageView mIvDeviceLight;
    @BindView(R.id.color_pickerView)
    ColorPickerView mColorPickerView;
    @BindView(R.id.tv_light_alpha_percent)
    TextView mTvLightAlphaPercent;
    @BindView(R.id.seek_bar_light_alpha)
    SeekBar mSeekBarLightAlpha;
    @BindView(R.id.seek_bar_light_speed)
    SeekBar mSeekBarLightSpeed;
    @BindView(R.id.iv_light_scene1)
    ImageView mIvLightScene1;
    @BindView(R.id.iv_light_scene2)
    ImageView mIvLightScene2;
    @BindView(R.id.iv_light_scene3)
    ImageView mIvLightScene3;
    /**
     * Edited in place on save; replaced by a default instance when the arguments carry none.
     */
    private DeviceLightModeInfo mLightModeInfo;
    /**
     * Echoed unchanged in the result so the caller can match the info to its mode.
     */
    private String mType;
    /**
     * Working colour channels, 0 to 255 from Color.red/green/blue, updated by the picker and
     * written to the info only on save.
     */
    private int red;
    private int green;
    private int blue;
    /**
     * Selected scene, set to 1, 2 or 3 when an icon is tapped; until then it keeps whatever getTf
     * returned.
     */
    private int sceneType;

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_set_light_scene;
    }

    @Override
    public void initView() {
        // The arguments may be absent, leaving both values null so the default below is used.
        if (getArguments() != null) {
            mType = getArguments().getString("type");
            mLightModeInfo = getArguments().getParcelable("info");
        }
        if (mLightModeInfo == null) {
            mLightModeInfo = new DeviceLightModeInfo();
        }
        red = mLightModeInfo.getR();
        green = mLightModeInfo.getG();
        blue = mLightModeInfo.getB();
        sceneType = mLightModeInfo.getTf();
        // Color.rgb builds an opaque colour, so the preview tint carries no alpha.
        mIvDeviceLight.setColorFilter(Color.rgb(red, green, blue));
        mColorPickerView.setCurrentColor(Color.rgb(red, green, blue));
        mTvLightAlphaPercent.setText("亮度值" + mLightModeInfo.getBr() + "%");
        // Brightness below 20 is floored at 0.2 alpha so the preview stays visible: 55 gives 55 *
        // 1.0f / 100 = 0.55, while 5 gives 0.2.
        if (mLightModeInfo.getBr() < 20) {
            mIvDeviceLight.setAlpha(0.2f);
        } else
            mIvDeviceLight.setAlpha(mLightModeInfo.getBr() * 1.0f / 100);
        // Set before the listener below is attached, and that listener acts only on user changes
        // anyway, so this does not rewrite the label.
        mSeekBarLightAlpha.setProgress(mLightModeInfo.getBr());

        mSeekBarLightSpeed.setProgress(mLightModeInfo.getSp());
        // Any value other than 2 or 3, including 0 from a fresh info, highlights scene 1, though
        // sceneType itself is left unchanged.
        if (2 == sceneType) {
            mIvLightScene1.setImageResource(R.mipmap.icon_device_light_scene_unable1);
            mIvLightScene2.setImageResource(R.mipmap.icon_device_light_scene_select2);
            mIvLightScene3.setImageResource(R.mipmap.icon_device_light_scene_unable3);
        } else if (3 == sceneType) {
            mIvLightScene1.setImageResource(R.mipmap.icon_device_light_scene_unable1);
            mIvLightScene2.setImageResource(R.mipmap.icon_device_light_scene_unable2);
            mIvLightScene3.setImageResource(R.mipmap.icon_device_light_scene_select3);
        } else {
            mIvLightScene1.setImageResource(R.mipmap.icon_device_light_scene_select1);
            mIvLightScene2.setImageResource(R.mipmap.icon_device_light_scene_unable2);
            mIvLightScene3.setImageResource(R.mipmap.icon_device_light_scene_unable3);
        }
        // Only the preview tint and the channel fields change here; the picked colour reaches the
        // info object only when save is clicked.
        mColorPickerView.setOnColorChangerListener(color -> {
            mIvDeviceLight.setColorFilter(color);
            red = Color.red(color);
            green = Color.green(color);
            blue = Color.blue(color);
        });
        mSeekBarLightAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic progress changes are ignored. The label and preview follow only the
                // user's drag, with the same 20% floor as initView.
                if (fromUser) {
                    mTvLightAlphaPercent.setText("亮度值" + progress + "%");
                    if (progress < 20) {
                        mIvDeviceLight.setAlpha(0.2f);
                    } else
                        mIvDeviceLight.setAlpha(progress * 1.0f / 100);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    @Override
    public void onResume() {
        // Dark status-bar mode is set before super.onResume and switched to light in
        // onDestroyView, so leaving this screen restores the light style.
        QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        super.onDestroyView();
    }

    @OnClick({R.id.iv_back, R.id.iv_light_scene1, R.id.iv_light_scene2, R.id.iv_light_scene3, R.id.btn_save})
    public void onViewClicked(View view) {
        // Taps that ViewOnClickUtils.isFastClick reports for this view are dropped before any
        // branch runs.
        if (ViewOnClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                popBackStack();
                break;
            case R.id.iv_light_scene1:
                sceneType = 1;
                mIvLightScene1.setImageResource(R.mipmap.icon_device_light_scene_select1);
                mIvLightScene2.setImageResource(R.mipmap.icon_device_light_scene_unable2);
                mIvLightScene3.setImageResource(R.mipmap.icon_device_light_scene_unable3);
                break;
            case R.id.iv_light_scene2:
                sceneType = 2;
                mIvLightScene1.setImageResource(R.mipmap.icon_device_light_scene_unable1);
                mIvLightScene2.setImageResource(R.mipmap.icon_device_light_scene_select2);
                mIvLightScene3.setImageResource(R.mipmap.icon_device_light_scene_unable3);
                break;
            case R.id.iv_light_scene3:
                sceneType = 3;
                mIvLightScene1.setImageResource(R.mipmap.icon_device_light_scene_unable1);
                mIvLightScene2.setImageResource(R.mipmap.icon_device_light_scene_unable2);
                mIvLightScene3.setImageResource(R.mipmap.icon_device_light_scene_select3);
                break;
            case R.id.btn_save:
                // The speed bar has no listener, so its progress is read only here, together with
                // the brightness bar's.
                mLightModeInfo.setR(red);
                mLightModeInfo.setG(green);
                mLightModeInfo.setB(blue);
                mLightModeInfo.setBr(mSeekBarLightAlpha.getProgress());
                mLightModeInfo.setSp(mSeekBarLightSpeed.getProgress());
                mLightModeInfo.setTf(sceneType);
                Intent intent = new Intent();
                intent.putExtra("type", mType);
                intent.putExtra("info", mLightModeInfo);
                // The result goes on the host activity, which must be attached; requireNonNull
                // throws otherwise. Setting it before popBackStack lets whoever started the
                // activity receive the edited info.
                Objects.requireNonNull(getActivity()).setResult(Activity.RESULT_OK, intent);
                popBackStack();
                break;
        }
    }
}
