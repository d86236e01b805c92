/*
 * Lets the user share a device, plus any extra held devices they tick, in one of two ways chosen
 * by the from argument: a WeChat mini-program card, or another account identified by phone number.
 * initView reads the arguments, starts loading the WeChat config and the held-device list, and
 * subscribes to a share-success event. The results come back through the contract callbacks below.
 * The share button validates input and sends the comma-joined device ids to the presenter.
 * shareSuc then either finishes at once or hands the returned ids to the WeChat share.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceHeldInfo;
import com.zenvira.wlnPublic.api.result.entity.ShareInfo;
import com.zenvira.wlnPublic.api.result.entity.WxConfigInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.home.device.adapter.DeviceShareAdapter;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceShareContract;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceSharePresenter;
import com.zenvira.wlnPublic.rxbus.RxBus;
import com.zenvira.wlnPublic.util.BitmapUtils;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备分享
 */
public class DeviceShareFragment extends BaseFragment implements DeviceShareContract.View {
    /**
     * Value of the from argument that selects the WeChat path. Any other value, including
     * SHARE_TO_TELEPHONE or null, takes the account path in initView, onViewClicked and shareSuc.
     */
    static final String SHARE_TO_WX = "wx";
    static final String SHARE_TO_TELEPHONE = "telephone";
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.layout_account)
    ConstraintLayout mLayoutAccount;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.tv_totalNum)
    TextView mTvTotalNum;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.list)
    RecyclerView mList;
    private DeviceSharePresenter mPresenter;
    private String deviceId;
    private String from;
    /**
     * Whether the extra-device list is expanded. It starts false and flips on each tap of
     * layout_more_device.
     */
    private boolean isShow;
    private DeviceShareAdapter mAdapter;
    /**
     * The adapter holds this same list instance, so it is refilled in place and never replaced.
     */
    private List<DeviceHeldInfo> mInfos;
    private IWXAPI mWxApi;
    /**
     * Null until getWxConfigSuc receives a non-null config. The WeChat share button refuses to
     * proceed while it is null.
     */
    private WxConfigInfo mWxConfigInfo;

    /**
     * Arguments go under the keys that initView reads back, so both places must change together.
     */
    static DeviceShareFragment newInstance(String deviceId, String from) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putString("from", from);
        DeviceShareFragment fragment = new DeviceShareFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_share;
    }

    @SuppressLint("ResourceType")
    @Override
    public void initView() {
        mPresenter = new DeviceSharePresenter(this, this);

        mTopBar.addLeftBackImageButton().setOnClickListener(view -> popBackStack());

        // Without arguments, deviceId and from stay null and the title is left unset. The share
        // then follows the account path.
        if (getArguments() != null) {
            deviceId = getArguments().getString("deviceId");
            from = getArguments().getString("from");
            if (SHARE_TO_WX.equals(from)) {
                mTopBar.setTitle(R.string.share_wx).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mLayoutAccount.setVisibility(View.GONE);
            } else {
                mTopBar.setTitle(R.string.share_account).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mLayoutAccount.setVisibility(View.VISIBLE);
            }
        }

        // Vertical scrolling and nested scrolling are turned off so the list does not scroll on
        // its own.
        mList.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mList.setNestedScrollingEnabled(false);
        mList.setHasFixedSize(true);
        mList.setFocusable(false);
        mInfos = new ArrayList<>();
        mAdapter = new DeviceShareAdapter(mInfos);
        mList.setAdapter(mAdapter);
        // A tap flips the row's check mark and recounts the total. The size guard ignores a stale
        // position after the list has been refilled.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mInfos.size() > position) {
                // Row 0 is never toggled by a tap, but the tap still refreshes the list and
                // recounts.
                if (position != 0) {
                    mInfos.get(position).setCheck(!mInfos.get(position).isCheck());
                }
                mAdapter.notifyDataSetChanged();
                // The count starts at 1 for the device in deviceId, which is always part of the
                // share. With rows 2 and 3 checked, the label reads 3.
                int num = 1;
                for (DeviceHeldInfo info : mInfos) {
                    if (info.isCheck()) {
                        num++;
                    }
                }
                mTvTotalNum.setText(String.valueOf(num));
            }
        });

        mPresenter.getWxConfig();
        mPresenter.getDeviceList(deviceId);

        // On the WeChat path, the success toast and closing of the screen happen here when the
        // event arrives, not in shareSuc. The subscription is removed in onDestroyView.
        RxBus.getDefault().subscribe(this, "WX_SHARE_SUCCESS_CODE", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String msg) {
                showToast(getString(R.string.share_success));
                getBaseFragmentActivity().popBackStackInclusive(DeviceShareFragment.class);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_clear_phone, R.id.iv_clear_remark, R.id.layout_more_device, R.id.btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_phone:
                mEtPhone.setText("");
                break;
            case R.id.iv_clear_remark:
                mEtRemark.setText("");
                break;
            case R.id.layout_more_device:
                isShow = !isShow;
                mIvArrow.setImageResource(isShow ? R.mipmap.ic_arrow_up : R.mipmap.ic_arrow_down);
                mList.setVisibility(isShow ? View.VISIBLE : View.GONE);
                break;
            case R.id.btn_share:
                // Quick repeat taps are dropped so that one press cannot start two share requests.
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                if (SHARE_TO_WX.equals(from)) {
                    // The install check runs before the config check. A device without WeChat gets
                    // that tip even if the config also failed to load.
                    if (!AppUtils.isAppInstalled("com.tencent.mm")) {
                        showToast(getString(R.string.tip_no_installed_wx));
                        return;
                    }
                    if (mWxConfigInfo == null) {
                        showToast(getString(R.string.tip_get_wx_config_error));
                        return;
                    }
                } else {
                    String telephone = mEtPhone.getText().toString().trim();
                    // Only the trimmed length is checked. An entry of 10 or 12 characters is
                    // rejected, while any 11 characters pass.
                    if (Utils.isEmpty(telephone) || telephone.length() != 11) {
                        showToast(getString(R.string.tip_enter_true_phone_number));
                        return;
                    }
                }
                // Builds ids such as "A,C": deviceId first, then each checked row's device id in
                // list order.
                StringBuilder deviceIds = new StringBuilder();
                deviceIds.append(deviceId);
                for (DeviceHeldInfo info : mInfos) {
                    if (info.isCheck()) {
                        deviceIds.append(",").append(info.getDeviceId());
                    }
                }
                // Phone and remark are sent on both paths. On the WeChat path the account layout
                // is hidden, so they carry whatever those fields hold.
                mPresenter.addDeviceShare(deviceIds.toString(), mEtPhone.getText().toString().trim(), mEtRemark.getText().toString().trim(), from);
                break;
            default:
                break;
        }
    }

    @Override
    public void getWxConfigSuc(WxConfigInfo data) {
        // A null config is ignored. mWxConfigInfo then stays null, and later share attempts show
        // the config error tip.
        if (data == null) {
            return;
        }
        mWxConfigInfo = data;
        // The API object needs the activity. When the fragment is detached, the config is kept but
        // mWxApi stays null, and shareWXLaunchMiniProgram returns without sending.
        if (getActivity() != null) {
            mWxApi = WXAPIFactory.createWXAPI(getActivity(), mWxConfigInfo.getAndroidAppId(), false);
            mWxApi.registerApp(mWxConfigInfo.getAndroidAppId());
        }
    }

    @Override
    public void getDeviceListStart() {
        showLoadingDialog();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void getDeviceListSuc(List<DeviceHeldInfo> data) {
        // A null or empty result clears the list, which also drops any earlier check marks.
        mInfos.clear();
        if (data != null && data.size() > 0) {
            mInfos.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
        cancelLoadingDialog();
    }

    @Override
    public void getDeviceListFail() {
        cancelLoadingDialog();
    }

    @Override
    public void shareStart() {
        showLoadingDialog();
    }

    @Override
    public void shareSuc(ShareInfo data) {
        cancelLoadingDialog();
        // The WeChat path only passes the returned ids on to the mini-program share. The account
        // path is complete as soon as this callback arrives.
        if (SHARE_TO_WX.equals(from)) {
            if (data != null) {
                shareWXLaunchMiniProgram(data.getIds());
            }
        } else {
            showToast(getString(R.string.share_success));
            popBackStack();
        }
    }

    @Override
    public void shareFail() {
        cancelLoadingDialog();
    }

    /**
     * Builds a mini-program message that opens the index page with the given ids as shareid and
     * sends it to a chat session. It returns silently if the config or the API object is missing.
     */
    private void shareWXLaunchMiniProgram(String ids) {
        if (mWxConfigInfo == null) {
            return;
        }
        if (mWxApi == null) {
            return;
        }
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "https://www.mini-share.example/"; // 兼容低版本的网页链接
        // 正式版:0，测试版:1，体验版:2
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObj.userName = mWxConfigInfo.getOriginalId();
        miniProgramObj.path = "/pages/index/index?shareid=" + ids;

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        // 小程序消息title
        msg.title = getString(R.string.share_device);

        // The resource is scaled to a 200 by 160 thumbnail, and the full-size bitmap is recycled
        // straight away because only the scaled copy is used.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_share_img);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 200, 160, true);
        bitmap.recycle();
        msg.thumbData = BitmapUtils.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp suffix gives each request its own transaction id.
        req.transaction = "miniProgram" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        mWxApi.sendReq(req);
    }
}
