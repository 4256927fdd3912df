/*
 * Draws a vertical level bar that fills upward from the bottom edge. The level is read once from
 * XML, and setProgress can replace it later; onDraw turns it into a fill height, with -100 as
 * empty and -20 as full.
 */
package com.zalnorel.mylibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.zalnorel.mylibrary.R;

public class GradientProgressBar extends View {
    private static final int MIN_PROGRESS_VALUE = -100;

    private int progress;
    private int startColor;
    private int endColor;
    private Paint paint;

    public GradientProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progress = 0;
        startColor = Color.BLUE;
        endColor = Color.RED;

        // 从 XML 属性中获取自定义属性值
        init(context, attrs);
    }

    /**
     * These values override the constructor defaults. recycle must follow the reads so the
     * TypedArray returns to the shared pool.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GradientProgressBar);
        progress = array.getInt(R.styleable.GradientProgressBar_progressGradientProgressBar, 0);
        startColor = array.getColor(R.styleable.GradientProgressBar_startColorGradientProgressBar, Color.BLUE);
        endColor = array.getColor(R.styleable.GradientProgressBar_endColorGradientProgressBar, Color.RED);
        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getMeasuredWidth();
        float height = getMeasuredHeight();

        // 计算进度的高度（进度 -100 为空，-20 为满）
        float progressHeight = (1.0f - (progress + 20) / -80.0f) * height;

        // 创建包含多个颜色的 LinearGradient 对象
        int[] colors = {Color.RED, 0xFFFFFF00, Color.GREEN, Color.BLUE};
        float[] positions = {0.0f, 0.33f, 0.66f, 1.0f};

        // The gradient spans the whole view rather than the filled part, so a low level shows only
        // its blue and green end.
        LinearGradient gradient = new LinearGradient(0, 0, 0, height, colors, positions, Shader.TileMode.CLAMP);
        paint.setShader(gradient);


        // 绘制进度条
        canvas.drawRect(0, height - progressHeight, width, height, paint);
    }

    // 设置进度值
    public void setProgress(int progress) {
        this.progress = progress;
        // The value is stored without a range check; invalidate makes onDraw run again.
        invalidate();
    }
}
