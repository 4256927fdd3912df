/*
 * Draws a centred row of two or three small dots and highlights one of them. setPointSize picks
 * the dot count and setSelector picks the highlighted slot. Each setter stores its value and calls
 * invalidate. onDraw then recomputes every position from the current view size and screen density,
 * so nothing is cached between frames. A dot is highlighted by drawing the white selector dot over
 * a base dot with the same centre and radius.
 */
package com.selnolia.control.phone.module.music.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MovePoint extends View {

    public static final int SELECTOR_LEFT = 0;
    public static final int SELECTOR_CENTER = 1;
    public static final int SELECTOR_RIGHT = 2;

    private Context context;
    private Paint paint = new Paint();
    private Paint selectorPaint = new Paint();
    /**
     * Slot index, one of the SELECTOR_ constants; any other value leaves every dot in the base
     * colour.
     */
    private int selector = SELECTOR_CENTER;
    /**
     * Dot count; onDraw handles only 2 and 3, and any other value draws nothing.
     */
    private int size = 3;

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
     * Both paints fill anti-aliased circles: the base paint uses the parsed ARGB colour and the
     * selector paint plain white, drawn over it.
     */
    private void initPaint() {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#4DFFFFFF"));
        paint.setAntiAlias(true);
        selectorPaint.setStyle(Paint.Style.FILL);
        selectorPaint.setAntiAlias(true);
        selectorPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Sizes are dp scaled by density: at density 2.0 the radius is 6 px and three dots sit 30
        // px apart, at centreX - 30, centreX and centreX + 30.
        float density = context.getResources().getDisplayMetrics().density;
        float centerX = getWidth() / 2;
        float centerY = getHeight() / 2;
        if (size == 3) {
            float radius = 3 * density;
            float space = density * 15.0F;
            canvas.drawCircle(centerX, centerY, radius, paint);
            float leftX = centerX - space;
            canvas.drawCircle(leftX, centerY, radius, paint);
            float rightX = centerX + space;
            canvas.drawCircle(rightX, centerY, radius, paint);

            switch (selector) {
                case SELECTOR_LEFT:
                    canvas.drawCircle(leftX, centerY, radius, selectorPaint);
                    break;
                case SELECTOR_CENTER:
                    canvas.drawCircle(centerX, centerY, radius, selectorPaint);
                    break;
                case SELECTOR_RIGHT:
                    canvas.drawCircle(rightX, centerY, radius, selectorPaint);
                    break;
            }
        } else if (size == 2) {
            float radius = 3 * density;
            // Two dots sit 8 dp either side of centre with no middle slot, so SELECTOR_CENTER
            // highlights the right dot and SELECTOR_RIGHT adds no highlight.
            float space = density * 8.0F;
            float leftX = centerX - space;
            canvas.drawCircle(leftX, centerY, radius, paint);
            float rightX = centerX + space;
            canvas.drawCircle(rightX, centerY, radius, paint);

            switch (selector) {
                case SELECTOR_LEFT:
                    canvas.drawCircle(leftX, centerY, radius, selectorPaint);
                    break;
                case SELECTOR_CENTER:
                    canvas.drawCircle(rightX, centerY, radius, selectorPaint);
                    break;
            }
        }
    }

    /**
     * Takes effect on the next draw; the value is not range-checked.
     */
    public void setSelector(int selector) {
        this.selector = selector;
        invalidate();
    }

    public void setPointSize(int size) {
        this.size = size;
        invalidate();
    }
}
