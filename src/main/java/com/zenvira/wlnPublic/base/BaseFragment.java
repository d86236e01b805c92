/*
 * Base fragment. It inflates the subclass layout, binds views with ButterKnife, sets a light
 * status bar, then calls initView. Once the activity is created, it watches the lazy view
 * lifecycle through MyObserver. The first resume runs onLazyInit once, and destroy runs
 * onLazyStop. Both startFragment overloads go through the hosting BaseActivity. It also provides a
 * reused loading dialog, a styled toast helper, and hides the keyboard on stop.
 */
package com.zenvira.wlnPublic.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.QMUILog;
import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.arch.QMUIFragmentActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.dialog.LoadingDialog;

import java.util.List;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends QMUIFragment {
    /**
     * Bottom-slide transition: slide_in_bottom is passed first and slide_out_bottom last, with
     * anim_no for the two middle slots.
     */
    protected static final TransitionConfig SLIDE_TRANSITION_BOTTOM = new TransitionConfig(R.anim.slide_in_bottom, R.anim.anim_no, R.anim.anim_no, R.anim.slide_out_bottom);
    /**
     * Taken from the runtime class, so each subclass logs under its own name.
     */
    protected final String TAG = this.getClass().getSimpleName();

    //是否第一次初始化
    private boolean mIsFirstLazyInit = false;

    /**
     * Created on the first showLoadingDialog call and reused after that.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected int backViewInitOffset(Context context, int dragDirection, int moveEdge) {
        // The swipe-back start offset is a fixed 100dp, whatever the drag direction or edge.
        return QMUIDisplayHelper.dp2px(getContext(), 100);
    }

    @Override
    protected View onCreateView() {
        // Here getContextViewId is the subclass's layout resource, inflated with no parent.
        View view = LayoutInflater.from(getContext()).inflate(getContextViewId(), null);
        // Binding must come before initView so the bound fields are set when initView uses them.
        ButterKnife.bind(this, view);
        //设置黑色字体
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //注册Observer，监听Fragment生命周期
        getLazyViewLifecycleOwner().getLifecycle().addObserver(new MyObserver());
    }

    /**
     * Receives the view-lifecycle events; BaseFragment_MyObserver_LifecycleAdapter routes them to
     * these methods.
     */
    class MyObserver implements LifecycleObserver {
        /**
         * 进入Fragment
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        void onResume() {
            onLazyResume();
        }

        /**
         * 离开Fragment
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        void onDestroy() {
            onLazyStop();
        }
    }


    /**
     * 实现懒加载 第一次进入
     */
    private void onLazyResume() {
        // The flag is set before the call and never reset, so later resumes skip onLazyInit.
        if (!mIsFirstLazyInit) {
            mIsFirstLazyInit = true;
            onLazyInit();
        }
    }


    /**
     * 第一次进入Fragment加载的数据
     */
    private void onLazyInit() {
    }

    /**
     * 销毁Fragment时回调
     */
    private void onLazyStop() {
    }

    /**
     * 设置ContextView的布局id
     *
     * @return 返回ContextView的布局id
     */
    public abstract int getContextViewId();


    /**
     * 初始化View的代码写在这个方法中
     */
    public abstract void initView();

    public void startFragment(QMUIFragment fragment, List<View> sharedElement, List<String> sharedElementName) {
        // With no fragment manager, or after state is saved, the method logs and returns without
        // starting a transaction.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            QMUILog.d(TAG, "startFragment can not be invoked because fragmentManager == null");
            return;
        }
        if (fragmentManager.isStateSaved()) {
            QMUILog.d(TAG, "startFragment can not be invoked after onSaveInstanceState");
            return;
        }
        QMUIFragmentActivity activity = getBaseFragmentActivity();
        if (activity != null) {
            // Only a BaseActivity host offers the shared-element overload; any other host just
            // logs an error.
            if (activity instanceof BaseActivity) {
                if (isAttachedToActivity()) {
                    ((BaseActivity) activity).startFragment(fragment, sharedElement, sharedElementName);
                } else {
                    Log.e("QMUIFragment", "fragment not attached:" + this);
                }
            } else {
                Log.e("QMUIFragment", "startFragment null:" + this);
            }
        } else {
            Log.e("QMUIFragment", "startFragment null:" + this);
        }
    }

    /**
     * Forwards to the activity only when the host is a BaseActivity and this fragment is attached;
     * otherwise it logs and does nothing.
     */
    @Override
    public void startFragment(QMUIFragment fragment) {
        QMUIFragmentActivity activity = getBaseFragmentActivity();
        if (activity != null) {
            if (activity instanceof BaseActivity) {
                if (isAttachedToActivity()) {
                    activity.startFragment(fragment);
                } else {
                    Log.e("QMUIFragment", "fragment not attached:" + this);
                }
            } else {
                Log.e("QMUIFragment", "startFragment null:" + this);
            }
        } else {
            Log.e("QMUIFragment", "startFragment null:" + this);
        }
    }

    protected void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.show();
    }

    protected void cancelLoadingDialog() {
        // Cancelling before any show does nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void showToast(String msg) {
        // These settings change the shared default toast maker, so they also apply to later
        // ToastUtils toasts made elsewhere.
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.getDefaultMaker().setTextColor(Color.WHITE);
        ToastUtils.getDefaultMaker().setTextSize(14);
        ToastUtils.getDefaultMaker().setBgResource(R.drawable.bg_toast_style);
        ToastUtils.showShort(msg);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the keyboard so it does not stay open after this fragment leaves the screen.
        QMUIKeyboardHelper.hideKeyboard(getView());
    }
}
