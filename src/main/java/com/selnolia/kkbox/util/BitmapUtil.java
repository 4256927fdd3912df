package com.selnolia.kkbox.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.palette.graphics.Palette;

/**
 * Colour helpers of the KKBox cards: gradients and the colours picked from a cover.
 */
public class BitmapUtil {

    public interface ColorExtractionListener {
        /**
         * dominantColor: the cover's main colour; pressedColor: that colour darkened; textColor:
         * white or black, whichever reads on the main colour.
         */
        void onColorExtracted(int dominantColor, int pressedColor, int textColor);
    }

    /** "#RRGGBB" of a colour (alpha dropped). */
    public static String getColorHex(int color) {
        return String.format("#%06X", 0xFFFFFF & color);
    }

    public static GradientDrawable initDrawables(int[] colors, GradientDrawable.Orientation orientation) {
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return drawable;
    }

    /** Picks the colours from a drawable (in the background) and reports them on the Palette's thread callback. */
    public static void getColorFromDrawable(Drawable drawable, ColorExtractionListener listener) {
        Bitmap bitmap = toBitmap(drawable);
        if (bitmap == null || listener == null) {
            return;
        }
        Palette.from(bitmap).generate(palette -> {
            int dominant = palette == null ? Color.DKGRAY : palette.getDominantColor(Color.DKGRAY);
            float[] hsv = new float[3];
            Color.colorToHSV(dominant, hsv);
            hsv[2] *= 0.8f;
            int pressed = Color.HSVToColor(Color.alpha(dominant), hsv);
            double luminance = (0.299 * Color.red(dominant) + 0.587 * Color.green(dominant) + 0.114 * Color.blue(dominant)) / 255;
            listener.onColorExtracted(dominant, pressed, luminance > 0.6 ? Color.BLACK : Color.WHITE);
        });
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
