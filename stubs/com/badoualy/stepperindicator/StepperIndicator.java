/* Stand-in for StepperIndicator 1.0.x (com.badoualy.stepperindicator), not served by any registry
 * here: a plain View that draws stepCount numbered circles joined by lines, the steps before the
 * current one filled, the current one ringed. The step count comes from app:stpi_stepCount
 * (stubs-res/values/attrs_stepperindicator.xml, looked up by name at run time), default 2. */
package com.badoualy.stepperindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class StepperIndicator extends View {
    private int stepCount = 2;
    private int currentStep;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public StepperIndicator(Context context) {
        this(context, null);
    }

    public StepperIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepperIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        int attrId = context.getResources().getIdentifier("stpi_stepCount", "attr", context.getPackageName());
        if (attrs != null && attrId != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attrId}, defStyleAttr, 0);
            stepCount = Math.max(1, a.getInt(0, stepCount));
            a.recycle();
        }
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFF2196F3);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2 * density);
        strokePaint.setColor(0xFFB0B0B0);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
    }

    /** Steps run from 0 to stepCount (all done); a value outside is clamped into that range. */
    public void setCurrentStep(int currentStep) {
        this.currentStep = Math.max(0, Math.min(stepCount, currentStep));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (32 * density) + getPaddingTop() + getPaddingBottom();
        int w = (int) (stepCount * 48 * density) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float slot = width / stepCount;
        float radius = Math.min(slot / 2f, (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f) - 2 * density;
        radius = Math.max(radius, 2 * density);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < stepCount; i++) {
            float cx = left + slot * i + slot / 2f;
            if (i < stepCount - 1) {
                strokePaint.setColor(i < currentStep ? fillPaint.getColor() : 0xFFB0B0B0);
                canvas.drawLine(cx + radius, cy, cx + slot - radius, cy, strokePaint);
            }
            boolean done = i < currentStep;
            if (done) {
                canvas.drawCircle(cx, cy, radius, fillPaint);
            } else {
                strokePaint.setColor(i == currentStep ? fillPaint.getColor() : 0xFFB0B0B0);
                canvas.drawCircle(cx, cy, radius - strokePaint.getStrokeWidth() / 2, strokePaint);
            }
            textPaint.setColor(done ? Color.WHITE : (i == currentStep ? fillPaint.getColor() : 0xFF808080));
            canvas.drawText(String.valueOf(i + 1), cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }
}
