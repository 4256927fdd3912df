package com.selnolia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that draws a soft drop shadow round its content. It keeps a padding of the
 * shadow's size on every side (a little more below, where the shadow falls) and draws a rounded
 * card with the shadow behind its children.
 */
public class ShadowRelativeLayout extends RelativeLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF card = new RectF();
    private final float shadowRadius;
    private final float shadowDy;
    private final float cornerRadius;

    public ShadowRelativeLayout(Context context) {
        this(context, null);
    }

    public ShadowRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        shadowRadius = 6 * density;
        shadowDy = 2 * density;
        cornerRadius = 8 * density;
        // Shadow layers on shapes need software drawing.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        paint.setColor(Color.TRANSPARENT);
        paint.setShadowLayer(shadowRadius, 0, shadowDy, 0x40000000);
        int pad = Math.round(shadowRadius);
        setPadding(pad, pad, pad, Math.round(shadowRadius + shadowDy));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        card.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // A nearly transparent fill still casts the shadow while the background shows through.
        paint.setColor(0x01FFFFFF);
        canvas.drawRoundRect(card, cornerRadius, cornerRadius, paint);
        super.onDraw(canvas);
    }
}
