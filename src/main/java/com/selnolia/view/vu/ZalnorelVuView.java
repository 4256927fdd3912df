/*
 * Sets up the base of a two-channel level meter view: each constructor calls initView to configure
 * three paints, onLayout records the view's pixel size, and protected fields hold spacing
 * constants, display flags and the channel labels. onPlayVuUpdate takes per-channel levels and a
 * DSP flag but has an empty body here.
 */
package com.selnolia.view.vu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ZalnorelVuView extends View {
    protected int TB_SPACE = 30;//上下文本容器每一个的外边距

    protected static final int MIX_METER = 25;//最小柱条长度
    protected static final int MAX_WIDTH = 130;//最大柱条宽度+空格宽度

    protected boolean isDisplayText = true;//是否显示顶部字符串
    protected boolean isDisplayBg = false;//是否绘制背景图

    protected int mViewWidth = 0, mViewHight = 0;//指针控件宽高
    protected Paint mPaintValue = new Paint();
    protected Paint mPaint = new Paint();
    protected Paint mBgPaint = new Paint();

    protected int mTextWidth = 80;//顶部名称宽度
    protected String mLeftStr = "L", mRigthStr = "R";//左右声道名显示

    public ZalnorelVuView(Context context) {
        super(context);
        initView();
    }

    public ZalnorelVuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZalnorelVuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Called from all three constructors, so the paints are ready before any layout or update.
     */
    private void initView() {
        mPaint.setAntiAlias(true);
        // Colors are ARGB hex: all three paints are white and differ only in alpha (0x33, 0x44,
        // 0x66), making mPaintValue the most opaque.
        mPaint.setColor(Color.parseColor("#33ffffff"));
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        mBgPaint.setAntiAlias(true);
        mBgPaint.setColor(Color.parseColor("#44ffffff"));
        mBgPaint.setStrokeJoin(Paint.Join.ROUND);
        mBgPaint.setStrokeCap(Paint.Cap.ROUND);

        mPaintValue.setAntiAlias(true);
        mPaintValue.setColor(Color.parseColor("#66ffffff"));
        mPaintValue.setStyle(Paint.Style.FILL);
        mPaintValue.setTextAlign(Paint.Align.CENTER);
        mPaintValue.setFakeBoldText(true);
        // Text size is in raw pixels, not scaled by screen density.
        mPaintValue.setTextSize(40);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Size comes from the layout bounds; for example, left 0 and right 300 give mViewWidth
        // 300.
        mViewWidth = right - left;
        mViewHight = bottom - top;
    }

    public void onPlayVuUpdate(int lch, int rch, boolean isDSP) {
    }
}
