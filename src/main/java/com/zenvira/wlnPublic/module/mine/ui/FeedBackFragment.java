/*
 * Lets the user type feedback, shows a live character count and passes the text to
 * FeedBackPresenter on submit. The presenter's submitStart, submitSuc and submitFail callbacks
 * drive a loading dialog and, on success, close the screen. initView creates the presenter, so
 * clicks rely on initView having run first.
 */
package com.zenvira.wlnPublic.module.mine.ui;

import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.mine.presenter.FeedBackContract;
import com.zenvira.wlnPublic.module.mine.presenter.FeedBackPresenter;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

public class FeedBackFragment extends BaseFragment implements FeedBackContract.View {

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_num)
    TextView mTvNum;


    @Override
    public int getContextViewId() {
        return R.layout.fragment_feedback;
    }

    @Override
    public void initView() {
        mPresenter = new FeedBackPresenter(this, this);
        mTopBar.setTitle(R.string.mine_feedback)
                .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(view -> popBackStack());
    }

    @OnTextChanged(value = R.id.et_content, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onContentChanged(CharSequence s) {
        // Counts the characters in the current text; with 12 characters the label reads "12/500".
        mTvNum.setText(s.toString().length() + "/500");
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        // An extra fast-click guard on top of the binding's debouncing; a rejected click does
        // nothing.
        if (ViewOnClickUtils.isFastClick(view))
            return;
        switch (view.getId()) {
            case R.id.btn_submit:
                String content = mEtContent.getText().toString();
                // Content that Utils.isEmpty flags is stopped here with a toast and never reaches
                // the presenter.
                if (Utils.isEmpty(content)) {
                    showToast(getString(R.string.tip_feedback_empty));
                    return;
                }
                mPresenter.submitSuggestion(content);
                break;
            default:
                break;
        }
    }

    private FeedBackPresenter mPresenter;

    @Override
    public void submitStart() {
        showLoadingDialog();
    }

    @Override
    public void submitSuc() {
        cancelLoadingDialog();
        popBackStack();
    }

    @Override
    public void submitFail() {
        // On failure only the dialog is closed; the screen and the typed text stay so the user can
        // submit again.
        cancelLoadingDialog();
    }
}
