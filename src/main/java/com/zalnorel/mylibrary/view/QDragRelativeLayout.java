package com.zalnorel.mylibrary.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * The root of the music player screen, closed by dragging it down. Dragging moves the content and
 * fades the background; released past a quarter of the height it closes (performCloseAnimation),
 * otherwise it rolls back. setupFromImageView plays the opening from the view the screen was
 * started from and keeps the shared view the screen animates.
 */
public class QDragRelativeLayout extends RelativeLayout {
    private static final long ANIMATION_MS = 250;

    private DragCloseListener mListener;
    private View mShareView;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    private final int mTouchSlop;

    public QDragRelativeLayout(Context context) {
        this(context, null);
    }

    public QDragRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QDragRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDragCloseListener(DragCloseListener listener) {
        mListener = listener;
    }

    /**
     * The view whose background dims behind the dragged content: this layout.
     */
    public View getShadowView() {
        return this;
    }

    public View getShareView() {
        return mShareView;
    }

    /**
     * Opens from the bounds (fromX, fromY, width, height) of the view the screen was started
     * from: the content grows from there into place. With no bounds the content simply shows.
     */
    public void setupFromImageView(int fromX, int fromY, int fromWidth, int fromHeight, View shareView) {
        mShareView = shareView;
        if (fromWidth <= 0 || fromHeight <= 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        setPivotX(0);
        setPivotY(0);
        setScaleX(fromWidth / (float) getWidth());
        setScaleY(fromHeight / (float) getHeight());
        setTranslationX(fromX);
        setTranslationY(Math.min(fromY, getHeight()) - fromHeight);
        animate().scaleX(1f).scaleY(1f).translationX(0).translationY(0).setDuration(ANIMATION_MS).setListener(null).start();
    }

    /**
     * Slides the content out downwards, telling the listener at the start and at the end.
     */
    public void performCloseAnimation() {
        if (mListener != null) {
            mListener.onCloseAnimationStart();
        }
        animate().translationY(getHeight()).alpha(0f).setDuration(ANIMATION_MS)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animate().setListener(null);
                        if (mListener != null) {
                            mListener.onCloseAnimationEnd();
                        }
                    }
                }).start();
    }

    private void rollBack() {
        animate().translationY(0).alpha(1f).setDuration(ANIMATION_MS)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animate().setListener(null);
                        if (mListener != null) {
                            mListener.onRollBackToNormalAnimationEnd();
                        }
                    }
                }).start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mListener != null && mListener.contentViewNeedTouchEvent()) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - mDownY;
                float dx = Math.abs(ev.getRawX() - mDownX);
                // Only a clearly downward drag is taken from the children.
                if (dy > mTouchSlop && dy > dx * 2) {
                    mDragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mDragging) {
            return super.onTouchEvent(event);
        }
        float dy = Math.max(0, event.getRawY() - mDownY);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                setTranslationY(dy);
                setAlpha(1f - Math.min(0.5f, dy / Math.max(1, getHeight())));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (dy > getHeight() / 4f) {
                    performCloseAnimation();
                } else {
                    rollBack();
                }
                return true;
            default:
                return true;
        }
    }
}
