/*
 * Second step of the device-adding flow: shows an animated guide image and carries the room id,
 * network name and password from the previous step on to step three. initView builds a
 * DeviceAdd2Presenter and asks it for page info, which arrives through getPageInfoSuc and is kept
 * for the help link. Tapping the help text opens that content in a web page once it has arrived,
 * and shows a toast otherwise. Tapping next replaces this screen with DeviceAdd3Fragment.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.AgreementInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceAdd2Contract;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceAdd2Presenter;
import com.zenvira.wlnPublic.module.main.WebViewFragment;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

public class DeviceAdd2Fragment extends BaseFragment implements DeviceAdd2Contract.View {
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.gif)
    ImageView mIvGif;

    private String roomId, ssId, wifiPwd;
    private AgreementInfo mAgreementInfo;

    /**
     * The three values travel in the argument bundle under fixed keys that initView reads back, so
     * the keys here and there must match.
     */
    static DeviceAdd2Fragment newInstance(String roomId, String ssId, String wifiPwd) {
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putString("ssId", ssId);
        bundle.putString("wifiPwd", wifiPwd);
        DeviceAdd2Fragment fragment = new DeviceAdd2Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        // The presenter is not stored, and the request's result comes back only through
        // getPageInfoSuc.
        new DeviceAdd2Presenter(this, this).getPageInfo();
        mTopBar.setTitle(R.string.add_device).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());
        if (getActivity() != null) {
            // Rounds the corners with a 25 px radius and decodes the image at 166 by 166 px.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(25))
                    .override(166, 166);
            Glide.with(getActivity()).load(R.drawable.gif_add_device)
                    .apply(requestOptions).into(mIvGif);
        }
        // Without arguments, roomId, ssId and wifiPwd stay null, and the next button passes them
        // on as null.
        if (getArguments() != null) {
            roomId = getArguments().getString("roomId");
            ssId = getArguments().getString("ssId");
            wifiPwd = getArguments().getString("wifiPwd");
        }
    }

    @OnClick({R.id.tv_question, R.id.btn_next})
    public void onViewClicked(View view) {
        // Returns early when isFastClick reports the tap as too quick.
        if (ViewOnClickUtils.isFastClick(view)) return;
        switch (view.getId()) {
            case R.id.tv_question:
                // mAgreementInfo stays null until getPageInfoSuc runs, so a tap before the request
                // completes, or after it fails, shows the toast.
                if (mAgreementInfo != null) {
                    startFragment(WebViewFragment.newInstance("配网失败常见问题", mAgreementInfo.getContent()));
                } else {
                    showToast("获取内容失败，请稍后再试");
                }
                break;
            case R.id.btn_next:
                startFragmentAndDestroyCurrent(DeviceAdd3Fragment.newInstance(roomId, ssId, wifiPwd));
                break;
            default:
                break;
        }
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_add2;
    }

    @Override
    public void getPageInfoSuc(AgreementInfo agreementInfo) {
        this.mAgreementInfo = agreementInfo;
    }
}
