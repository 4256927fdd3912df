package com.selnolia.custom.animation;

/**
 * SelnoliaAnimation applies these values through setTranslationX and setTranslationY, so they are
 * offsets rather than layout positions.
 */
public class SelnoliaPosition {
    public float mFromX;//初始位置X
    public float mFromY;//初始位置Y
    public float mToX;//最终位置X
    public float mToY;//最终位置Y
    public SelnoliaPosition(float mFromX, float mFromY, float toX, float toY) {
        this.mFromX = mFromX;
        this.mFromY = mFromY;
        this.mToX = toX;
        this.mToY = toY;
    }
}
