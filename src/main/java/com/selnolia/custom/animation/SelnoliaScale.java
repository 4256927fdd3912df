package com.selnolia.custom.animation;

/**
 * 配合 {@link SelnoliaAnimation#startAnimation} 使用: scale from (fromX, fromY) to (toX, toY).
 */
public class SelnoliaScale {
    public float mFromScaleX;
    public float mFromScaleY;
    public float mToScaleX;
    public float mToScaleY;

    public SelnoliaScale(float fromScaleX, float fromScaleY, float toScaleX, float toScaleY) {
        this.mFromScaleX = fromScaleX;
        this.mFromScaleY = fromScaleY;
        this.mToScaleX = toScaleX;
        this.mToScaleY = toScaleY;
    }
}
