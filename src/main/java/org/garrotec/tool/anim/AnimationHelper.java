package org.garrotec.tool.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one ObjectAnimator on a view from chained calls, e.g.
 * {@code AnimationHelper.create(v).ofFloat("scaleX", 1.1f).ofFloat("scaleY", 1.1f).setDuration(100).autoCancel().start()}.
 * All properties run together. With a single value a property animates from its current value.
 */
public class AnimationHelper {
    private final View target;
    private final List<PropertyValuesHolder> holders = new ArrayList<>();
    private long duration = -1;
    private TimeInterpolator interpolator;
    private int repeatCount = 0;
    private boolean autoCancel = false;
    private boolean autoVisible = false;
    private boolean autoGone = false;
    private OnAnimationListener startListener;
    private OnAnimationListener endListener;

    private AnimationHelper(View target) {
        this.target = target;
    }

    public static AnimationHelper create(View target) {
        return new AnimationHelper(target);
    }

    /** Adds a float property such as "alpha", "rotation", "scaleX" or "translationY". */
    public AnimationHelper ofFloat(String propertyName, float... values) {
        holders.add(PropertyValuesHolder.ofFloat(propertyName, values));
        return this;
    }

    public AnimationHelper alpha(float... values) {
        return ofFloat("alpha", values);
    }

    public AnimationHelper setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimationHelper setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    /** -1 ({@link android.animation.ValueAnimator#INFINITE}) repeats for ever. */
    public AnimationHelper setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    /**
     * When set, starting cancels any running ObjectAnimator on the same view and properties, so a
     * new focus animation replaces the previous one instead of fighting it.
     */
    public AnimationHelper setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }

    public AnimationHelper autoCancel() {
        return setAutoCancel(true);
    }

    /** Makes the view VISIBLE when the animation starts. */
    public AnimationHelper autoVisible() {
        this.autoVisible = true;
        return this;
    }

    /** Makes the view GONE when the animation ends, unless it was cancelled. */
    public AnimationHelper autoGone() {
        this.autoGone = true;
        return this;
    }

    public AnimationHelper whenStart(OnAnimationListener listener) {
        this.startListener = listener;
        return this;
    }

    public AnimationHelper whenEnd(OnAnimationListener listener) {
        this.endListener = listener;
        return this;
    }

    /**
     * Builds and starts the animator; keep it to cancel a repeating animation later.
     */
    public ObjectAnimator start() {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target,
                holders.toArray(new PropertyValuesHolder[0]));
        if (duration >= 0) animator.setDuration(duration);
        if (interpolator != null) animator.setInterpolator(interpolator);
        animator.setRepeatCount(repeatCount);
        animator.setAutoCancel(autoCancel);
        if (autoVisible || autoGone || startListener != null || endListener != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                private boolean cancelled = false;

                @Override
                public void onAnimationStart(Animator animation) {
                    if (autoVisible) target.setVisibility(View.VISIBLE);
                    if (startListener != null) startListener.onAnimation(target, animation);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (autoGone && !cancelled) target.setVisibility(View.GONE);
                    if (endListener != null) endListener.onAnimation(target, animation);
                }
            });
        }
        animator.start();
        return animator;
    }

    public interface OnAnimationListener {
        void onAnimation(View view, Animator animator);
    }
}
