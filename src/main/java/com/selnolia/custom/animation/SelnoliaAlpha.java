package com.selnolia.custom.animation;

/**
 * 配合 {@link SelnoliaAnimation#startAnimation(View, SelnoliaScale, SelnoliaPosition, SelnoliaAlpha, float, SelnoliaAnimation.SelnoliaAnimationListener)} 使用
 */
public class SelnoliaAlpha {
    /**
     * These values are not clamped here. SelnoliaAnimation keeps the applied alpha within 0 to 1.
     */
    public float mFromAlpha;//初始透明度
    public float mToAlpha;//最终透明度
    /**
     * 动画透明度变换
     *
     * @param fromAlpha 初始透明度
     * @param ToAlpha   最终透明度
     */
    public SelnoliaAlpha(float fromAlpha, float ToAlpha) {
        this.mFromAlpha = fromAlpha;
        this.mToAlpha = ToAlpha;
    }
}
