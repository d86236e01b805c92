// Stand-in for the old QMUI tab bar (com.qmuiteam.qmui.widget.QMUITabSegment, gone from qmui 2.x):
// only the members this app calls.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal bar of tabs, each a text with an optional icon, with an indicator under the
 * selected one. In {@link #MODE_FIXED} the tabs share the width equally; in
 * {@link #MODE_SCROLLABLE} each takes its own width and the bar scrolls.
 * <p>
 * {@link #addTab} shows a tab at once; {@link #notifyDataChanged()} rebuilds every tab view, e.g.
 * after the colours or icons changed. {@link #selectTab} tells the listeners at once, whether the
 * views are built or not.
 */
public class QMUITabSegment extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    public static final int ICON_POSITION_LEFT = 0;
    public static final int ICON_POSITION_TOP = 1;
    public static final int ICON_POSITION_RIGHT = 2;
    public static final int ICON_POSITION_BOTTOM = 3;

    private final List<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private final Container mContainer;
    private int mSelectedIndex = -1;

    private int mMode;
    private int mIconPosition;
    private int mTabSpace;
    private int mNormalTextSize;
    private int mSelectedTextSize;
    private int mDefaultNormalColor;
    private int mDefaultSelectedColor;
    private TypefaceProvider mTypefaceProvider;

    private boolean mHasIndicator;
    private boolean mIndicatorTop;
    private boolean mIndicatorWidthFollowContent;
    private int mIndicatorHeight;
    private Drawable mIndicatorDrawable;
    private final Paint mIndicatorPaint = new Paint();

    /**
     * The gap between a tab's icon and its text, in pixels.
     */
    protected int mDrawablePadding;

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mPageChangeListener;
    private OnTabSelectedListener mViewPagerTabListener;

    private long mLastClickTime;
    private int mLastClickIndex = -1;

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.QMUITabSegmentStyle);
    }

    public QMUITabSegment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.QMUITabSegment, defStyleAttr, 0);
        int textSize = array.getDimensionPixelSize(R.styleable.QMUITabSegment_android_textSize,
                QMUIDisplayHelper.sp2px(context, 14));
        mNormalTextSize = array.getDimensionPixelSize(R.styleable.QMUITabSegment_qmui_tab_normal_text_size, textSize);
        mSelectedTextSize = array.getDimensionPixelSize(R.styleable.QMUITabSegment_qmui_tab_selected_text_size, textSize);
        mHasIndicator = array.getBoolean(R.styleable.QMUITabSegment_qmui_tab_has_indicator, true);
        mIndicatorHeight = array.getDimensionPixelSize(R.styleable.QMUITabSegment_qmui_tab_indicator_height, -1);
        mIndicatorTop = array.getBoolean(R.styleable.QMUITabSegment_qmui_tab_indicator_top, false);
        mIndicatorWidthFollowContent = array.getBoolean(
                R.styleable.QMUITabSegment_qmui_tab_indicator_with_follow_content, false);
        mMode = array.getInt(R.styleable.QMUITabSegment_qmui_tab_mode, MODE_FIXED);
        mTabSpace = array.getDimensionPixelSize(R.styleable.QMUITabSegment_qmui_tab_space,
                QMUIDisplayHelper.dp2px(context, 10));
        mIconPosition = array.getInt(R.styleable.QMUITabSegment_qmui_tab_icon_position, ICON_POSITION_TOP);
        array.recycle();

        mDefaultNormalColor = 0xFF858C96;
        mDefaultSelectedColor = 0xFF1B88EE;
        mDrawablePadding = QMUIDisplayHelper.dp2px(context, 2);

        mContainer = new Container(context);
        addView(mContainer, new HorizontalScrollView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setDefaultNormalColor(int color) {
        mDefaultNormalColor = color;
        updateTabViews();
    }

    public void setDefaultSelectedColor(int color) {
        mDefaultSelectedColor = color;
        updateTabViews();
    }

    /**
     * @param mode {@link #MODE_FIXED} or {@link #MODE_SCROLLABLE}
     */
    public void setMode(int mode) {
        if (mMode != mode) {
            mMode = mode;
            notifyDataChanged();
        }
    }

    public void setHasIndicator(boolean hasIndicator) {
        mHasIndicator = hasIndicator;
        mContainer.invalidate();
    }

    /**
     * Draws the indicator with this drawable instead of a bar in the selected colour. A drawable
     * with its own width is centred under the tab; its own height is used unless one was set.
     */
    public void setIndicatorDrawable(Drawable drawable) {
        mIndicatorDrawable = drawable == null ? null : drawable.mutate();
        mContainer.invalidate();
    }

    public void setTypefaceProvider(TypefaceProvider typefaceProvider) {
        mTypefaceProvider = typefaceProvider;
        updateTabViews();
    }

    public QMUITabSegment addTab(Tab tab) {
        mTabs.add(tab);
        int index = mTabs.size() - 1;
        mContainer.addView(createTabView(index), createTabLayoutParams());
        return this;
    }

    /**
     * @return the tab at index, or null when there is none
     */
    public Tab getTab(int index) {
        return index >= 0 && index < mTabs.size() ? mTabs.get(index) : null;
    }

    public int getTabCount() {
        return mTabs.size();
    }

    /**
     * Removes every tab and the selection; the listeners stay.
     */
    public void reset() {
        mTabs.clear();
        mContainer.removeAllViews();
        mSelectedIndex = -1;
        mLastClickIndex = -1;
    }

    /**
     * Builds the tab views again from the tabs.
     */
    public void notifyDataChanged() {
        mContainer.removeAllViews();
        for (int i = 0; i < mTabs.size(); i++) {
            mContainer.addView(createTabView(i), createTabLayoutParams());
        }
        if (mSelectedIndex >= mTabs.size()) {
            mSelectedIndex = -1;
        }
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    /**
     * Selects the tab at index: the listeners hear onTabUnselected for the old one and
     * onTabSelected for the new one, or onTabReselected when it was already selected. An index
     * without a tab is ignored.
     */
    public void selectTab(int index) {
        if (index < 0 || index >= mTabs.size()) {
            return;
        }
        if (index == mSelectedIndex) {
            for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
                listener.onTabReselected(index);
            }
            return;
        }
        int oldIndex = mSelectedIndex;
        mSelectedIndex = index;
        updateTabViews();
        scrollToTab(index);
        List<OnTabSelectedListener> listeners = new ArrayList<>(mListeners);
        if (oldIndex != -1) {
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabUnselected(oldIndex);
            }
        }
        for (OnTabSelectedListener listener : listeners) {
            listener.onTabSelected(index);
        }
    }

    public void addOnTabSelectedListener(@NonNull OnTabSelectedListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeOnTabSelectedListener(@NonNull OnTabSelectedListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Links the bar with a pager: selecting a tab shows its page and turning a page selects its
     * tab.
     *
     * @param useAdapterTitle true to replace the tabs with the adapter's page titles, false to
     *                        keep the tabs already added
     */
    public void setupWithViewPager(@Nullable ViewPager viewPager, boolean useAdapterTitle) {
        if (mViewPager != null && mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        if (mViewPagerTabListener != null) {
            removeOnTabSelectedListener(mViewPagerTabListener);
        }
        mViewPager = viewPager;
        if (viewPager == null) {
            mPageChangeListener = null;
            mViewPagerTabListener = null;
            return;
        }
        mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        };
        viewPager.addOnPageChangeListener(mPageChangeListener);
        mViewPagerTabListener = new OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                if (viewPager.getCurrentItem() != index) {
                    viewPager.setCurrentItem(index, false);
                }
            }

            @Override
            public void onTabUnselected(int index) {
            }

            @Override
            public void onTabReselected(int index) {
            }

            @Override
            public void onDoubleTap(int index) {
            }
        };
        addOnTabSelectedListener(mViewPagerTabListener);

        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null && useAdapterTitle) {
            reset();
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                addTab(new Tab(title == null ? "" : title));
            }
        }
        int current = viewPager.getCurrentItem();
        if (current >= 0 && current < mTabs.size()) {
            selectTab(current);
        }
    }

    private LinearLayout.LayoutParams createTabLayoutParams() {
        if (mMode == MODE_FIXED) {
            return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        }
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private TextView createTabView(int index) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        if (mMode == MODE_SCROLLABLE) {
            view.setPadding(mTabSpace / 2, 0, mTabSpace / 2, 0);
        }
        view.setOnClickListener(v -> onTabClick(index));
        applyTabStyle(view, index);
        return view;
    }

    private void onTabClick(int index) {
        long now = System.currentTimeMillis();
        boolean doubleTap = index == mLastClickIndex && index == mSelectedIndex
                && now - mLastClickTime <= ViewConfiguration.getDoubleTapTimeout();
        mLastClickTime = now;
        mLastClickIndex = index;
        selectTab(index);
        if (doubleTap) {
            mLastClickIndex = -1;
            for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
                listener.onDoubleTap(index);
            }
        }
    }

    private void updateTabViews() {
        for (int i = 0; i < mContainer.getChildCount() && i < mTabs.size(); i++) {
            applyTabStyle((TextView) mContainer.getChildAt(i), i);
        }
        mContainer.invalidate();
    }

    private void applyTabStyle(TextView view, int index) {
        Tab tab = mTabs.get(index);
        boolean selected = index == mSelectedIndex;
        int color = selected ? mDefaultSelectedColor : mDefaultNormalColor;
        view.setText(tab.getText());
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? mSelectedTextSize : mNormalTextSize);
        view.setSelected(selected);
        if (mTypefaceProvider != null) {
            boolean bold = selected ? mTypefaceProvider.isSelectedTabBold() : mTypefaceProvider.isNormalTabBold();
            view.setTypeface(mTypefaceProvider.getTypeface(), bold ? Typeface.BOLD : Typeface.NORMAL);
        }

        Drawable icon = selected && tab.mSelectedIcon != null ? tab.mSelectedIcon : tab.mNormalIcon;
        if (icon != null && tab.mDynamicChangeIconColor) {
            icon.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }
        view.setCompoundDrawablePadding(icon == null ? 0 : mDrawablePadding);
        view.setCompoundDrawables(
                mIconPosition == ICON_POSITION_LEFT ? icon : null,
                mIconPosition == ICON_POSITION_TOP ? icon : null,
                mIconPosition == ICON_POSITION_RIGHT ? icon : null,
                mIconPosition == ICON_POSITION_BOTTOM ? icon : null);
    }

    private void scrollToTab(int index) {
        if (mMode != MODE_SCROLLABLE || index >= mContainer.getChildCount()) {
            return;
        }
        View tabView = mContainer.getChildAt(index);
        int target = tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2;
        smoothScrollTo(Math.max(0, target), 0);
    }

    /**
     * Lays the tab views out in a row and draws the indicator under the selected one.
     */
    private class Container extends LinearLayout {

        Container(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            if (!mHasIndicator || mSelectedIndex < 0 || mSelectedIndex >= getChildCount()) {
                return;
            }
            TextView tabView = (TextView) getChildAt(mSelectedIndex);
            int left = tabView.getLeft();
            int right = tabView.getRight();
            int width = right - left;
            if (mIndicatorDrawable != null && mIndicatorDrawable.getIntrinsicWidth() > 0) {
                width = mIndicatorDrawable.getIntrinsicWidth();
            } else if (mIndicatorWidthFollowContent) {
                width = (int) tabView.getPaint().measureText(tabView.getText().toString());
            }
            left = left + (right - left - width) / 2;
            int height = mIndicatorHeight;
            if (height < 0) {
                height = mIndicatorDrawable != null && mIndicatorDrawable.getIntrinsicHeight() > 0
                        ? mIndicatorDrawable.getIntrinsicHeight()
                        : QMUIDisplayHelper.dp2px(getContext(), 2);
            }
            int top = mIndicatorTop ? 0 : getHeight() - height;
            if (mIndicatorDrawable != null) {
                mIndicatorDrawable.setBounds(left, top, left + width, top + height);
                mIndicatorDrawable.draw(canvas);
            } else {
                mIndicatorPaint.setColor(mDefaultSelectedColor);
                canvas.drawRect(left, top, left + width, top + height, mIndicatorPaint);
            }
        }
    }

    /**
     * One tab: a text and, optionally, an icon for each state.
     */
    public static class Tab {
        private final CharSequence mText;
        private final Drawable mNormalIcon;
        private final Drawable mSelectedIcon;
        private final boolean mDynamicChangeIconColor;

        public Tab(CharSequence text) {
            this(null, null, text, false, true);
        }

        /**
         * @param selectedIcon           shown while selected; null keeps normalIcon
         * @param dynamicChangeIconColor true to tint the icon with the tab's text colour
         * @param setIntrinsicSize       true to size the icons by their intrinsic size; false
         *                               keeps the bounds the caller set
         */
        public Tab(Drawable normalIcon, Drawable selectedIcon, CharSequence text,
                   boolean dynamicChangeIconColor, boolean setIntrinsicSize) {
            mText = text;
            mNormalIcon = normalIcon == null ? null : normalIcon.mutate();
            mSelectedIcon = selectedIcon == null ? null : selectedIcon.mutate();
            mDynamicChangeIconColor = dynamicChangeIconColor;
            if (setIntrinsicSize) {
                setIntrinsicBounds(mNormalIcon);
                setIntrinsicBounds(mSelectedIcon);
            }
        }

        private static void setIntrinsicBounds(Drawable drawable) {
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
        }

        public CharSequence getText() {
            return mText;
        }
    }

    /**
     * Hears tab selection; the index is the tab's position.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int index);

        void onTabUnselected(int index);

        void onTabReselected(int index);

        void onDoubleTap(int index);
    }

    /**
     * Gives the tabs their typeface and tells whether normal and selected tabs are bold.
     */
    public interface TypefaceProvider {
        boolean isNormalTabBold();

        boolean isSelectedTabBold();

        @Nullable
        Typeface getTypeface();
    }
}
