/* Stand-in for BannerViewPager 3.x (com.zhpan.bannerview), not served by any registry here: a
 * FrameLayout holding an androidx ViewPager2 (1.0.0) and a simple page indicator. It keeps the
 * adapter, the data and the settings, loops through the pages (a long repeating run), turns pages
 * every `interval` ms while auto-play is on (paused while touched, stopped with the lifecycle or
 * when detached; the turn takes `scrollDuration` ms through a fake drag), reports page changes
 * and clicks with real data positions, and draws the indicator (circle, dash or round rect; normal
 * and checked width and colour; start, centre or end; margins). */
package com.zhpan.bannerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends FrameLayout {
    private static final int STYLE_CIRCLE = 0;
    private static final int STYLE_DASH = 2;
    private static final int GRAVITY_START = 2;
    private static final int GRAVITY_END = 4;

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 viewPager;
    private final IndicatorView indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ViewPager2.OnPageChangeCallback> userCallbacks = new ArrayList<>();
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener pageClickListener;
    private boolean autoPlay;
    private boolean canLoop = true;
    private int interval = 3000;
    private int scrollDuration;
    private boolean looping;
    private boolean created;
    private ValueAnimator turnAnimator;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (!looping || adapter == null || adapter.getData().size() <= 1) {
                return;
            }
            turnToNext();
            handler.postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new IndicatorView(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        int margin = Math.round(10 * getResources().getDisplayMetrics().density);
        lp.bottomMargin = margin;
        addView(indicator, lp);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int real = realPosition(position);
                indicator.setPosition(real, positionOffset);
                for (ViewPager2.OnPageChangeCallback callback : new ArrayList<>(userCallbacks)) {
                    callback.onPageScrolled(real, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                int real = realPosition(position);
                for (ViewPager2.OnPageChangeCallback callback : new ArrayList<>(userCallbacks)) {
                    callback.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager2.OnPageChangeCallback callback : new ArrayList<>(userCallbacks)) {
                    callback.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private int realPosition(int position) {
        return adapter == null ? position : adapter.getRealPosition(position);
    }

    // ---- settings ----

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (autoPlay) {
            startLoop();
        } else {
            stopLoop();
        }
        return this;
    }

    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T> setOrientation(int orientation) {
        viewPager.setOrientation(orientation);
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        indicator.normalColor = normalColor;
        indicator.checkedColor = checkedColor;
        indicator.requestLayout();
        return this;
    }

    public BannerViewPager<T> setIndicatorStyle(int indicatorStyle) {
        indicator.style = indicatorStyle;
        indicator.requestLayout();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        indicator.normalWidth = normalWidth;
        indicator.checkedWidth = checkedWidth;
        indicator.requestLayout();
        return this;
    }

    public BannerViewPager<T> setIndicatorMargin(int left, int top, int right, int bottom) {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        indicator.setLayoutParams(lp);
        return this;
    }

    /** Kept; the indicator always moves in the normal (sliding) way. */
    public BannerViewPager<T> setIndicatorSlideMode(int slideMode) {
        indicator.slideMode = slideMode;
        return this;
    }

    public BannerViewPager<T> setIndicatorGravity(int gravity) {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        int horizontal = gravity == GRAVITY_START ? Gravity.START
                : gravity == GRAVITY_END ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        lp.gravity = Gravity.BOTTOM | horizontal;
        indicator.setLayoutParams(lp);
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener onPageClickListener) {
        pageClickListener = onPageClickListener;
        if (adapter != null) {
            adapter.setPageClickListener(onPageClickListener);
        }
        return this;
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback onPageChangeCallback) {
        userCallbacks.add(onPageChangeCallback);
        return this;
    }

    /** Auto-play follows the lifecycle: it runs while resumed and stops on pause and destroy. */
    public BannerViewPager<T> registerLifecycleObserver(Lifecycle lifecycle) {
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                startLoop();
            } else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) {
                stopLoop();
            }
        });
        return this;
    }

    // ---- data ----

    public void create() {
        create(new ArrayList<>());
    }

    private void create(List<T> data) {
        if (adapter == null) {
            throw new NullPointerException("You must set adapter for BannerViewPager");
        }
        created = true;
        adapter.setCanLoop(canLoop);
        adapter.setPageClickListener(pageClickListener);
        adapter.setData(data);
        viewPager.setAdapter(adapter);
        resetPages();
    }

    public void refreshData(List<T> list) {
        if (!created) {
            create(list);
            return;
        }
        stopLoop();
        adapter.setData(list);
        adapter.notifyDataSetChanged();
        resetPages();
    }

    public List<T> getData() {
        return adapter != null ? adapter.getData() : new ArrayList<>();
    }

    public int getCurrentItem() {
        return realPosition(viewPager.getCurrentItem());
    }

    private void resetPages() {
        int size = adapter.getData().size();
        indicator.setPageCount(size);
        if (adapter.isLooping()) {
            int middle = BaseBannerAdapter.LOOP_PAGE_COUNT / 2;
            viewPager.setCurrentItem(middle - middle % size, false);
        } else {
            viewPager.setCurrentItem(0, false);
        }
        indicator.setPosition(0, 0f);
        if (autoPlay) {
            startLoop();
        }
    }

    // ---- auto-play ----

    private void startLoop() {
        if (!autoPlay || looping || adapter == null || adapter.getData().size() <= 1) {
            return;
        }
        looping = true;
        handler.postDelayed(turnPage, interval);
    }

    private void stopLoop() {
        looping = false;
        handler.removeCallbacks(turnPage);
        if (turnAnimator != null) {
            turnAnimator.cancel();
        }
    }

    private void turnToNext() {
        int next = viewPager.getCurrentItem() + 1;
        if (next >= adapter.getItemCount()) {
            viewPager.setCurrentItem(0, false);
            return;
        }
        int distance = viewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL
                ? viewPager.getWidth() : viewPager.getHeight();
        if (scrollDuration <= 0 || distance <= 0 || viewPager.isFakeDragging() || !viewPager.beginFakeDrag()) {
            viewPager.setCurrentItem(next, true);
            return;
        }
        turnAnimator = ValueAnimator.ofInt(0, distance);
        turnAnimator.setDuration(scrollDuration);
        turnAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private int dragged;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                if (viewPager.isFakeDragging()) {
                    viewPager.fakeDragBy(-(value - dragged));
                }
                dragged = value;
            }
        });
        turnAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (viewPager.isFakeDragging()) {
                    viewPager.endFakeDrag();
                }
            }
        });
        turnAnimator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopLoop();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startLoop();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    private static final class IndicatorView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();
        int style = STYLE_CIRCLE;
        int slideMode;
        int normalColor = 0x80FFFFFF;
        int checkedColor = 0xFFFFFFFF;
        int normalWidth;
        int checkedWidth;
        private int pageCount;
        private int position;
        private float offset;

        IndicatorView(Context context) {
            super(context);
            normalWidth = checkedWidth = Math.round(8 * context.getResources().getDisplayMetrics().density);
        }

        void setPageCount(int count) {
            pageCount = count;
            setVisibility(count > 1 ? VISIBLE : GONE);
            requestLayout();
        }

        void setPosition(int position, float offset) {
            this.position = position;
            this.offset = offset;
            invalidate();
        }

        private float sliderHeight() {
            return style == STYLE_CIRCLE ? Math.max(normalWidth, checkedWidth) : normalWidth / 2f;
        }

        private float gap() {
            return normalWidth;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = pageCount <= 0 ? 0
                    : (int) Math.ceil((pageCount - 1) * (normalWidth + gap()) + checkedWidth);
            setMeasuredDimension(width, (int) Math.ceil(sliderHeight()));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (pageCount <= 1) {
                return;
            }
            // The checked slider widens from the current page towards the next while scrolling.
            float height = sliderHeight();
            float x = 0;
            for (int i = 0; i < pageCount; i++) {
                float w = normalWidth;
                float weight = 0f;
                if (i == position) {
                    weight = 1f - offset;
                } else if (i == (position + 1) % pageCount) {
                    weight = offset;
                }
                w += (checkedWidth - normalWidth) * weight;
                paint.setColor(weight >= 0.5f ? checkedColor : normalColor);
                if (style == STYLE_CIRCLE) {
                    float radius = w / 2f;
                    canvas.drawCircle(x + radius, height / 2f, radius, paint);
                } else {
                    float top = (getHeight() - height) / 2f;
                    rect.set(x, top, x + w, top + height);
                    float r = style == STYLE_DASH ? 0 : height / 2f;
                    canvas.drawRoundRect(rect, r, r, paint);
                }
                x += w + gap();
            }
        }
    }
}
