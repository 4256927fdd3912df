/* Stand-in for XTabLayout 1.1.x (com.androidkun.xtablayout), not served by any registry here: a
 * tab strip built from plain views (a HorizontalScrollView holding a LinearLayout of tab views).
 * Tabs carry text or a custom view and a tag; the selected tab is tracked and reported to the
 * listeners (set replaces the one set before, add adds); setupWithViewPager fills the tabs from
 * the pager's titles and keeps tabs and pager in step. The indicator, the selected text size,
 * bold text, tab backgrounds, dividers and the tab count per screen width (xTabDisplayNum) are
 * drawn simply. The app:xTab* layout attributes are declared in
 * stubs-res/values/attrs_xtablayout.xml and looked up here by name at run time. */
package com.androidkun.xtablayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XTabLayout extends HorizontalScrollView {
    public static final int GRAVITY_CENTER = 1;
    private static final int GRAVITY_FILL = 0;
    private static final int MODE_SCROLLABLE = 0;
    private static final int MODE_FIXED = 1;
    private static final int DIVIDER_GRAVITY_TOP = 0;
    private static final int DIVIDER_GRAVITY_BOTTOM = 2;

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static class Tab {
        private Object mTag;
        private CharSequence mText;
        private View mCustomView;
        private int mPosition = -1;
        private XTabLayout mParent;
        /** The tab's own view (callers read this field by name through reflection). */
        private View mView;

        Tab() {
        }

        public Object getTag() {
            return mTag;
        }

        public Tab setTag(Object tag) {
            mTag = tag;
            return this;
        }

        public View getCustomView() {
            return mCustomView;
        }

        public Tab setCustomView(View view) {
            mCustomView = view;
            updateView();
            return this;
        }

        public Tab setText(CharSequence text) {
            mText = text;
            updateView();
            return this;
        }

        public int getPosition() {
            return mPosition;
        }

        public void select() {
            if (mParent == null) {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            mParent.selectTab(this, true);
        }

        private void updateView() {
            if (mView instanceof XTabLayout.TabView) {
                ((XTabLayout.TabView) mView).update();
            }
        }
    }

    private final ArrayList<Tab> tabs = new ArrayList<>();
    private Tab selectedTab;
    private final SlidingStrip strip;
    private final ArrayList<OnTabSelectedListener> listeners = new ArrayList<>();
    private OnTabSelectedListener setListener;
    private OnTabSelectedListener pagerTabListener;
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private DataSetObserver pagerAdapterObserver;
    private PageListener pageListener;
    private ViewPager.OnAdapterChangeListener adapterChangeListener;
    private ValueAnimator indicatorAnimator;

    private int mode = MODE_FIXED;
    private int tabGravity = GRAVITY_FILL;
    private int displayNum;
    private int tabPaddingStart;
    private int tabPaddingTop;
    private int tabPaddingEnd;
    private int tabPaddingBottom;
    private int tabMinWidth = -1;
    private int tabMaxWidth = -1;
    private int contentStart;
    private int textAppearance;
    private ColorStateList textColors;
    private float textSize;
    private float selectedTextSize;
    private boolean textBold;
    private boolean textSelectedBold;
    private boolean textAllCaps;
    private Integer tabBackgroundColor;
    private Integer tabSelectedBackgroundColor;
    private int indicatorColor;
    private int indicatorHeight;
    private int indicatorWidth;
    private float indicatorRoundX;
    private float indicatorRoundY;
    private boolean indicatorWidthFollowsText;
    private int dividerColor = Color.BLACK;
    private int dividerWidth;
    private int dividerHeight;
    private int dividerGravity = 1;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        float density = getResources().getDisplayMetrics().density;
        tabPaddingStart = tabPaddingEnd = Math.round(12 * density);
        indicatorHeight = Math.round(2 * density);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        TypedArray theme = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        indicatorColor = theme.getColor(0, Color.BLACK);
        theme.recycle();

        XAttrs a = new XAttrs(context, attrs, defStyleAttr);
        mode = a.getInt("xTabMode", mode);
        tabGravity = a.getInt("xTabGravity", tabGravity);
        displayNum = a.getInt("xTabDisplayNum", 0);
        int padding = a.getDimensionPixelSize("xTabPadding", -1);
        if (padding >= 0) {
            tabPaddingStart = tabPaddingTop = tabPaddingEnd = tabPaddingBottom = padding;
        }
        tabPaddingStart = a.getDimensionPixelSize("xTabPaddingStart", tabPaddingStart);
        tabPaddingTop = a.getDimensionPixelSize("xTabPaddingTop", tabPaddingTop);
        tabPaddingEnd = a.getDimensionPixelSize("xTabPaddingEnd", tabPaddingEnd);
        tabPaddingBottom = a.getDimensionPixelSize("xTabPaddingBottom", tabPaddingBottom);
        tabMinWidth = a.getDimensionPixelSize("xTabMinWidth", -1);
        tabMaxWidth = a.getDimensionPixelSize("xTabMaxWidth", -1);
        contentStart = a.getDimensionPixelSize("xTabContentStart", 0);
        textAppearance = a.getResourceId("xTabTextAppearance", 0);
        if (textAppearance != 0) {
            TypedArray ta = context.obtainStyledAttributes(textAppearance,
                    new int[]{android.R.attr.textSize, android.R.attr.textColor});
            textSize = ta.getDimensionPixelSize(0, (int) textSize);
            textColors = ta.getColorStateList(1);
            ta.recycle();
        }
        ColorStateList colors = a.getColorStateList("xTabTextColor");
        if (colors != null) {
            textColors = colors;
        }
        if (a.has("xTabSelectedTextColor")) {
            int selected = a.getColor("xTabSelectedTextColor", 0);
            int normal = textColors != null ? textColors.getDefaultColor() : currentTextColor(context);
            textColors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{selected, normal});
        }
        textSize = a.getDimension("xTabTextSize", textSize);
        selectedTextSize = a.getDimension("xTabSelectedTextSize", 0);
        textBold = a.getBoolean("xTabTextBold", false);
        textSelectedBold = a.getBoolean("xTabTextSelectedBold", false);
        textAllCaps = a.getBoolean("xTabTextAllCaps", false);
        if (a.has("xTabBackgroundColor")) {
            tabBackgroundColor = a.getColor("xTabBackgroundColor", 0);
        }
        if (a.has("xTabSelectedBackgroundColor")) {
            tabSelectedBackgroundColor = a.getColor("xTabSelectedBackgroundColor", 0);
        }
        indicatorColor = a.getColor("xTabIndicatorColor", indicatorColor);
        indicatorHeight = a.getDimensionPixelSize("xTabIndicatorHeight", indicatorHeight);
        indicatorWidth = a.getDimensionPixelSize("xTabIndicatorWidth", 0);
        indicatorRoundX = a.getDimension("xTabIndicatorRoundX", 0);
        indicatorRoundY = a.getDimension("xTabIndicatorRoundY", 0);
        indicatorWidthFollowsText = a.getBoolean("xTabDividerWidthWidthText", false);
        dividerColor = a.getColor("xTabDividerColor", dividerColor);
        dividerWidth = a.getDimensionPixelSize("xTabDividerWidth", 0);
        dividerHeight = a.getDimensionPixelSize("xTabDividerHeight", 0);
        dividerGravity = a.getInt("xTabDividerGravity", dividerGravity);
        a.recycle();

        strip = new SlidingStrip(context);
        super.addView(strip, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        applyModeAndGravity();
    }

    private static int currentTextColor(Context context) {
        return new TextView(context).getCurrentTextColor();
    }

    // ---- tabs ----

    public Tab newTab() {
        Tab tab = new Tab();
        tab.mParent = this;
        tab.mView = new TabView(getContext(), tab);
        return tab;
    }

    public void addTab(Tab tab) {
        addTab(tab, tabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        if (tab.mParent != this) {
            throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        }
        int position = tabs.size();
        tab.mPosition = position;
        tabs.add(tab);
        ViewParent oldParent = tab.mView.getParent();
        if (oldParent instanceof ViewGroup) {
            ((ViewGroup) oldParent).removeView(tab.mView);
        }
        strip.addView(tab.mView, position, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        applyModeAndGravity();
        if (setSelected) {
            tab.select();
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return (index < 0 || index >= tabs.size()) ? null : tabs.get(index);
    }

    public int getSelectedTabPosition() {
        return selectedTab != null ? selectedTab.getPosition() : -1;
    }

    public void removeAllTabs() {
        strip.removeAllViews();
        for (Tab tab : tabs) {
            tab.mPosition = -1;
        }
        tabs.clear();
        selectedTab = null;
    }

    public void setTabGravity(int gravity) {
        if (tabGravity != gravity) {
            tabGravity = gravity;
            applyModeAndGravity();
        }
    }

    public void setxTabDisplayNum(int xTabDisplayNum) {
        displayNum = xTabDisplayNum;
        requestLayout();
    }

    /** Replaces the listener set before (listeners added with addOnTabSelectedListener stay). */
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        if (setListener != null) {
            listeners.remove(setListener);
        }
        setListener = listener;
        if (listener != null) {
            addOnTabSelectedListener(listener);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    void selectTab(Tab tab, boolean updateIndicator) {
        Tab current = selectedTab;
        if (current == tab) {
            if (current != null) {
                for (int i = listeners.size() - 1; i >= 0; i--) {
                    listeners.get(i).onTabReselected(current);
                }
                animateToTab(tab.getPosition());
            }
            return;
        }
        int newPosition = tab != null ? tab.getPosition() : -1;
        if (updateIndicator) {
            if ((current == null || current.getPosition() == -1) && newPosition != -1) {
                setScrollPosition(newPosition, 0f, true);
            } else {
                animateToTab(newPosition);
            }
        }
        if (newPosition != -1) {
            for (int i = 0; i < strip.getChildCount(); i++) {
                strip.getChildAt(i).setSelected(i == newPosition);
            }
        }
        selectedTab = tab;
        if (current != null) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                listeners.get(i).onTabUnselected(current);
            }
        }
        if (tab != null) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                listeners.get(i).onTabSelected(tab);
            }
        }
    }

    // ---- ViewPager ----

    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null) {
            if (pageListener != null) {
                viewPager.removeOnPageChangeListener(pageListener);
            }
            if (adapterChangeListener != null) {
                viewPager.removeOnAdapterChangeListener(adapterChangeListener);
            }
        }
        if (pagerTabListener != null) {
            listeners.remove(pagerTabListener);
            pagerTabListener = null;
        }
        if (pager == null) {
            viewPager = null;
            setPagerAdapter(null);
            return;
        }
        viewPager = pager;
        pageListener = new PageListener();
        pager.addOnPageChangeListener(pageListener);
        pagerTabListener = new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        };
        addOnTabSelectedListener(pagerTabListener);
        adapterChangeListener = (viewPager1, oldAdapter, newAdapter) -> {
            if (viewPager == viewPager1) {
                setPagerAdapter(newAdapter);
            }
        };
        pager.addOnAdapterChangeListener(adapterChangeListener);
        setPagerAdapter(pager.getAdapter());
        setScrollPosition(pager.getCurrentItem(), 0f, true);
    }

    private void setPagerAdapter(PagerAdapter adapter) {
        if (pagerAdapter != null && pagerAdapterObserver != null) {
            pagerAdapter.unregisterDataSetObserver(pagerAdapterObserver);
        }
        pagerAdapter = adapter;
        if (adapter != null) {
            if (pagerAdapterObserver == null) {
                pagerAdapterObserver = new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        populateFromPagerAdapter();
                    }

                    @Override
                    public void onInvalidated() {
                        populateFromPagerAdapter();
                    }
                };
            }
            adapter.registerDataSetObserver(pagerAdapterObserver);
        }
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        removeAllTabs();
        if (pagerAdapter == null) {
            return;
        }
        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            addTab(newTab().setText(pagerAdapter.getPageTitle(i)), false);
        }
        if (viewPager != null && count > 0) {
            int current = viewPager.getCurrentItem();
            if (current != getSelectedTabPosition() && current < getTabCount()) {
                selectTab(getTabAt(current), true);
            }
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        private int previousScrollState;
        private int scrollState;

        @Override
        public void onPageScrollStateChanged(int state) {
            previousScrollState = scrollState;
            scrollState = state;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // A jump started by a tab click (settling straight from idle) is animated by the tab.
            boolean updateIndicator = !(scrollState == ViewPager.SCROLL_STATE_SETTLING
                    && previousScrollState == ViewPager.SCROLL_STATE_IDLE);
            if (updateIndicator) {
                setScrollPosition(position, positionOffset, true);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (getSelectedTabPosition() != position && position < getTabCount()) {
                boolean updateIndicator = scrollState == ViewPager.SCROLL_STATE_IDLE
                        || (scrollState == ViewPager.SCROLL_STATE_SETTLING
                        && previousScrollState == ViewPager.SCROLL_STATE_IDLE);
                selectTab(getTabAt(position), updateIndicator);
            }
        }
    }

    // ---- indicator and scrolling ----

    private void setScrollPosition(int position, float positionOffset, boolean updateIndicator) {
        if (position < 0 || position >= strip.getChildCount()) {
            return;
        }
        if (updateIndicator) {
            if (indicatorAnimator != null) {
                indicatorAnimator.cancel();
            }
            strip.setIndicatorPosition(position, positionOffset);
        }
        scrollTo(calculateScrollX(position, positionOffset), 0);
    }

    private void animateToTab(int newPosition) {
        if (newPosition == -1) {
            return;
        }
        if (getWindowToken() == null || !ViewCompat.isLaidOut(this) || strip.getChildCount() <= newPosition) {
            setScrollPosition(newPosition, 0f, true);
            return;
        }
        if (indicatorAnimator != null) {
            indicatorAnimator.cancel();
        }
        float from = strip.indicatorPosition + strip.indicatorOffset;
        int startScroll = getScrollX();
        int targetScroll = calculateScrollX(newPosition, 0f);
        indicatorAnimator = ValueAnimator.ofFloat(0f, 1f);
        indicatorAnimator.setDuration(250);
        indicatorAnimator.setInterpolator(new DecelerateInterpolator());
        indicatorAnimator.addUpdateListener(animation -> {
            float fraction = animation.getAnimatedFraction();
            float value = from + (newPosition - from) * fraction;
            int base = (int) Math.floor(value);
            strip.setIndicatorPosition(base, value - base);
            scrollTo(Math.round(startScroll + (targetScroll - startScroll) * fraction), 0);
        });
        indicatorAnimator.start();
    }

    private int calculateScrollX(int position, float positionOffset) {
        if (mode != MODE_SCROLLABLE && displayNum <= 0) {
            return 0;
        }
        View selected = strip.getChildAt(position);
        if (selected == null) {
            return 0;
        }
        View next = position + 1 < strip.getChildCount() ? strip.getChildAt(position + 1) : null;
        int selectedWidth = selected.getWidth();
        int nextWidth = next != null ? next.getWidth() : 0;
        int scrollBase = selected.getLeft() + selectedWidth / 2 - getWidth() / 2;
        int scrollOffset = (int) ((selectedWidth + nextWidth) * 0.5f * positionOffset);
        return scrollBase + scrollOffset;
    }

    // ---- layout ----

    private void applyModeAndGravity() {
        ViewCompat.setPaddingRelative(strip, mode == MODE_SCROLLABLE ? contentStart : 0, 0, 0, 0);
        strip.setGravity(tabGravity == GRAVITY_CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View child = strip.getChildAt(i);
            child.setMinimumWidth(tabMinWidth >= 0 ? tabMinWidth
                    : (mode == MODE_SCROLLABLE ? Math.round(72 * getResources().getDisplayMetrics().density) : 0));
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = strip.getChildCount();
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) strip.getChildAt(i).getLayoutParams();
            if (displayNum > 0 && available > 0) {
                // Each tab takes the width share of min(displayNum, tab count) tabs.
                lp.width = available / Math.min(displayNum, count);
                lp.weight = 0;
            } else if (mode == MODE_FIXED && tabGravity == GRAVITY_FILL) {
                lp.width = 0;
                lp.weight = 1;
            } else {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.weight = 0;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private final class SlidingStrip extends LinearLayout {
        private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();
        int indicatorPosition = -1;
        float indicatorOffset;

        SlidingStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
        }

        void setIndicatorPosition(int position, float offset) {
            indicatorPosition = position;
            indicatorOffset = offset;
            ViewCompat.postInvalidateOnAnimation(this);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            if (indicatorPosition == -1 && selectedTab != null) {
                indicatorPosition = selectedTab.getPosition();
                indicatorOffset = 0;
            }
        }

        private float[] indicatorBounds(int index) {
            View child = getChildAt(index);
            float left = child.getLeft();
            float right = child.getRight();
            float width = 0;
            if (indicatorWidth > 0) {
                width = indicatorWidth;
            } else if (indicatorWidthFollowsText && child instanceof TabView) {
                width = ((TabView) child).contentWidth();
            }
            if (width > 0 && width < right - left) {
                float center = (left + right) / 2f;
                left = center - width / 2f;
                right = center + width / 2f;
            }
            return new float[]{left, right};
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            int count = getChildCount();
            if (dividerWidth > 0 && dividerHeight > 0 && count > 1) {
                dividerPaint.setColor(dividerColor);
                float top;
                if (dividerGravity == DIVIDER_GRAVITY_TOP) {
                    top = getPaddingTop();
                } else if (dividerGravity == DIVIDER_GRAVITY_BOTTOM) {
                    top = getHeight() - getPaddingBottom() - dividerHeight;
                } else {
                    top = (getHeight() - dividerHeight) / 2f;
                }
                for (int i = 0; i < count - 1; i++) {
                    float x = getChildAt(i).getRight();
                    canvas.drawRect(x - dividerWidth / 2f, top, x + dividerWidth / 2f, top + dividerHeight, dividerPaint);
                }
            }
            if (indicatorPosition < 0 || indicatorPosition >= count || indicatorHeight <= 0) {
                return;
            }
            float[] bounds = indicatorBounds(indicatorPosition);
            if (indicatorOffset > 0f && indicatorPosition + 1 < count) {
                float[] next = indicatorBounds(indicatorPosition + 1);
                bounds[0] += (next[0] - bounds[0]) * indicatorOffset;
                bounds[1] += (next[1] - bounds[1]) * indicatorOffset;
            }
            indicatorPaint.setColor(indicatorColor);
            rect.set(bounds[0], getHeight() - indicatorHeight, bounds[1], getHeight());
            canvas.drawRoundRect(rect, indicatorRoundX, indicatorRoundY, indicatorPaint);
        }
    }

    private final class TabView extends LinearLayout {
        private final Tab tab;
        private TextView textView;
        private View customView;

        TabView(Context context, Tab tab) {
            super(context);
            this.tab = tab;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            setFocusable(true);
            setClickable(true);
            ViewCompat.setPaddingRelative(this, tabPaddingStart, tabPaddingTop, tabPaddingEnd, tabPaddingBottom);
            setOnClickListener(v -> tab.select());
            update();
        }

        void update() {
            View custom = tab.mCustomView;
            if (custom != null) {
                if (custom != customView) {
                    removeAllViews();
                    ViewParent parent = custom.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(custom);
                    }
                    addView(custom);
                    customView = custom;
                    textView = null;
                }
            } else {
                if (customView != null) {
                    removeView(customView);
                    customView = null;
                }
                if (textView == null) {
                    textView = new TextView(getContext());
                    if (textAppearance != 0) {
                        TextViewCompat.setTextAppearance(textView, textAppearance);
                    }
                    if (textColors != null) {
                        textView.setTextColor(textColors);
                    }
                    textView.setMaxLines(2);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setGravity(Gravity.CENTER);
                    textView.setAllCaps(textAllCaps);
                    addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                textView.setText(tab.mText);
                textView.setVisibility(TextUtils.isEmpty(tab.mText) ? GONE : VISIBLE);
            }
            applyState(isSelected());
        }

        float contentWidth() {
            if (textView != null) {
                return textView.getPaint().measureText(String.valueOf(textView.getText()));
            }
            return customView != null ? customView.getWidth() : 0;
        }

        @Override
        public void setSelected(boolean selected) {
            boolean changed = isSelected() != selected;
            super.setSelected(selected);
            if (changed) {
                applyState(selected);
            }
        }

        private void applyState(boolean selected) {
            if (textView != null) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        selected && selectedTextSize > 0 ? selectedTextSize : textSize);
                textView.setTypeface(Typeface.create(textView.getTypeface(),
                        (selected ? textSelectedBold || textBold : textBold) ? Typeface.BOLD : Typeface.NORMAL));
            }
            if (tabBackgroundColor != null || tabSelectedBackgroundColor != null) {
                Integer color = selected && tabSelectedBackgroundColor != null ? tabSelectedBackgroundColor : tabBackgroundColor;
                setBackgroundColor(color != null ? color : Color.TRANSPARENT);
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int maxWidth = tabMaxWidth > 0 ? tabMaxWidth
                    : (mode == MODE_SCROLLABLE ? Math.round(264 * getResources().getDisplayMetrics().density) : 0);
            if (maxWidth > 0 && displayNum <= 0) {
                int specMode = MeasureSpec.getMode(widthMeasureSpec);
                int specSize = MeasureSpec.getSize(widthMeasureSpec);
                if (specMode == MeasureSpec.UNSPECIFIED || specSize > maxWidth) {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
                }
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** The xTab* attributes, looked up by name (the stand-in has no R class of its own). */
    private static final class XAttrs {
        private static final String[] NAMES = {
                "xTabBackgroundColor", "xTabContentStart", "xTabDisplayNum", "xTabDividerColor",
                "xTabDividerGravity", "xTabDividerHeight", "xTabDividerWidth", "xTabDividerWidthWidthText",
                "xTabGravity", "xTabIndicatorColor", "xTabIndicatorHeight", "xTabIndicatorRoundX",
                "xTabIndicatorRoundY", "xTabIndicatorWidth", "xTabMaxWidth", "xTabMinWidth", "xTabMode",
                "xTabPadding", "xTabPaddingBottom", "xTabPaddingEnd", "xTabPaddingStart", "xTabPaddingTop",
                "xTabSelectedBackgroundColor", "xTabSelectedTextColor", "xTabSelectedTextSize",
                "xTabTextAllCaps", "xTabTextAppearance", "xTabTextBold", "xTabTextColor",
                "xTabTextSelectedBold", "xTabTextSize"};
        private final List<String> names = new ArrayList<>();
        private final TypedArray array;

        XAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
            Resources res = context.getResources();
            long[] found = new long[NAMES.length];
            int n = 0;
            for (int i = 0; i < NAMES.length; i++) {
                int id = res.getIdentifier(NAMES[i], "attr", context.getPackageName());
                if (id != 0) {
                    found[n++] = ((long) id << 8) | i;
                }
            }
            // obtainStyledAttributes wants the attribute ids in ascending order.
            long[] sorted = Arrays.copyOf(found, n);
            Arrays.sort(sorted);
            int[] ids = new int[n];
            for (int i = 0; i < n; i++) {
                ids[i] = (int) (sorted[i] >>> 8);
                names.add(NAMES[(int) (sorted[i] & 0xFF)]);
            }
            array = attrs == null || n == 0 ? null : context.obtainStyledAttributes(attrs, ids, defStyleAttr, 0);
        }

        private int index(String name) {
            int i = names.indexOf(name);
            return array != null && i >= 0 && array.hasValue(i) ? i : -1;
        }

        boolean has(String name) {
            return index(name) >= 0;
        }

        int getInt(String name, int def) {
            int i = index(name);
            return i < 0 ? def : array.getInt(i, def);
        }

        boolean getBoolean(String name, boolean def) {
            int i = index(name);
            return i < 0 ? def : array.getBoolean(i, def);
        }

        int getColor(String name, int def) {
            int i = index(name);
            return i < 0 ? def : array.getColor(i, def);
        }

        ColorStateList getColorStateList(String name) {
            int i = index(name);
            return i < 0 ? null : array.getColorStateList(i);
        }

        int getDimensionPixelSize(String name, int def) {
            int i = index(name);
            return i < 0 ? def : array.getDimensionPixelSize(i, def);
        }

        float getDimension(String name, float def) {
            int i = index(name);
            return i < 0 ? def : array.getDimension(i, def);
        }

        int getResourceId(String name, int def) {
            int i = index(name);
            return i < 0 ? def : array.getResourceId(i, def);
        }

        void recycle() {
            if (array != null) {
                array.recycle();
            }
        }
    }
}
