/*
 * Draws a three-dot position indicator centred in the view, with the dot chosen by setSelector
 * painted again in white on top. Calling setSelector triggers the redraw.
 */
package com.selnolia.streamer.player.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class MovePoint extends View {
    public static final int SELECTOR_LEFT = 0;
    public static final int SELECTOR_CENTER = 1;
    public static final int SELECTOR_RIGHT = 2;
    private Context context;
    private Paint paint = new Paint();
    private Paint selectorPaint = new Paint();
    private int selector = SELECTOR_CENTER;

    public MovePoint(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public MovePoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    public MovePoint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * paint fills the three base dots and selectorPaint the white highlight; both are antialiased
     * fills.
     */
    private void initPaint() {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#88DDDDDD"));
        paint.setAntiAlias(true);
        selectorPaint.setStyle(Paint.Style.FILL);
        selectorPaint.setAntiAlias(true);
        selectorPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Sizes are scaled by screen density, so the radius of 4 and the spacing of 20 are in dp.
        // At density 2, the dots are 8 px in radius and their centres are 40 px apart.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density;
        // Integer division runs before the float conversion, so a width of 101 gives a centre of
        // 50.
        float cx = getWidth() /2;
        float cy = getHeight() / 2;
        float radius = 4 * density;
        float padding = 20 * density;
        canvas.drawCircle(cx, cy, radius, paint);
        float left = cx - padding;
        canvas.drawCircle(left, cy, radius, paint);
        float right = cx + padding;
         canvas.drawCircle(right, cy, radius, paint);
        // A selector outside the three constants leaves every dot unhighlighted.
        switch (selector) {
            case SELECTOR_LEFT:
                canvas.drawCircle(left, cy, radius, selectorPaint);
            break;
            case SELECTOR_CENTER:
                canvas.drawCircle(cx, cy, radius, selectorPaint);
                break;
            case SELECTOR_RIGHT:
                canvas.drawCircle(right, cy, radius, selectorPaint);
                break;
        }
    }

    public void setSelector(int selector) {
        this.selector = selector;
        invalidate();
    }
}
