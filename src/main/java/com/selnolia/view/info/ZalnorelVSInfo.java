/*
 * Holds drawing state: a target rectangle, a current rectangle, a step count starting at zero, and
 * a lock object.
 */
package com.selnolia.view.info;

import android.graphics.RectF;

/**
 * VirtualSurroundTab内的一些额外视图的内部参数
 */
public class ZalnorelVSInfo {
    private static final int REFLUSH_TOTAL = 4;
    public RectF mTagRectF = new RectF();
    public RectF mCurrentRectF = new RectF();
    private int mLeftStep = 0;
    protected Object mLock = new Object();
}
