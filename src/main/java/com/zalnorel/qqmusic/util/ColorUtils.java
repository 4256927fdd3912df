/*
 * Derives a theme color from an image. The image at a path is loaded through Glide on a background
 * thread as a 40x40 center-cropped bitmap. Its pixels are counted into hue bins, and the winning
 * hue is turned into a color using the saturation and value the caller passes in. The listener
 * always receives a color on the main thread, with defaultColor standing in when loading or
 * extraction fails.
 */
package com.zalnorel.qqmusic.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ColorUtils {
    /**
     * The cached pool starts threads on demand and reuses idle ones, so overlapping calls can
     * block on Glide in parallel.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Results are posted to the main looper so listeners can touch views directly.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface OnColorLoadedListener {
        void onColorLoaded(int color);
    }

    public static void getColorByBG(Context context,
                                   String path,
                                   float defaultS,
                                   float defaultV,
                                   int defaultColor,
                                   OnColorLoadedListener listener) {
        // A null listener returns silently. A null context reports defaultColor at once on the
        // caller's thread, not through mainHandler.
        if (context == null || listener == null) {
            if (listener != null) listener.onColorLoaded(defaultColor);
            return;
        }

        executor.execute(() -> {
            int result = defaultColor;
            FutureTarget<Bitmap> target = null;

            try {
                target = Glide.with(context)
                        .asBitmap()
                        .load(path)
                        .override(40, 40) // small sample keeps the hue scan fast
                        .centerCrop()
                        .submit();
                // get() blocks this worker until Glide finishes. Any failure goes to the catch
                // block and leaves result at defaultColor.
                Bitmap bitmap = target.get();

                if (bitmap != null) {
                    float hue = extractDominantHueFast(bitmap);
                    // A hue of -1 means too few colored pixels, so the default color is kept.
                    if (hue != -1f) {
                        // Hues are snapped down to 20-degree steps, so nearby images share a
                        // color: 70 becomes (70/20)*20 = 60, and 350 becomes 340.
                        result = shbToHex(((int)hue / 20 ) * 20, defaultS, defaultV);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs in finally so the bitmap is handed back to Glide even after an exception.
                if (target != null) Glide.with(context).clear(target);
            }

            int finalResult = result;
            mainHandler.post(() -> listener.onColorLoaded(finalResult));
        });
    }

    /**
     * Returns the start angle (0 to 350) of the fullest 10-degree hue bin among colorful,
     * not-too-dark pixels, or -1 when under 5% of pixels qualify.
     */
    private static float extractDominantHueFast(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int pixelCount = w * h;

        int[] pixels = new int[pixelCount];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        int[] bins = new int[36]; // 每10度一组
        int valid = 0;

        for (int p = 0; p < pixelCount; p++) {
            int px = pixels[p];

            int r = (px >> 16) & 0xFF;
            int g = (px >> 8) & 0xFF;
            int b = px & 0xFF;

            int max = Math.max(r, Math.max(g, b));
            int min = Math.min(r, Math.min(g, b));
            int delta = max - min;

            // Skips near-grey pixels, whose hue would be noise.
            if (delta < 10) continue;
            // Skips very dark pixels, and bright pixels with little spread that read as
            // near-white.
            if (max < 38 || (max > 242 && delta < 25)) continue;

            float hue;

            // Standard RGB-to-HSV hue: the largest channel picks a 60-degree sector and the other
            // two give the offset within it.
            if (r == max) {
                hue = (g - b) / (float) delta;
            } else if (g == max) {
                hue = 2 + (b - r) / (float) delta;
            } else {
                hue = 4 + (r - g) / (float) delta;
            }

            hue *= 60;
            if (hue < 0) hue += 360;

            // Example: a hue of 355.7 truncates to 355 and lands in bin 35. The % 360 keeps the
            // index within 0 to 35.
            bins[(int)hue % 360 / 10]++;
            valid++;
        }

        // A 40x40 sample has 1600 pixels, so at least 80 must pass the filters.
        if (valid < pixelCount * 0.05) return -1;

        int maxBin = 0;
        int maxVal = 0;

        // The strict > means the lowest-numbered bin wins a tie.
        for (int i = 0; i < 36; i++) {
            if (bins[i] > maxVal) {
                maxVal = bins[i];
                maxBin = i;
            }
        }

        return maxBin * 10;
    }


    private static int shbToHex(float h,   float s, float b) {
        return Color.HSVToColor(new float[]{
                h,
                s,
                b
        });
    }
}
