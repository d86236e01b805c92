/*
 * Lets the user view and edit a device's jog settings. There is either one switch with one time
 * picker or, when the channel count argument is "4", four switches and pickers in collapsible
 * panels. initView reads the device id and channel count stored by newInstance, shows the matching
 * layout and asks the presenter for the current settings, which getJogSettingSuc loads into the
 * switches, the stored secondN values and the first picker. Header clicks copy open pickers back
 * into the secondN fields before toggling panels. Saving builds one pulse entry per outlet for the
 * presenter, whose start, success and fail callbacks show and hide the loading dialog.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.JogSettingInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceJogSetContract;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceJogSetPresenter;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;
import com.zenvira.wlnPublic.widget.UISwitchButton;
import com.zenvira.wlnPublic.widget.wheelview.SecondPickerView;

import java.util.ArrayList;

public class DeviceJogSetFragment
		extends BaseFragment
		implements DeviceJogSetContract.View {
	@BindView(R.id.top_bar)
	QMUITopBarLayout mTopBar;
	@BindView(R.id.switch_button)
	UISwitchButton mSwitchButton;
	@BindView(R.id.layout_second_picker)
	RelativeLayout mLayoutSecondPicker;
	@BindView(R.id.layout_set1)
	LinearLayout mLayoutSet1;
	@BindView(R.id.switch_button1)
	UISwitchButton mSwitchButton1;
	@BindView(R.id.layout_second_picker1)
	RelativeLayout mLayoutSecondPicker1;
	@BindView(R.id.layout_channel1)
	LinearLayout mLayoutChannel1;
	@BindView(R.id.iv_arrow1)
	ImageView mIvStatus1;
	@BindView(R.id.tv_status1)
	TextView mTvStatus1;
	@BindView(R.id.switch_button2)
	UISwitchButton mSwitchButton2;
	@BindView(R.id.layout_second_picker2)
	RelativeLayout mLayoutSecondPicker2;
	@BindView(R.id.layout_channel2)
	LinearLayout mLayoutChannel2;
	@BindView(R.id.iv_arrow2)
	ImageView mIvStatus2;
	@BindView(R.id.tv_status2)
	TextView mTvStatus2;
	@BindView(R.id.switch_button3)
	UISwitchButton mSwitchButton3;
	@BindView(R.id.layout_second_picker3)
	RelativeLayout mLayoutSecondPicker3;
	@BindView(R.id.layout_channel3)
	LinearLayout mLayoutChannel3;
	@BindView(R.id.iv_arrow3)
	ImageView mIvStatus3;
	@BindView(R.id.tv_status3)
	TextView mTvStatus3;
	@BindView(R.id.switch_button4)
	UISwitchButton mSwitchButton4;
	@BindView(R.id.layout_second_picker4)
	RelativeLayout mLayoutSecondPicker4;
	@BindView(R.id.layout_channel4)
	LinearLayout mLayoutChannel4;
	@BindView(R.id.layout_set2)
	LinearLayout mLayoutSet2;
	@BindView(R.id.iv_arrow4)
	ImageView mIvStatus4;
	@BindView(R.id.tv_status4)
	TextView mTvStatus4;
	/**
	 * Sent to the presenter both when loading and when saving.
	 */
	private String deviceId;
	private SecondPickerView mSecondPickerView;
	private SecondPickerView mSecondPickerView1;
	private SecondPickerView mSecondPickerView2;
	private SecondPickerView mSecondPickerView3;
	private SecondPickerView mSecondPickerView4;
	private DeviceJogSetPresenter mPresenter;
	/**
	 * Tracks which four-channel panel is open; after any header click at most one flag is true.
	 * Panel 1 starts open, so its picker is the one filled on load and the first one read by
	 * changePickerData.
	 */
	private boolean isShow1 = true;
	private boolean isShow2;
	private boolean isShow3;
	private boolean isShow4;
	/**
	 * Only the exact string "4" selects the four-outlet layout; null or any other value uses the
	 * single-switch layout.
	 */
	private String channelNum;
	/**
	 * Last known time per outlet, 500 until the device reports otherwise. A picker only gets these
	 * values through setDate when its panel opens, so the fields, not the pickers, hold the values
	 * between openings.
	 */
	private int second1 = 500;
	private int second2 = 500;
	private int second3 = 500;
	private int second4 = 500;

	/**
	 * Stores both values under the keys initView reads back when the view is built.
	 */
	public static DeviceJogSetFragment newInstance(String string,
			String string2) {
		Bundle bundle = new Bundle();
		bundle.putString("deviceId", string);
		bundle.putString("channelNum", string2);
		DeviceJogSetFragment deviceJogSetFragment = new DeviceJogSetFragment();
		deviceJogSetFragment.setArguments(bundle);
		return deviceJogSetFragment;
	}

	@Override
	public int getContextViewId() {
		return R.layout.fragment_device_jog_set;
	}

	@Override
	public void initView() {
		this.mPresenter = new DeviceJogSetPresenter(this, this);
		this.mTopBar.setTitle("\u70b9\u52a8\u8bbe\u7f6e").setTypeface(Typeface.defaultFromStyle(1));
		this.mTopBar.addLeftBackImageButton().setOnClickListener(view -> this.popBackStack());
		// All five pickers are created in both modes; which ones get attached to a container
		// depends on channelNum.
		this.mSecondPickerView = new SecondPickerView(this.getContext());
		this.mSecondPickerView1 = new SecondPickerView(this.getContext());
		this.mSecondPickerView2 = new SecondPickerView(this.getContext());
		this.mSecondPickerView3 = new SecondPickerView(this.getContext());
		this.mSecondPickerView4 = new SecondPickerView(this.getContext());
		if (this.getArguments() != null) {
			this.deviceId = this.getArguments().getString("deviceId");
			this.channelNum = this.getArguments().getString("channelNum");
			if ("4".equals(this.channelNum)) {
				this.mLayoutSet1.setVisibility(View.GONE);
				this.mLayoutSet2.setVisibility(View.VISIBLE);
			} else {
				this.mLayoutSet1.setVisibility(View.VISIBLE);
				this.mLayoutSet2.setVisibility(View.GONE);
			}
		}
		// Runs even without arguments; deviceId then stays null and both setting layouts keep
		// their inflated visibility.
		this.mPresenter.getJogSetting(this.deviceId);
	}

	/**
	 * The clicked view's id decides the action: btn_save saves, the four header ids toggle panels,
	 * and any other id returns.
	 */
	@OnClick(value={2131296919, 2131296920, 2131296921, 2131296922, 2131296401})
	public void onViewClicked(View view) {
		int n = view.getId();
		if (n != R.id.btn_save) {
			int n2 = R.mipmap.ic_arrow_up;
			String string = "\u6536\u8d77";
			String string2 = "\u5c55\u5f00";
			switch (n) {
				default: {
					return;
				}
				// Accordion step for outlet 4; the other three header cases repeat it with their
				// own panel, flag and picker.
				case R.id.layout_head4: {
					// Saves the open picker's value before the flags change; after the change
					// changePickerData would no longer treat that panel as open, and its edits
					// would be lost.
					this.changePickerData();
					// Visibility, label and arrow follow the flag's old value. 8 is View.GONE and
					// 0 is View.VISIBLE, so an open panel closes and a closed one opens.
					this.mLayoutChannel4.setVisibility(this.isShow4 ? 8 : 0);
					this.mTvStatus4.setText(this.isShow4 ? string2 : string);
					ImageView imageView = this.mIvStatus4;
					n = this.isShow4 ? R.mipmap.ic_arrow_down : n2;
					imageView.setImageResource(n);
					// Example: with isShow4 false, panel 4 is shown with the arrow up and the flag
					// becomes true, while the other three flags are cleared and their labels and
					// arrows reset. Clicking again hides panel 4 and leaves all four flags false.
					this.isShow4 ^= true;
					this.isShow1 = false;
					this.isShow2 = false;
					this.isShow3 = false;
					this.mTvStatus1.setText(string2);
					this.mTvStatus2.setText(string2);
					this.mTvStatus3.setText(string2);
					this.mIvStatus1.setImageResource(R.mipmap.ic_arrow_down);
					this.mIvStatus2.setImageResource(R.mipmap.ic_arrow_down);
					this.mIvStatus3.setImageResource(R.mipmap.ic_arrow_down);
					if (this.isShow4) {
						// setDate seeds the picker from second4. removeAllViews detaches the
						// picker first, because adding a view that still has this parent throws
						// IllegalStateException.
						this.mLayoutSecondPicker4.removeAllViews();
						this.mSecondPickerView4.setDate(this.second4);
						this.mLayoutSecondPicker4.addView(this.mSecondPickerView4);
						// The other panels are hidden only when this one opens; closing it shows
						// none of them.
						this.mLayoutChannel1.setVisibility(View.GONE);
						this.mLayoutChannel2.setVisibility(View.GONE);
						this.mLayoutChannel3.setVisibility(View.GONE);
					}
					break;
				}
				case R.id.layout_head3: {
					this.changePickerData();
					this.mLayoutChannel3.setVisibility(this.isShow3 ? 8 : 0);
					this.mTvStatus3.setText(this.isShow3 ? string2 : string);
					ImageView imageView = this.mIvStatus3;
					n = this.isShow3 ? R.mipmap.ic_arrow_down : n2;
					imageView.setImageResource(n);
					this.isShow3 ^= true;
					this.isShow1 = false;
					this.isShow2 = false;
					this.isShow4 = false;
					this.mTvStatus1.setText(string2);
					this.mTvStatus2.setText(string2);
					this.mTvStatus4.setText(string2);
					this.mIvStatus1.setImageResource(R.mipmap.ic_arrow_down);
					this.mIvStatus2.setImageResource(R.mipmap.ic_arrow_down);
					this.mIvStatus4.setImageResource(R.mipmap.ic_arrow_down);
					if (this.isShow3) {
						this.mLayoutSecondPicker3.removeAllViews();
						this.mSecondPickerView3.setDate(this.second3);
						this.mLayoutSecondPicker3.addView(this.mSecondPickerView3);
						this.mLayoutChannel1.setVisibility(View.GONE);
						this.mLayoutChannel2.setVisibility(View.GONE);
						this.mLayoutChannel4.setVisibility(View.GONE);
					}
					break;
				}
				// Same accordion step for outlet 2.
				case R.id.layout_head2: {
					this.changePickerData();
					this.mLayoutChannel2.setVisibility(this.isShow2 ? 8 : 0);
					this.mTvStatus2.setText(this.isShow2 ? string2 : string);
					ImageView imageView = this.mIvStatus2;
					n = this.isShow2 ? R.mipmap.ic_arrow_down : n2;
					imageView.setImageResource(n);
					this.isShow2 ^= true;
					this.isShow1 = false;
					this.isShow3 = false;
					this.isShow4 = false;
					this.mTvStatus1.setText(string2);
					this.mTvStatus3.setText(string2);
					this.mTvStatus4.setText(string2);
					this.mIvStatus1.setImageResource(R.mipmap.ic_arrow_down);
					this.mIvStatus3.setImageResource(R.mipmap.ic_arrow_down);
					this.mIvStatus4.setImageResource(R.mipmap.ic_arrow_down);
					if (this.isShow2) {
						this.mLayoutSecondPicker2.removeAllViews();
						this.mSecondPickerView2.setDate(this.second2);
						this.mLayoutSecondPicker2.addView(this.mSecondPickerView2);
						this.mLayoutChannel1.setVisibility(View.GONE);
						this.mLayoutChannel3.setVisibility(View.GONE);
						this.mLayoutChannel4.setVisibility(View.GONE);
					}
					break;
				}
				// Same accordion step for outlet 1.
				case R.id.layout_head1: {
					this.changePickerData();
					this.mLayoutChannel1.setVisibility(this.isShow1 ? 8 : 0);
					this.mTvStatus1.setText(this.isShow1 ? string2 : string);
					ImageView imageView = this.mIvStatus1;
					n = this.isShow1 ? R.mipmap.ic_arrow_down : n2;
					imageView.setImageResource(n);
					this.isShow1 ^= true;
					this.isShow2 = false;
					this.isShow3 = false;
					this.isShow4 = false;
					this.mTvStatus2.setText(string2);
					this.mTvStatus3.setText(string2);
					this.mTvStatus4.setText(string2);
					this.mIvStatus2.setImageResource(R.mipmap.ic_arrow_down);
					this.mIvStatus3.setImageResource(R.mipmap.ic_arrow_down);
					this.mIvStatus4.setImageResource(R.mipmap.ic_arrow_down);
					// Returns instead of breaking; this has the same effect, since only a return
					// follows the switch.
					if (!this.isShow1) return;
					this.mLayoutSecondPicker1.removeAllViews();
					this.mSecondPickerView1.setDate(this.second1);
					this.mLayoutSecondPicker1.addView(this.mSecondPickerView1);
					this.mLayoutChannel2.setVisibility(View.GONE);
					this.mLayoutChannel3.setVisibility(View.GONE);
					this.mLayoutChannel4.setVisibility(View.GONE);
				}
			}
			return;
		} 
		// A click that isFastClick flags is dropped, so the save request is not sent again.
		if (ViewOnClickUtils.isFastClick(view)) {
			return;
		}
		this.jogSetting();
	}

	/**
	 * Only panels whose flag is set are read. A panel's value was already copied when it closed,
	 * and its picker is reseeded from the field when it reopens.
	 */
	private void changePickerData() {
		if (this.isShow1) {
			this.second1 = this.mSecondPickerView1.getSecond();
		}
		if (this.isShow2) {
			this.second2 = this.mSecondPickerView2.getSecond();
		}
		if (this.isShow3) {
			this.second3 = this.mSecondPickerView3.getSecond();
		}
		if (this.isShow4) {
			this.second4 = this.mSecondPickerView4.getSecond();
		}
	}

	private void jogSetting() {
		// Picks up edits in the panel that is still open, which no header click has saved yet.
		this.changePickerData();
		ArrayList<JogSettingInfo.PulsesListBean> arrayList = new ArrayList<JogSettingInfo.PulsesListBean>();
		if ("4".equals(this.channelNum)) {
			// A zero time in any outlet blocks the whole save with a toast, and nothing is sent.
			if (this.second1 == 0 || this.second2 == 0 || this.second3 == 0 || this.second4 == 0) {
				this.showToast("\u70b9\u52a8\u65f6\u95f4\u4e0d\u80fd\u4f4e\u4e8e0.5\u79d2\uff0c\u8bf7\u91cd\u65b0\u8bbe\u7f6e");
				return;
			}
			arrayList.clear();
			// Outlet indexes 0 to 3 pair with switches 1 to 4, and each pulse state is sent as the
			// string "on" or "off".
			arrayList.add(new JogSettingInfo.PulsesListBean(0, this.mSwitchButton1.isOn() ? "on" : "off", this.second1));
			arrayList.add(new JogSettingInfo.PulsesListBean(1, this.mSwitchButton2.isOn() ? "on" : "off", this.second2));
			arrayList.add(new JogSettingInfo.PulsesListBean(2, this.mSwitchButton3.isOn() ? "on" : "off", this.second3));
			arrayList.add(new JogSettingInfo.PulsesListBean(3, this.mSwitchButton4.isOn() ? "on" : "off", this.second4));
		} else {
			// Single mode reads its picker directly instead of a stored field and sends one entry
			// for outlet 0.
			if (this.mSecondPickerView.getSecond() == 0) {
				this.showToast("\u70b9\u52a8\u65f6\u95f4\u4e0d\u80fd\u4f4e\u4e8e0.5\u79d2\uff0c\u8bf7\u91cd\u65b0\u8bbe\u7f6e");
				return;
			}
			arrayList.clear();
			arrayList.add(new JogSettingInfo.PulsesListBean(0, this.mSwitchButton.isOn() ? "on" : "off", this.mSecondPickerView.getSecond()));
		}
		this.mPresenter.jogSetting(this.deviceId, arrayList);
	}

	@Override
	public void getJogSettingStart() {
		this.showLoadingDialog();
	}

	@Override
	public void getJogSettingSuc(JogSettingInfo jogSettingInfo) {
		// A null result keeps the defaults: the picker is attached without setDate. In
		// four-channel mode only panel 1 gets its picker, matching isShow1 starting true.
		if (jogSettingInfo == null) {
			if ("4".equals(this.channelNum)) {
				this.mLayoutSecondPicker1.removeAllViews();
				this.mLayoutSecondPicker1.addView(this.mSecondPickerView1);
			} else {
				this.mLayoutSecondPicker.removeAllViews();
				this.mLayoutSecondPicker.addView(this.mSecondPickerView);
			}
			this.cancelLoadingDialog();
			return;
		}
		if ("4".equals(this.channelNum)) {
			if (jogSettingInfo.getPulsesList() != null) {
				for (JogSettingInfo.PulsesListBean pulsesListBean : jogSettingInfo.getPulsesList()) {
					// Outlets other than 1, 2 and 3 fall to default and fill channel 1, so both
					// outlet 0 and unexpected numbers overwrite second1. If an outlet repeats, the
					// last entry's values win.
					switch (pulsesListBean.getOutlet()) {
						default: {
							this.mSwitchButton1.setOn("on".equals(pulsesListBean.getPulse()));
							this.second1 = pulsesListBean.getPulseWidth();
							break;
						}
						case 1: {
							this.mSwitchButton2.setOn("on".equals(pulsesListBean.getPulse()));
							this.second2 = pulsesListBean.getPulseWidth();
							break;
						}
						case 2: {
							this.second3 = pulsesListBean.getPulseWidth();
							this.mSwitchButton3.setOn("on".equals(pulsesListBean.getPulse()));
							break;
						}
						case 3: {
							this.second4 = pulsesListBean.getPulseWidth();
							this.mSwitchButton4.setOn("on".equals(pulsesListBean.getPulse()));
						}
					}
				}
			}
			// Only picker 1 is seeded here; pickers 2 to 4 receive their stored values through
			// setDate when their panel is opened.
			this.mLayoutSecondPicker1.removeAllViews();
			this.mSecondPickerView1.setDate(this.second1);
			this.mLayoutSecondPicker1.addView(this.mSecondPickerView1);
		} else {
			// Single mode takes pulse and width from the top-level fields of the result rather
			// than from a pulse list.
			this.mSwitchButton.setOn("on".equals(jogSettingInfo.getPulse()));
			this.mLayoutSecondPicker.removeAllViews();
			this.mSecondPickerView.setDate(jogSettingInfo.getPulseWidth());
			this.mLayoutSecondPicker.addView(this.mSecondPickerView);
		}
		this.cancelLoadingDialog();
	}

	@Override
	public void getJogSettingFail() {
		this.cancelLoadingDialog();
	}

	@Override
	public void jogSettingStart() {
		this.showLoadingDialog();
	}

	@Override
	public void jogSettingSuc() {
		// The screen closes only after the presenter reports success; on failure the user stays
		// with the entered values.
		this.cancelLoadingDialog();
		this.popBackStack();
	}

	@Override
	public void jogSettingFail() {
		this.cancelLoadingDialog();
	}
}
