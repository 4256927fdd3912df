/*
 * Draws a vertically centred progress bar, a filled track over a background track, inset on both
 * sides by thumbRadius, and lets the user set progress by touching or dragging. onDraw maps
 * progress/max onto the inset width, and onTouchEvent maps a touch x back to progress with the
 * same inset and max. Every setter stores its value and calls invalidate so the next draw shows
 * it.
 */
package com.selnolia.streamer.player.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorProgressView extends View {
    private int max = 100;
    private int progress = 0;
    private int progressColor = Color.WHITE;
    private int backgroundColor = Color.LTGRAY;
    private float thumbRadius = 20f; // 左右两侧留白宽度
    private float barHeight = 8f;   // 固定条高度
    private Paint paintProgress;
    private Paint paintBackground;
    private boolean isDragging = false;
    private boolean isRound = false;

    public ColorProgressView(Context context) { this(context, null); }
    public ColorProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paintProgress = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintProgress.setStyle(Paint.Style.FILL);
        paintBackground = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBackground.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float centerY = getHeight() / 2f;

        float startX = 0f;
        float endX = width;
        if (thumbRadius > 0){
            startX = thumbRadius;
            endX = width - thumbRadius;
        }

        // Maps progress linearly onto the inset track; for example, width 240 and thumbRadius 20
        // give a track from 20 to 220, and progress 50 of max 100 ends the fill at 20 + 200 * 50 /
        // 100 = 120.
        float progressEndX = startX + (endX - startX) * progress / max;
        // Half the bar height as the corner radius makes each end a semicircle, while zero gives
        // square corners.
        float cor = isRound ? barHeight /2f : 0f;

        // 绘制背景条
        paintBackground.setColor(backgroundColor);
        canvas.drawRoundRect(
                startX, centerY - barHeight/2,
                endX, centerY + barHeight/2,
                cor, cor,
                paintBackground
        );

        // 绘制进度条
        paintProgress.setColor(progressColor);
        // Drawn after the background so the fill lies on top; at progress 0 its right edge equals
        // its left edge and it has no width.
        canvas.drawRoundRect(
                startX, centerY - barHeight/2,
                progressEndX, centerY + barHeight/2,
                cor, cor,
                paintProgress
        );
    }

    /**
     * 设置圆角
     */
    public void setCornerRound(boolean cor){
        isRound = cor;
        invalidate();
    }

    /**
     * 设置条左右两侧留白宽度
     */
    public void setThumbRadius(float radius){
        thumbRadius = radius;
        invalidate();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float eventX = event.getX();
        float startX = thumbRadius;
        float endX = getWidth() - thumbRadius;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                isDragging = true;
                // 限制触摸范围在有效区域内
                eventX = Math.max(startX, Math.min(endX, eventX));
                // Inverse of the draw mapping: on the same 20 to 220 track, a touch at x 170 gives
                // ratio 0.75 and progress 75, and touches past either end clamp to 0 or max.
                float ratio = (eventX - startX) / (endX - startX);
                // The cast truncates, so progress reaches max only when the touch is at or past
                // endX.
                progress = (int) (ratio * max);
                invalidate();
                // Consuming the down event keeps this view receiving the following move and up
                // events.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                return true;
        }
        return super.onTouchEvent(event);
    }

    public void setMax(int max) {
        this.max = Math.max(1, max); // 最小为1避免除零错误
        invalidate();
    }

    public int getMax() { return max; }

    public void setProgress(int progress) {
        // Clamped against the current max, so call setMax before setProgress when changing both.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getProgress() { return progress; }

    public void setProgressColor(int color) {
        this.progressColor = color;
        invalidate();
    }

    public void setBackgroundColorBar(int color) {
        this.backgroundColor = color;
        invalidate();
    }

    /**
     * 设置条的高度
     */
    public void setBarHeight(float barHeight){
        this.barHeight = barHeight;
        invalidate();
    }
}
