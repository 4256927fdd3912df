package com.selnolia.control.phone.module.setting.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Hue bar of the knob colour dialog (KnobAddDialog): a horizontal rainbow with a round thumb.
 * The thumb offset is in pixels from the bar's left end; dragging or setting it reports the
 * colour under the thumb to the listener.
 */
public class ColorBarView extends View {
    private static final int[] HUES = {0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000};
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float thumbOffset;
    private float pendingHue = -1;
    private OnColorChangerListener listener;

    public interface OnColorChangerListener {
        void onColorChange(int color);
    }

    public ColorBarView(Context context) {
        this(context, null);
    }

    public ColorBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbPaint.setColor(Color.WHITE);
        setMinimumHeight((int) (32 * getResources().getDisplayMetrics().density));
    }

    public void setOnColorChangerListener(OnColorChangerListener listener) {
        this.listener = listener;
    }

    public float getCurrentThumbOffset() {
        return thumbOffset;
    }

    /**
     * Clamped to the bar; the colour at the new place is reported.
     */
    public void setCurrentThumbOffset(float offset) {
        thumbOffset = Math.max(0, Math.min(offset, barWidth()));
        invalidate();
        if (listener != null) {
            listener.onColorChange(currentColor());
        }
    }

    /**
     * Places the thumb at the colour's hue (applied once the bar has a width).
     */
    public void setCurrentColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        pendingHue = hsv[0];
        if (barWidth() > 0) {
            thumbOffset = pendingHue / 360f * barWidth();
            pendingHue = -1;
        }
        invalidate();
    }

    private float barWidth() {
        return Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
    }

    private int currentColor() {
        float w = barWidth();
        float hue = w <= 0 ? 0 : Math.min(359.9f, thumbOffset / w * 360f);
        return Color.HSVToColor(new float[]{hue, 1f, 1f});
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        barPaint.setShader(new LinearGradient(getPaddingLeft(), 0, getPaddingLeft() + barWidth(), 0, HUES, null, Shader.TileMode.CLAMP));
        if (pendingHue >= 0) {
            thumbOffset = pendingHue / 360f * barWidth();
            pendingHue = -1;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        canvas.drawRect(getPaddingLeft(), h / 3, getPaddingLeft() + barWidth(), h * 2 / 3, barPaint);
        canvas.drawCircle(getPaddingLeft() + thumbOffset, h / 2, h / 3, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            setCurrentThumbOffset(event.getX() - getPaddingLeft());
            return true;
        }
        return super.onTouchEvent(event);
    }
}
