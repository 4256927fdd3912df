package com.selnolia.soundcloudapi.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.palette.graphics.Palette;

/**
 * Colours taken from a cover, for the SoundCloud home's liked-tracks and liked-playlists cards.
 */
public class BitmapUtil {

    /**
     * A BitmapDrawable gives its own bitmap; any other drawable is drawn at its intrinsic size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(
                Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Picks the cover's main colour (dark vibrant, else dark muted, light muted, dominant) and hands
     * it on with its 50% and 25% see-through forms and a text colour readable on it.
     */
    public static void getColorFromImage(Bitmap bitmap, ColorExtractionListener listener) {
        Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {
                if (palette == null || listener == null) {
                    return;
                }
                int color = palette.getDarkVibrantColor(Color.WHITE);
                if (color == Color.WHITE) {
                    color = palette.getDarkMutedColor(Color.WHITE);
                }
                if (color == Color.WHITE) {
                    color = palette.getLightMutedColor(Color.WHITE);
                }
                if (color == Color.WHITE) {
                    color = palette.getDominantColor(Color.WHITE);
                }
                int textColor = Color.WHITE;
                Palette.Swatch swatch = null;
                for (Palette.Swatch candidate : palette.getSwatches()) {
                    if (candidate.getRgb() == color) {
                        swatch = candidate;
                        break;
                    }
                }
                if (swatch != null) {
                    textColor = swatch.getBodyTextColor();
                }
                listener.onColorExtracted(color, withAlpha(color, 0x80), withAlpha(color, 0x40),
                        withAlpha(textColor, 0x40));
            }
        });
    }

    private static int withAlpha(int color, int alpha) {
        return (alpha << 24) | (0xFFFFFF & color);
    }

    public interface ColorExtractionListener {
        void onColorExtracted(int extractedColor, int color50, int color25, int color25Text);
    }
}
