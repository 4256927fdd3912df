package com.selnolia.custom.animation;

import android.view.View;

/**
 * One animated value for {@link SelnoliaAnimation}: each {@link #run(View)} (one frame) moves the
 * current value a part of the remaining way to the destination, so the motion starts fast and
 * slows down; it becomes static once it is closer than a thousandth of a unit and then sits
 * exactly on the destination.
 */
public class SelnoliaAnimationHolder {
    private static final float EPSILON = 0.001f;

    private float currentIndex;
    /** Frames over which a speed of 1 covers the remaining way (larger = slower). */
    private final float damping;
    private float destination;
    private float speed = 1f;
    private int steps = 1;
    private boolean clampSpeed = true;
    private boolean snapAtEnd = true;
    private boolean isStatic = true;

    /**
     * @param currentIndex start value
     * @param damping      the remaining way is divided by this each frame (times the speed)
     */
    public SelnoliaAnimationHolder(float currentIndex, float damping) {
        this.currentIndex = currentIndex;
        this.destination = currentIndex;
        this.damping = damping <= 0 ? 1f : damping;
    }

    /**
     * @param destination value to move to
     * @param steps       sub-steps per frame (at least 1)
     * @param speed       multiplier of the per-frame share
     * @param clampSpeed  keep the per-frame share at most the whole remaining way (no overshoot)
     * @param snapAtEnd   land exactly on the destination when close enough
     */
    public void setDestinationIndex(float destination, int steps, float speed, boolean clampSpeed, boolean snapAtEnd) {
        this.destination = destination;
        this.steps = Math.max(1, steps);
        this.speed = speed;
        this.clampSpeed = clampSpeed;
        this.snapAtEnd = snapAtEnd;
        this.isStatic = Math.abs(destination - currentIndex) < EPSILON;
        if (isStatic && snapAtEnd) currentIndex = destination;
    }

    /** Advances one frame. The view is the one being animated; the value is not applied here. */
    public void run(View view) {
        if (isStatic) return;
        for (int i = 0; i < steps; i++) {
            float share = speed / damping;
            if (clampSpeed) share = Math.min(1f, Math.max(0f, share));
            currentIndex += (destination - currentIndex) * share;
        }
        if (Math.abs(destination - currentIndex) < EPSILON) {
            if (snapAtEnd) currentIndex = destination;
            isStatic = true;
        }
    }

    public float getCurrentIndex() {
        return currentIndex;
    }

    public boolean isStatic() {
        return isStatic;
    }
}
