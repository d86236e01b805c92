// Stand-in for QMUI arch: only the members this app calls.
package com.qmuiteam.qmui.arch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.qmuiteam.qmui.arch.annotation.DefaultFirstFragment;
import com.qmuiteam.qmui.arch.first.FirstFragmentFinder;

import java.util.HashMap;
import java.util.Map;

/**
 * An activity that hosts a stack of {@link QMUIFragment}s in one container. The first fragment
 * comes from the intent built by {@link #intentOf} or, failing that, from
 * {@link DefaultFirstFragment}; every later one replaces the current one and is put on the back
 * stack under its simple class name.
 */
public abstract class QMUIFragmentActivity extends AppCompatActivity {
    private static final String TAG = "QMUIFragmentActivity";
    public static final String QMUI_INTENT_DST_FRAGMENT = "qmui_intent_dst_fragment";
    public static final String QMUI_INTENT_DST_FRAGMENT_NAME = "qmui_intent_dst_fragment_name";
    public static final String QMUI_INTENT_FRAGMENT_ARG = "qmui_intent_fragment_arg";

    private static final Map<Class<?>, FirstFragmentFinder> sFinders = new HashMap<>();

    /**
     * @return the id given to the container view that holds the fragments
     */
    protected abstract int getContextViewId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(getContextViewId());
        setContentView(container);
        // After a restore the fragment manager brings the stack back by itself.
        if (savedInstanceState == null) {
            QMUIFragment firstFragment = createFirstFragment();
            if (firstFragment != null) {
                String tag = firstFragment.getClass().getSimpleName();
                getSupportFragmentManager().beginTransaction()
                        .add(getContextViewId(), firstFragment, tag)
                        .commit();
            }
        }
    }

    /**
     * Builds the fragment named by the intent, or by {@link DefaultFirstFragment} when the intent
     * names none; the intent's fragment arguments become its arguments.
     */
    @Nullable
    private QMUIFragment createFirstFragment() {
        Intent intent = getIntent();
        Class<? extends QMUIFragment> fragmentClass = null;
        if (intent != null) {
            int id = intent.getIntExtra(QMUI_INTENT_DST_FRAGMENT, -1);
            if (id != -1) {
                FirstFragmentFinder finder = getFinder(getClass());
                if (finder != null) {
                    fragmentClass = finder.getFragmentClassById(id);
                }
            }
            String name = intent.getStringExtra(QMUI_INTENT_DST_FRAGMENT_NAME);
            if (fragmentClass == null && name != null) {
                fragmentClass = loadFragmentClass(name);
            }
        }
        if (fragmentClass == null) {
            DefaultFirstFragment annotation = getClass().getAnnotation(DefaultFirstFragment.class);
            if (annotation != null) {
                fragmentClass = annotation.value();
            }
        }
        if (fragmentClass == null) {
            return null;
        }
        QMUIFragment fragment;
        try {
            fragment = fragmentClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Can not instantiate first fragment " + fragmentClass.getName(), e);
        }
        Bundle args = intent == null ? null : intent.getBundleExtra(QMUI_INTENT_FRAGMENT_ARG);
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    private Class<? extends QMUIFragment> loadFragmentClass(String name) {
        try {
            Class<?> clazz = Class.forName(name, true, getClassLoader());
            if (QMUIFragment.class.isAssignableFrom(clazz)) {
                return (Class<? extends QMUIFragment>) clazz;
            }
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "first fragment not found: " + name);
        }
        return null;
    }

    /**
     * Finds the activity's "ActivityName_FragmentFinder" class and keeps one instance of it.
     *
     * @return the finder, or null when the activity has none
     */
    @Nullable
    private static FirstFragmentFinder getFinder(Class<?> activityClass) {
        if (sFinders.containsKey(activityClass)) {
            return sFinders.get(activityClass);
        }
        FirstFragmentFinder finder = null;
        try {
            Class<?> clazz = Class.forName(activityClass.getName() + "_FragmentFinder", true,
                    activityClass.getClassLoader());
            if (FirstFragmentFinder.class.isAssignableFrom(clazz)) {
                finder = (FirstFragmentFinder) clazz.getDeclaredConstructor().newInstance();
            }
        } catch (ClassNotFoundException e) {
            // The activity has no finder: the fragment is then named by class.
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "can not create the fragment finder of " + activityClass.getName(), e);
        }
        sFinders.put(activityClass, finder);
        return finder;
    }

    /**
     * Builds an intent that opens activityClass with firstFragmentClass as its first fragment.
     *
     * @param fragmentArgs the first fragment's arguments, may be null
     */
    public static Intent intentOf(@NonNull Context context,
                                  @NonNull Class<? extends QMUIFragmentActivity> activityClass,
                                  @NonNull Class<? extends QMUIFragment> firstFragmentClass,
                                  @Nullable Bundle fragmentArgs) {
        Intent intent = new Intent(context, activityClass);
        FirstFragmentFinder finder = getFinder(activityClass);
        int id = finder == null ? -1 : finder.getIdByFragmentClass(firstFragmentClass);
        if (id != -1) {
            intent.putExtra(QMUI_INTENT_DST_FRAGMENT, id);
        } else {
            intent.putExtra(QMUI_INTENT_DST_FRAGMENT_NAME, firstFragmentClass.getName());
        }
        if (fragmentArgs != null) {
            intent.putExtra(QMUI_INTENT_FRAGMENT_ARG, fragmentArgs);
        }
        return intent;
    }

    /**
     * @return the fragment shown in the container, or null when it holds none
     */
    @Nullable
    public QMUIFragment getCurrentFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(getContextViewId());
        return fragment instanceof QMUIFragment ? (QMUIFragment) fragment : null;
    }

    /**
     * Replaces the current fragment with the given one, using its transition config, and puts it
     * on the back stack.
     *
     * @return the commit id, or -1 when nothing was started because the state is already saved
     */
    public int startFragment(QMUIFragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.isStateSaved()) {
            Log.e(TAG, "startFragment can not be invoked after onSaveInstanceState");
            return -1;
        }
        String tag = fragment.getClass().getSimpleName();
        return beginTransaction(fragment)
                .replace(getContextViewId(), fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * Starts the given fragment in place of the current one: going back from it returns to the
     * fragment that was below the current one. When the current one is the first fragment, the
     * given one becomes the first.
     *
     * @return the commit id, or -1 when nothing was started because the state is already saved
     */
    public int startFragmentAndDestroyCurrent(QMUIFragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.isStateSaved()) {
            Log.e(TAG, "startFragmentAndDestroyCurrent can not be invoked after onSaveInstanceState");
            return -1;
        }
        String tag = fragment.getClass().getSimpleName();
        FragmentTransaction transaction = beginTransaction(fragment);
        if (fragmentManager.getBackStackEntryCount() > 0) {
            // Pending operations run in order: the current entry is popped, then the new one is
            // pushed.
            fragmentManager.popBackStack();
            transaction.replace(getContextViewId(), fragment, tag).addToBackStack(tag);
        } else {
            transaction.replace(getContextViewId(), fragment, tag);
        }
        return transaction.commit();
    }

    private FragmentTransaction beginTransaction(QMUIFragment fragment) {
        QMUIFragment.TransitionConfig config = fragment.onFetchTransitionConfig();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (config != null) {
            transaction.setCustomAnimations(config.enter, config.exit, config.popenter, config.popout);
        }
        return transaction;
    }

    /**
     * Goes back to the previous fragment, or finishes the activity when only the first fragment
     * is left.
     */
    public void popBackStack() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            if (fragmentManager.isStateSaved()) {
                Log.e(TAG, "popBackStack can not be invoked after onSaveInstanceState");
                return;
            }
            fragmentManager.popBackStack();
        } else {
            finish();
        }
    }

    /**
     * Pops every fragment above the latest one of the given class, and that one too. When that
     * one is the first fragment, the activity finishes; when there is none, nothing happens.
     */
    public void popBackStackInclusive(Class<? extends QMUIFragment> fragmentClass) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        String name = fragmentClass.getSimpleName();
        boolean onBackStack = false;
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            if (name.equals(fragmentManager.getBackStackEntryAt(i).getName())) {
                onBackStack = true;
                break;
            }
        }
        if (!onBackStack) {
            // The first fragment is tagged like the others but is not on the back stack.
            if (fragmentManager.findFragmentByTag(name) != null) {
                finish();
            } else {
                Log.e(TAG, "popBackStackInclusive: no " + name + " in the stack");
            }
            return;
        }
        if (fragmentManager.isStateSaved()) {
            Log.e(TAG, "popBackStackInclusive can not be invoked after onSaveInstanceState");
            return;
        }
        fragmentManager.popBackStack(name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Back goes to the current fragment's {@link QMUIFragment#onBackPressed()}, which pops it or
     * finishes the activity on the last one.
     */
    @Override
    public void onBackPressed() {
        QMUIFragment fragment = getCurrentFragment();
        if (fragment != null && fragment.isAdded()) {
            fragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
