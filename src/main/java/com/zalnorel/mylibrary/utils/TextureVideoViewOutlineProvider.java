package com.zalnorel.mylibrary.utils;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounds the corners of a video view (with setClipToOutline(true)); the radius is in pixels.
 */
public class TextureVideoViewOutlineProvider extends ViewOutlineProvider {
    private final float mRadius;

    public TextureVideoViewOutlineProvider(float radius) {
        this.mRadius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        int left = 0;
        int top = 0;
        int right = view.getWidth();
        int bottom = view.getHeight();
        outline.setRoundRect(new Rect(left, top, right, bottom), mRadius);
    }
}
