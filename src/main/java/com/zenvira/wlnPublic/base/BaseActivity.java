/*
 * Base activity for the app's screens. It registers each instance with AppManagerUtil on create
 * and removes it on destroy, and reports resume and pause to MobclickAgent. It hides the soft
 * keyboard when a touch starts outside the focused EditText. startFragment swaps the content
 * container to a new fragment, pairs shared elements by index, and pushes the change onto the back
 * stack.
 */
package com.zenvira.wlnPublic.base;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentTransaction;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.arch.QMUIFragmentActivity;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.umeng.analytics.MobclickAgent;
import com.zenvira.wlnPublic.util.AppManagerUtil;

import java.util.List;

public abstract class BaseActivity extends QMUIFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering with the app manager here is paired with finishActivity in onDestroy.
        AppManagerUtil.getAppManager().addActivity(this);
    }

    public void startFragment(QMUIFragment fragment, List<View> sharedElement, List<String> sharedElementName) {
        String targetFragmentTag = fragment.getClass().getSimpleName();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Transitions are added only when both lists are non-null and the same size. Mismatched
        // lists skip every shared element rather than pairing some of them.
        if (sharedElement != null && sharedElementName != null && sharedElement.size() == sharedElementName.size()) {
            for (int i = 0; i < sharedElement.size(); i++) {
                fragmentTransaction.addSharedElement(sharedElement.get(i), sharedElementName.get(i));
            }
        }
        // The simple class name is both the fragment tag and the back stack entry name, so two
        // fragments of the same class share one tag.
        fragmentTransaction.replace(getContextViewId(), fragment, targetFragmentTag)
                .addToBackStack(targetFragmentTag)
                .commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManagerUtil.getAppManager().finishActivity(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard is hidden at most once per gesture. Every
        // path still passes the event to super, so the tap also reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                View view = getCurrentFocus();
                if (isShouldHideKeyboard(view, ev)) {
                    view.clearFocus();
                    QMUIKeyboardHelper.hideKeyboard(view);
                } else {
                    return super.dispatchTouchEvent(ev);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 需要进行检测的View
     */
    private boolean isShouldHideKeyboard(View view, MotionEvent event) {
        // 判定焦点是否输入框,并且点击位置不在输入框
        if (view instanceof EditText) {
            // 获取当前输入框的上下左右坐标
            int[] leftTop = {0, 0};
            // Gets the focused view's window position so its bounds can be compared with the touch
            // point.
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // For example, an EditText at (40,200) of size 300x60 gives left 40, right 340, top
            // 200, bottom 260. A tap at (100,230) is inside, so this returns false. Comparisons
            // are strict, so a touch exactly on an edge counts as outside.
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        // If the focus is not an EditText, the keyboard is never hidden.
        return false;
    }
}
