/*
 * A view that draws a bitmap at its top-left corner and, while running, sweeps a narrow bright
 * band across it. Each draw computes the band position from elapsed time, then draws either the
 * plain image or a recoloured copy. It posts the next draw 10 ms later. stop() draws the plain
 * image and ends the loop. release() recycles both bitmaps, after which nothing is drawn.
 */
package com.selnolia.streamer.player.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;

public class HighlightImageView extends View {

    /**
     * Half-width of the band in pixels, so it covers columns from offset-4 to offset+4.
     */
    private final float DX = 4.0f;
    private Bitmap image;
    private Bitmap bitmap;

    /**
     * Band column, or -1 when no band is drawn this frame.
     */
    private float offset = -1.0f;
    private float progress = 0.0f;
    private long lastTime = -1;


    private boolean stop = false;

    /**
     * Reused pixel buffer, reallocated only when the image holds more pixels than it does.
     */
    private int[] pixes = null;

    public HighlightImageView(Context context) {
        super(context);

    }

    public HighlightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HighlightImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageResource(@DrawableRes int resId) {
        image = BitmapFactory.decodeResource(getResources(), resId);
    }

    public void start() {
        stop = false;
        postInvalidateDelayed(10);
    }

    public void stop() {
        lastTime = -1;
        stop = true;
        invalidate();
    }

    public void release() {
        if (image != null) {
            image.recycle();
            image = null;
        }
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * The copy made for the previous frame is recycled at the start of the next, so at most one
     * copy is alive.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (image == null) {
            return;
        }
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        if (stop) {
            canvas.drawBitmap(image, 0, 0, null);
        } else {
            computeOffset();
            if (offset == -1f) {
                canvas.drawBitmap(image, 0, 0, null);
            } else {
                bitmap = toBitmap(image);
                canvas.drawBitmap(bitmap, 0, 0, null);
            }
            postInvalidateDelayed(10);
        }
    }

    /**
     * The first call after stop only records the time and shows no band.
     */
    private void computeOffset() {
        long nowTime = System.currentTimeMillis();
        if (lastTime == -1) {
            progress = 0.0f;
            offset = -1f;
        } else {
            int width = getWidth();
            // Progress grows by one width per second and wraps every ten widths, which is a
            // ten-second cycle.
            float cx = progress + (nowTime - lastTime) * 1.0f / 10000 * (width * 10);
            progress = (int) (cx % (width * 10));
            // The band shows only between 3 and 5 widths into the cycle, crossing from right to
            // left twice. Example: width 100 and progress 350 give offset 100 - 50 = 50.
            if (progress > width * 3 && progress < width * 5) {
                offset = width - progress % width;
            } else {
                offset = -1f;
            }
        }
        lastTime = nowTime;
    }


    private Bitmap toBitmap(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        if (pixes == null || pixes.length < width * height) {
            pixes = new int[width * height];
        }
        source.getPixels(pixes, 0, width, 0, 0, width, height);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                float dx = offset;
                if (x >= dx - DX && x <= dx + DX) {
                    int index = y * width + x;
                    int pixel = pixes[index];
                    int alpha = Color.alpha(pixel);
                    int red = Color.red(pixel);
                    int green = Color.green(pixel);
                    int blue = Color.blue(pixel);
                    if (alpha > 0) {
                        // Opaque pixels stay at 255, because 224.4 squared over 12 goes past the
                        // cap; faint ones change, so alpha 40 becomes about 103.
                        alpha = (int) Math.min(Math.pow(alpha * 0.88f, 2) / 12, 255);
                        red = highlight(red, dx, x);
                        green = highlight(green, dx, x);
                        blue = highlight(blue, dx, x);
                        pixes[index] = Color.argb(alpha, red, green, blue);
                    }
                }
            }
        }
        return Bitmap.createBitmap(pixes, 0, width, width, height, Bitmap.Config.ARGB_8888);
    }

    private int highlight(int color, float dx, int x) {
        // The factor is 2.2 at the band centre and falls to 1.0 four pixels away; for example, a
        // channel of 100 at the centre becomes 220, then clamped to 255.
        color *= (1 + (1 - Math.pow(dx - x, 2) / 16) * 1.2f);
        return (int) Math.min(color, 255);
    }

}
