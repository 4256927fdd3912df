/* Stand-in for loopview 0.2.x (com.weigan.loopview), not served by any registry here: a plain
 * wheel picker View. It keeps the items, the text size, the listener and the selected position,
 * draws the visible rows with the centre row highlighted, scrolls with drags and flings (the list
 * wraps around, as the library's loop mode does), snaps to the nearest row and then calls the
 * listener with the selected index. */
package com.weigan.loopview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {
    private static final int VISIBLE_ROWS = 7;

    private final List<String> items = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnItemSelectedListener listener;
    private int selectedItem;
    /** Scroll offset in pixels from the row of selectedItem; positive moves towards later rows. */
    private float offset;
    private float lastY;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;
    private final int touchSlop;
    private boolean dragging;
    private float downY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /** Text size in sp. */
    public final void setTextSize(float size) {
        if (size > 0) {
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                    getResources().getDisplayMetrics()));
            requestLayout();
            invalidate();
        }
    }

    public final void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        if (selectedItem >= items.size()) {
            selectedItem = 0;
        }
        offset = 0;
        requestLayout();
        invalidate();
    }

    public final void setListener(OnItemSelectedListener onItemSelectedListener) {
        listener = onItemSelectedListener;
    }

    public final void setInitPosition(int initPosition) {
        if (initPosition >= 0 && (items.isEmpty() || initPosition < items.size())) {
            cancelAnimation();
            selectedItem = initPosition;
            offset = 0;
            invalidate();
        }
    }

    /** From the text size (a host may answer getFontSpacing() with 0, which left the wheel 0 px high). */
    private float rowHeight() {
        return textPaint.getTextSize() * 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxWidth = 0;
        for (String item : items) {
            maxWidth = Math.max(maxWidth, textPaint.measureText(item));
        }
        int w = (int) Math.ceil(maxWidth) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(rowHeight() * VISIBLE_ROWS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = items.size();
        if (count == 0) {
            return;
        }
        float row = rowHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        canvas.drawLine(getPaddingLeft(), centerY - row / 2, getWidth() - getPaddingRight(), centerY - row / 2, linePaint);
        canvas.drawLine(getPaddingLeft(), centerY + row / 2, getWidth() - getPaddingRight(), centerY + row / 2, linePaint);
        int shift = (int) Math.floor(offset / row);
        float rest = offset - shift * row;
        int half = VISIBLE_ROWS / 2 + 1;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2;
        for (int i = -half; i <= half; i++) {
            int index = Math.floorMod(selectedItem + shift + i, count);
            float y = centerY + i * row - rest;
            float distance = Math.min(1f, Math.abs(y - centerY) / (row * half));
            textPaint.setColor(distance < 0.5f / half ? 0xFF313131 : 0xFFAFAFAF);
            textPaint.setAlpha((int) (255 * (1f - 0.7f * distance)));
            canvas.drawText(items.get(index), centerX, y + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelAnimation();
                lastY = downY = event.getY();
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    offset += lastY - event.getY();
                    invalidate();
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float target;
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = -velocityTracker.getYVelocity();
                    // Fling distance: about a third of the velocity in px/s, rounded to whole rows.
                    target = Math.round((offset + velocity / 3f) / rowHeight()) * rowHeight();
                } else {
                    // A tap on a row above or below the centre moves that row into the centre.
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    target = offset + Math.round((event.getY() - centerY) / rowHeight()) * rowHeight();
                }
                velocityTracker.recycle();
                velocityTracker = null;
                smoothScrollTo(target);
                return true;
            default:
                return true;
        }
    }

    private void smoothScrollTo(float target) {
        cancelAnimation();
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration((long) Math.min(800, 150 + Math.abs(target - offset) / 3));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            offset = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    settle();
                }
            }
        });
        animator.start();
    }

    private void settle() {
        int count = items.size();
        if (count == 0) {
            return;
        }
        int rows = Math.round(offset / rowHeight());
        selectedItem = Math.floorMod(selectedItem + rows, count);
        offset = 0;
        invalidate();
        if (listener != null) {
            listener.onItemSelected(selectedItem);
        }
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }
}
