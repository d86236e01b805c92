// Stand-in for QMUI arch: only the members this app calls.
package com.qmuiteam.qmui.arch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A fragment of a {@link QMUIFragmentActivity}'s stack. Subclasses build their view once in
 * {@link #onCreateView()}; the view is kept and shown again when the fragment comes back from the
 * back stack. Fragments started with {@link #startFragmentForResult} hand a result back through
 * {@link #setFragmentResult}, which the starter receives in {@link #onFragmentResult} when it is
 * resumed again.
 */
public abstract class QMUIFragment extends Fragment {
    private static final String TAG = "QMUIFragment";
    public static final int RESULT_CANCELED = Activity.RESULT_CANCELED;
    public static final int RESULT_OK = Activity.RESULT_OK;
    public static final int DRAG_DIRECTION_LEFT_TO_RIGHT = 1;
    public static final int EDGE_LEFT = 1;
    /**
     * Fades in on start and out on pop.
     */
    public static final TransitionConfig DEFAULT_TRANSITION_CONFIG = new TransitionConfig(
            android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);

    private static final String KEY_UUID = "qmui_fragment_uuid";
    private static final String KEY_SOURCE_UUID = "qmui_fragment_source_uuid";
    private static final String KEY_SOURCE_REQUEST_CODE = "qmui_fragment_source_request_code";

    /**
     * Created fragments by uuid, so that a result finds its starter even while the starter is on
     * the back stack or nested in another fragment.
     */
    private static final Map<String, WeakReference<QMUIFragment>> sFragments = new HashMap<>();

    private String mUUID = UUID.randomUUID().toString();
    private String mSourceFragmentUUID;
    private int mSourceRequestCode;

    private boolean mHasPendingResult;
    private int mPendingRequestCode;
    private int mPendingResultCode;
    private Intent mPendingResultData;
    private boolean mPopOnResume;

    private SwipeBackLayout mBaseView;
    private LazyViewLifecycleOwner mLazyViewLifecycleOwner;

    /**
     * The animations of a fragment start: enter and exit play when it is started, popenter and
     * popout when it is popped.
     */
    public static final class TransitionConfig {
        public final int enter;
        public final int exit;
        public final int popenter;
        public final int popout;

        public TransitionConfig(int enter, int exit, int popenter, int popout) {
            this.enter = enter;
            this.exit = exit;
            this.popenter = popenter;
            this.popout = popout;
        }
    }

    /**
     * Builds the fragment's view; called once per fragment instance.
     */
    protected abstract View onCreateView();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String uuid = savedInstanceState.getString(KEY_UUID);
            if (uuid != null) {
                mUUID = uuid;
            }
            mSourceFragmentUUID = savedInstanceState.getString(KEY_SOURCE_UUID);
            mSourceRequestCode = savedInstanceState.getInt(KEY_SOURCE_REQUEST_CODE);
        }
        sFragments.put(mUUID, new WeakReference<>(this));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_UUID, mUUID);
        outState.putString(KEY_SOURCE_UUID, mSourceFragmentUUID);
        outState.putInt(KEY_SOURCE_REQUEST_CODE, mSourceRequestCode);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (mBaseView == null) {
            mBaseView = new SwipeBackLayout(requireContext(), new SwipeBackLayout.Callback() {
                @Override
                public boolean canSwipeBack() {
                    return canSwipeBackNow();
                }

                @Override
                public void onSwipeBackFinished() {
                    popBackStack();
                }
            });
            View content = onCreateView();
            mBaseView.addView(content, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            if (mBaseView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mBaseView.getParent()).removeView(mBaseView);
            }
            mBaseView.resetContent();
        }
        return mBaseView;
    }

    private boolean canSwipeBackNow() {
        QMUIFragmentActivity activity = getBaseFragmentActivity();
        // Only the page shown in the activity's container can be dragged away, not a nested one.
        if (activity == null || getParentFragment() != null || activity.getCurrentFragment() != this) {
            return false;
        }
        if (!canDragBack(activity, DRAG_DIRECTION_LEFT_TO_RIGHT, EDGE_LEFT)) {
            return false;
        }
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            return true;
        }
        // The first fragment can only be dragged away onto another activity.
        QMUISwipeBackActivityManager manager = QMUISwipeBackActivityManager.getInstance();
        return manager != null && manager.canSwipeBack(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPopOnResume) {
            mPopOnResume = false;
            popBackStack();
            return;
        }
        if (mHasPendingResult) {
            deliverPendingResult();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateLazyViewLifecycle();
    }

    /**
     * Hiding a fragment hides its nested fragments too, so they are updated as well.
     */
    private void updateLazyViewLifecycle() {
        if (mLazyViewLifecycleOwner != null) {
            mLazyViewLifecycleOwner.update();
        }
        if (getHost() != null) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof QMUIFragment) {
                    ((QMUIFragment) child).updateLazyViewLifecycle();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WeakReference<QMUIFragment> reference = sFragments.get(mUUID);
        if (reference != null && reference.get() == this) {
            sFragments.remove(mUUID);
        }
    }

    /**
     * @return the hosting activity, or null when it is not a QMUIFragmentActivity
     */
    @Nullable
    public QMUIFragmentActivity getBaseFragmentActivity() {
        FragmentActivity activity = getActivity();
        return activity instanceof QMUIFragmentActivity ? (QMUIFragmentActivity) activity : null;
    }

    /**
     * @return true while the fragment is added to an activity and not being removed
     */
    public boolean isAttachedToActivity() {
        return isAdded() && !isRemoving() && getActivity() != null;
    }

    /**
     * Starts the given fragment on top of this one in the hosting activity.
     */
    public void startFragment(QMUIFragment fragment) {
        QMUIFragmentActivity activity = getBaseFragmentActivity();
        if (activity == null || !isAttachedToActivity()) {
            Log.e(TAG, "startFragment can not be invoked: fragment not attached: " + this);
            return;
        }
        activity.startFragment(fragment);
    }

    /**
     * Starts the given fragment; its {@link #setFragmentResult} comes back to this fragment's
     * {@link #onFragmentResult} with requestCode, or RESULT_CANCELED when it sets none.
     */
    protected void startFragmentForResult(QMUIFragment fragment, int requestCode) {
        fragment.mSourceFragmentUUID = mUUID;
        fragment.mSourceRequestCode = requestCode;
        mHasPendingResult = true;
        mPendingRequestCode = requestCode;
        mPendingResultCode = RESULT_CANCELED;
        mPendingResultData = null;
        startFragment(fragment);
    }

    /**
     * Starts the given fragment in place of this one, so that going back from it skips this
     * one. A result it sets goes to the fragment that started this one for a result.
     */
    protected void startFragmentAndDestroyCurrent(QMUIFragment fragment) {
        QMUIFragmentActivity activity = getBaseFragmentActivity();
        if (activity == null || !isAttachedToActivity()) {
            Log.e(TAG, "startFragmentAndDestroyCurrent can not be invoked: fragment not attached: " + this);
            return;
        }
        fragment.mSourceFragmentUUID = mSourceFragmentUUID;
        fragment.mSourceRequestCode = mSourceRequestCode;
        activity.startFragmentAndDestroyCurrent(fragment);
    }

    /**
     * Sets the result that the fragment which started this one for a result receives when it is
     * shown again; the latest call wins. Does nothing when this one was not started for a result.
     */
    protected void setFragmentResult(int resultCode, @Nullable Intent data) {
        QMUIFragment source = findFragment(mSourceFragmentUUID);
        if (source == null) {
            Log.d(TAG, "setFragmentResult: no fragment waits for a result of " + this);
            return;
        }
        source.mHasPendingResult = true;
        source.mPendingRequestCode = mSourceRequestCode;
        source.mPendingResultCode = resultCode;
        source.mPendingResultData = data;
        if (source.isResumed()) {
            source.deliverPendingResult();
        }
    }

    @Nullable
    private static QMUIFragment findFragment(@Nullable String uuid) {
        if (uuid == null) {
            return null;
        }
        WeakReference<QMUIFragment> reference = sFragments.get(uuid);
        return reference == null ? null : reference.get();
    }

    private void deliverPendingResult() {
        mHasPendingResult = false;
        Intent data = mPendingResultData;
        mPendingResultData = null;
        onFragmentResult(mPendingRequestCode, mPendingResultCode, data);
    }

    /**
     * Receives the result of a fragment started with {@link #startFragmentForResult}.
     */
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Goes back to the previous fragment, or finishes the activity when this is the first one.
     */
    protected void popBackStack() {
        QMUIFragmentActivity activity = getBaseFragmentActivity();
        if (activity == null || !isAttachedToActivity()) {
            Log.e(TAG, "popBackStack can not be invoked: fragment not attached: " + this);
            return;
        }
        activity.popBackStack();
    }

    /**
     * Pops now when resumed, otherwise as soon as the fragment is resumed again.
     */
    protected void popBackStackAfterResume() {
        if (isResumed()) {
            popBackStack();
        } else {
            mPopOnResume = true;
        }
    }

    /**
     * Called by the activity for the back key; pops this fragment by default.
     */
    protected void onBackPressed() {
        popBackStack();
    }

    /**
     * @return the animations used when this fragment is started and popped
     */
    public TransitionConfig onFetchTransitionConfig() {
        return DEFAULT_TRANSITION_CONFIG;
    }

    /**
     * Whether a drag from the left edge may take this page away; asked when such a drag starts.
     */
    protected boolean canDragBack(Context context, int dragDirection, int moveEdge) {
        return true;
    }

    /**
     * The offset at which the page below starts while this one is dragged. Fragments replace one
     * another here, so no page below is drawn and the value is only offered to subclasses.
     */
    protected int backViewInitOffset(Context context, int dragDirection, int moveEdge) {
        return 0;
    }

    /**
     * A lifecycle that follows the view's lifecycle but reaches RESUMED only while the fragment
     * is not hidden (nor any parent of it). Valid from onViewCreated to onDestroyView.
     */
    public LifecycleOwner getLazyViewLifecycleOwner() {
        if (mLazyViewLifecycleOwner == null) {
            mLazyViewLifecycleOwner = new LazyViewLifecycleOwner(getViewLifecycleOwner());
        }
        return mLazyViewLifecycleOwner;
    }

    private boolean isVisibleToUser() {
        Fragment fragment = this;
        while (fragment != null) {
            if (fragment.isHidden()) {
                return false;
            }
            fragment = fragment.getParentFragment();
        }
        return true;
    }

    private final class LazyViewLifecycleOwner implements LifecycleOwner, LifecycleEventObserver {
        private final LifecycleRegistry mRegistry = new LifecycleRegistry(this);
        private final LifecycleOwner mViewLifecycleOwner;

        LazyViewLifecycleOwner(LifecycleOwner viewLifecycleOwner) {
            mViewLifecycleOwner = viewLifecycleOwner;
            viewLifecycleOwner.getLifecycle().addObserver(this);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return mRegistry;
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            update();
            if (event == Lifecycle.Event.ON_DESTROY) {
                source.getLifecycle().removeObserver(this);
                if (mLazyViewLifecycleOwner == this) {
                    mLazyViewLifecycleOwner = null;
                }
            }
        }

        void update() {
            Lifecycle.State state = mViewLifecycleOwner.getLifecycle().getCurrentState();
            if (state == Lifecycle.State.RESUMED && !isVisibleToUser()) {
                state = Lifecycle.State.STARTED;
            }
            if (state == Lifecycle.State.DESTROYED && mRegistry.getCurrentState() == Lifecycle.State.INITIALIZED) {
                return;
            }
            mRegistry.setCurrentState(state);
        }
    }
}
