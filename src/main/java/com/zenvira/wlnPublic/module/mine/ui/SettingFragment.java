/*
 * Settings screen that shows whether a password is set and how large the image cache is, and that
 * links to password change, version, user agreement and privacy policy pages. initView creates a
 * presenter and asks it for two page types, "userAgreement" and "privacyPolicy". The replies come
 * back through getPageInfoSuc, which stores each one by its page type. The agreement and policy
 * links stay inert until their reply has arrived. Password change is started for a result with
 * request code 888, and onFragmentResult checks for that code to switch the label to the change
 * state.
 */
package com.zenvira.wlnPublic.module.mine.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.AgreementInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.glide.GlideCacheUtil;
import com.zenvira.wlnPublic.module.main.WebViewFragment;
import com.zenvira.wlnPublic.module.mine.presenter.SettingContract;
import com.zenvira.wlnPublic.module.mine.presenter.SettingPresenter;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

public class SettingFragment extends BaseFragment implements SettingContract.View {
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.tv_pwd_flag)
    TextView mTvPwdFlag;
    @BindView(R.id.tv_cache)
    TextView mTvCache;
    /**
     * Read from the "passwordFlag" argument in initView, and set to true after a successful
     * password change; it decides both the label text and what ChangePwdFragment receives.
     */
    private boolean passwordFlag;
    /**
     * Both stay null until getPageInfoSuc receives a page of the matching type; onViewClicked
     * checks them for null before opening a page.
     */
    private AgreementInfo mAgreementInfo;
    private AgreementInfo mPolicyInfo;

    /**
     * The key "passwordFlag" must match the key read back in initView.
     */
    static SettingFragment newInstance(boolean passwordFlag) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("passwordFlag", passwordFlag);
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initView() {
        // The two requests go out before the view is filled, and their replies arrive later, one
        // call per page type, in getPageInfoSuc.
        SettingPresenter settingPresenter = new SettingPresenter(this, this);
        settingPresenter.getPageInfo("userAgreement");
        settingPresenter.getPageInfo("privacyPolicy");
        // Without arguments the flag stays false, so the label shows the unset text.
        if (getArguments() != null) {
            passwordFlag = getArguments().getBoolean("passwordFlag");
        }
        mTopBar.setTitle(R.string.setting).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());

        if (passwordFlag) {
            mTvPwdFlag.setText(getString(R.string.change));
        } else {
            mTvPwdFlag.setText(getString(R.string.unset));
        }
        mTvCache.setText(GlideCacheUtil.getInstance().getCacheSize());
    }

    @OnClick({R.id.layout_pwd, R.id.layout_wx, R.id.layout_cache, R.id.layout_version, R.id.tv_agreement, R.id.tv_policy})
    public void onViewClicked(View view) {
        // Taps that ViewOnClickUtils rates as too fast are dropped before any navigation.
        if (ViewOnClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_pwd:
                // Request code 888 must equal the code checked in onFragmentResult, or the label
                // never updates.
                startFragmentForResult(ChangePwdFragment.newInstance(passwordFlag), 888);
                break;
            case R.id.layout_cache:
                // Clears disk and memory caches first, so the size read afterwards reflects the
                // cleared state.
                GlideCacheUtil.getInstance().cleanCatchDisk();
                GlideCacheUtil.getInstance().clearCacheMemory();
                GlideCacheUtil.getInstance().clearCacheDiskSelf();

                showToast(getString(R.string.finish_clear));
                mTvCache.setText(GlideCacheUtil.getInstance().getCacheSize());
                break;
            case R.id.layout_version:
                startFragment(new AppVersionFragment());
                break;
            case R.id.tv_agreement:
                // A tap before the agreement reply has arrived does nothing.
                if (mAgreementInfo != null) {
                    startFragment(WebViewFragment.newInstance(getString(R.string.user_agreement), mAgreementInfo.getContent()));
                }
                break;
            case R.id.tv_policy:
                if (mPolicyInfo != null) {
                    startFragment(WebViewFragment.newInstance(getString(R.string.privacy_policy), mPolicyInfo.getContent()));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A cancelled change, or a result for any other request code, leaves the flag and label as
        // they were.
        if (requestCode == 888 && resultCode == RESULT_OK) {
            passwordFlag = true;
            mTvPwdFlag.setText(getString(R.string.change));
        }
    }

    @Override
    public void getPageInfoSuc(AgreementInfo mAgreementInfo) {

        // The parameter shadows the field, so this. is needed. A null reply, or a page type other
        // than the two requested, is ignored.
        if (mAgreementInfo != null) {
            if ("userAgreement".equals(mAgreementInfo.getPageType())) {
                this.mAgreementInfo = mAgreementInfo;
            } else if ("privacyPolicy".equals(mAgreementInfo.getPageType())) {
                this.mPolicyInfo = mAgreementInfo;
            }
        }
    }
}
