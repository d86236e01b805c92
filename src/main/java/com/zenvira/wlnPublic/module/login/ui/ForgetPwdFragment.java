/*
 * Collects a phone number and a four-character SMS code, then hands both to ResetPwdFragment,
 * which sends them with the new password. The bound text watchers keep the clear icons and the
 * next button in step with the two fields. The click handler checks the lengths again before
 * acting. Requesting a code goes through ForgetPwdPresenter, and its sendCodeSuc callback hands
 * the get-code view to TimeUtils.countDownTimer. mPresenter is set only in initView, so the
 * get-code branch relies on initView having run.
 */
package com.zenvira.wlnPublic.module.login.ui;

import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.login.presenter.ForgetPwdContract;
import com.zenvira.wlnPublic.module.login.presenter.ForgetPwdPresenter;
import com.zenvira.wlnPublic.util.TimeUtils;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

/**
 * 忘记密码页面: phone and SMS code. The code is checked by the server only when the new password
 * is sent, so "next" hands both to ResetPwdFragment.
 */
public class ForgetPwdFragment extends BaseFragment implements ForgetPwdContract.View {
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.iv_clear_phone)
    ImageView mIvClearPhone;
    @BindView(R.id.tv_get_code)
    QMUIAlphaTextView mTvGetCode;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.iv_clear_code)
    ImageView mIvClearCode;
    @BindView(R.id.btn_next)
    QMUIRoundButton mBtnNext;

    /**
     * Used only by the get-code branch; the next branch makes no request from this page.
     */
    private ForgetPwdPresenter mPresenter;

    @Override
    public int getContextViewId() {
        return R.layout.fragment_forget_pwd;
    }

    @Override
    public void initView() {
        mPresenter = new ForgetPwdPresenter(this, this);
        mTopBar.setTitle(R.string.forget_password).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());
    }

    /**
     * All four views share this handler and are told apart by id. The binding already wraps them
     * in a DebouncingOnClickListener, and the two branches that act on input add an isFastClick
     * check on top.
     */
    @OnClick({R.id.iv_clear_phone, R.id.tv_get_code, R.id.iv_clear_code, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_phone:
                mEtPhone.setText("");
                break;
            case R.id.iv_clear_code:
                mEtCode.setText("");
                break;
            case R.id.tv_get_code:
                // Returns before reading the field whenever isFastClick(view) is true, so a burst
                // of taps does not turn into several code requests.
                if (ViewOnClickUtils.isFastClick(view)) return;
                String phone = mEtPhone.getText().toString();
                // Only the length is tested: "1381234567" (10 characters) shows the toast, while
                // any 11 characters, digits or not, go on to the presenter.
                if (Utils.isEmpty(phone) || phone.length() != 11) {
                    showToast(getString(R.string.tip_enter_true_phone_number));
                    return;
                }
                mPresenter.getVerifyCode(phone);
                break;
            case R.id.btn_next:
                if (ViewOnClickUtils.isFastClick(view)) return;
                String phoneStr = mEtPhone.getText().toString();
                String codeStr = mEtCode.getText().toString();
                // These are the same limits that changeBtnState uses for the enabled state
                // (11-character phone, 4-character code). They are checked again here so that
                // navigation never starts with anything else.
                if (Utils.isEmpty(phoneStr) || phoneStr.length() != 11) {
                    showToast(getString(R.string.tip_enter_true_phone_number));
                    return;
                }
                if (Utils.isEmpty(codeStr) || codeStr.length() != 4) {
                    showToast(getString(R.string.tip_enter_true_code));
                    return;
                }
                // The code is not checked against anything on this page; newInstance only puts the
                // two strings into the next fragment's arguments.
                startFragment(ResetPwdFragment.newInstance(phoneStr, codeStr));
                break;
            default:
                break;
        }
    }

    /**
     * Runs on every edit, including the setText("") from the clear icon, so clearing also hides
     * the icon and disables next.
     */
    @OnTextChanged(R.id.et_phone)
    void onPhoneChanged(CharSequence text) {
        mIvClearPhone.setVisibility(Utils.isEmpty(text.toString()) ? View.GONE : View.VISIBLE);
        changeBtnState();
    }

    @OnTextChanged(R.id.et_code)
    void onCodeChanged(CharSequence text) {
        mIvClearCode.setVisibility(Utils.isEmpty(text.toString()) ? View.GONE : View.VISIBLE);
        changeBtnState();
    }

    /**
     * Reads both fields each time, so either watcher can call it. For example, phone "13812345678"
     * (11) with code "123" (3) keeps next disabled; a fourth code character enables it.
     */
    private void changeBtnState() {
        String phone = mEtPhone.getText().toString();
        String code = mEtCode.getText().toString();
        mBtnNext.setEnabled(phone.length() == 11 && code.length() == 4);
    }

    /**
     * The countdown is attached here rather than in the click branch, so it starts only when this
     * callback arrives, not when the button is tapped.
     */
    @Override
    public void sendCodeSuc() {
        TimeUtils.countDownTimer(mTvGetCode, 60L, this);
    }
}
