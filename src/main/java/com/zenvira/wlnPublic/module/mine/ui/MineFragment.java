/*
 * Shows the profile tab. When LoginInfo reports a login, the avatar and nickname come from
 * MinePresenter.getUser, and an "about" page is loaded once for the about-us entry. Presenter
 * callbacks store the MineUserInfo and AgreementInfo that click handling needs later. So the
 * personal and setting rows do nothing until getUserSuc has delivered a user, and about-us does
 * nothing until getPageInfoSuc has run. The status bar stays transparent while the tab is visible
 * and returns to light mode when its view is destroyed.
 */
package com.zenvira.wlnPublic.module.mine.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.AgreementInfo;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.api.result.entity.MineUserInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.main.WebViewFragment;
import com.zenvira.wlnPublic.module.mine.presenter.MineContract;
import com.zenvira.wlnPublic.module.mine.presenter.MinePresenter;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;
import com.zenvira.wlnPublic.widget.photoselector.utils.StatusBarUtils;

public class MineFragment extends BaseFragment implements MineContract.View {

    @BindView(R.id.iv_portrait)
    QMUIRadiusImageView mIvPortrait;
    @BindView(R.id.tv_username)
    TextView mTvUserName;

    @Override
    public int getContextViewId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView() {
        // The presenter is created here, and onResume and the click handler both use it, so
        // initView has to have run first.
        mPresenter = new MinePresenter(this,this);
        if(LoginInfo.getInstance().isLogin()){
            mPresenter.getUser();
        }
        // The "about" page is requested whether or not the user is logged in, so about-us works
        // when logged out too.
        mPresenter.getPageInfo("about");
    }

    @Override
    public void onResume() {
        super.onResume();
        // This check runs on every resume, so the header follows the current login state each time
        // the screen comes back. When logged out, the header resets to the default portrait and
        // login prompt, but mMineUserInfo keeps its last value.
        if (LoginInfo.getInstance().isLogin()) {
            mPresenter.getUser();
        }else{
            mIvPortrait.setImageResource(R.mipmap.icon_default_portrait);
            mTvUserName.setText(getString(R.string.click_login));
        }
        StatusBarUtils.setColor(getActivity(), Color.TRANSPARENT);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The colour is set only when the fragment becomes visible again; hiding it changes
        // nothing here.
        if (!hidden) {
            StatusBarUtils.setColor(getActivity(), Color.TRANSPARENT);
        }
    }

    @Override
    public void onDestroyView() {
        // Light mode is set before the view is torn down, which undoes the transparent colour this
        // screen applied.
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        super.onDestroyView();
    }

    @OnClick({R.id.layout_personal, R.id.layout_question, R.id.layout_setting
            ,R.id.layout_feedback, R.id.layout_service, R.id.layout_about_us})
    public void onViewClicked(View view) {
        if (ViewOnClickUtils.isFastClick(view))
            return;
        switch (view.getId()) {
            case R.id.layout_personal:
                // Proceeds only when isLoginAndStart returns true and user info has arrived;
                // otherwise the click has no effect here. 888 is the request code for
                // PersonalFragment's result.
                if (LoginInfo.getInstance().isLoginAndStart(getActivity())) {
                    if(mMineUserInfo!=null) {
                        startFragmentForResult(PersonalFragment.newInstance(mMineUserInfo.getHead(),
                                mMineUserInfo.getNickName()), 888);
                    }
                }
                break;
            case R.id.layout_question:
                startFragment(new QuestionFragment());
                break;
            case R.id.layout_setting:
                if (LoginInfo.getInstance().isLoginAndStart(getActivity())) {
                    if(mMineUserInfo!=null) {
                        // The settings screen receives the password flag from the loaded user
                        // info.
                        startFragment(SettingFragment.newInstance(mMineUserInfo.isPasswordFlag()));
                    }
                }
                break;
            case R.id.layout_feedback:
                startFragment(new FeedBackFragment());
                break;
            case R.id.layout_service:
                callPhone();
                break;
            case R.id.layout_about_us:
                if (mAgreementInfo != null) {
                    startFragment(WebViewFragment.newInstance(getString(R.string.mine_about_us), mAgreementInfo.getContent()));
                }
                break;
            default:
                break;
        }
    }

    private void callPhone() {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Uri uri = Uri.parse("tel:5550100000");
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private MinePresenter mPresenter;
    private AgreementInfo mAgreementInfo;

    @Override
    public void getPageInfoSuc(AgreementInfo agreementInfo) {
        // The info is only stored here. It stays null until this callback runs, and while it is
        // null the about-us click does nothing.
        mAgreementInfo = agreementInfo;
    }

    private MineUserInfo mMineUserInfo;
    @Override
    public void getUserStart() {
        showLoadingDialog();
    }

    @Override
    public void getUserSuc(MineUserInfo info) {
        cancelLoadingDialog();
        // A null info or a detached fragment is ignored, so the previous header and mMineUserInfo
        // stay as they were. Glide shows the default portrait while the image loads and if it
        // fails.
        if (info != null) {
            if (getActivity() != null) {
                mMineUserInfo = info;
                Glide.with(getActivity()).load(info.getHead())
                        .apply(new RequestOptions().centerCrop()
                                .placeholder(R.mipmap.icon_default_portrait)
                                .error(R.mipmap.icon_default_portrait))
                        .into(mIvPortrait);

                mTvUserName.setText(info.getNickName());
            }
        }
    }

    @Override
    public void getUserFail() {
        // Only the dialog is closed; the header keeps whatever it showed before.
        cancelLoadingDialog();
    }
}
