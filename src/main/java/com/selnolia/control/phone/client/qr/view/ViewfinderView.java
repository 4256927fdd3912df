package com.selnolia.control.phone.client.qr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.selnolia.control.phone.client.qr.camera.CameraManager;

/**
 * Laid over the camera preview: darkens all but the square where the barcode is read and frames
 * that square.
 */
public final class ViewfinderView extends View {

    private static final int MASK_COLOR = 0x99000000;
    private static final int FRAME_COLOR = Color.GREEN;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        CameraManager manager = CameraManager.get();
        if (manager == null || width == 0 || height == 0) {
            return;
        }
        Rect frame = manager.getFramingRect(width, height);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setColor(FRAME_COLOR);
        canvas.drawRect(frame, paint);
    }

    public void drawViewfinder() {
        invalidate();
    }
}
