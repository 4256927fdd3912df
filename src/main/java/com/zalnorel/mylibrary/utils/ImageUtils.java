/*
 * Static Android helpers that build drawables (cross-fade factories, gradients, rounded
 * rectangles, bitmap copies), load blurred backgrounds with Glide, and derive theme colors from
 * bitmaps. The Palette-based methods report asynchronously through ColorExtractionListener with a
 * chosen color plus a copy at alpha 0x80. getColorByBG loads a bitmap with a blocking Glide call
 * on its own thread and reports one color through OnLoadColorCallback. On API 24 and above it uses
 * the pixel-sampling path (getColorFromBitMap with isUsableColor, quantizeColor and softenColor);
 * below that it uses Palette with mapHueRange and shbToHex.
 */
package com.zalnorel.mylibrary.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 图片相关工具
 */
public class ImageUtils {


    /**
     * Builds a 1000 ms cross-fade in which the old image fades out while the new one fades in;
     * loadVagueBg uses it for both its main and its error request.
     */
    public static DrawableCrossFadeFactory getDrawableCrossFadeFactory() {
        return new DrawableCrossFadeFactory.Builder(1000)
                .setCrossFadeEnabled(true)
                .build();
    }

    /**
     * 复制 Drawable
     */
    public static Drawable copyDrawable(Drawable resource) {
        // A null source gives null rather than an empty drawable.
        if (resource == null) {
            return null;
        }
        // Intrinsic width and height must be positive, or createBitmap throws. The drawable is
        // drawn at the bitmap's size, and its own bounds are restored afterwards.
        Bitmap b = Bitmap.createBitmap(resource.getIntrinsicWidth(), resource.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Rect oldBounds = resource.copyBounds();
        resource.setBounds(0, 0, c.getWidth(), c.getHeight());
        resource.draw(c);
        resource.setBounds(oldBounds);
        // The result holds its own bitmap, so later changes to the source drawable do not affect
        // it.
        return new BitmapDrawable(null, b);
    }


    /**
     * The drawable must be non-null, and if it is not a BitmapDrawable its intrinsic size must be
     * positive for createBitmap. A BitmapDrawable returns its own bitmap, so pixel changes show in
     * that drawable too; other drawables are rasterised and keep the new bounds, unlike in
     * copyDrawable.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Receives the extracted opaque-or-original color first and, second, the same RGB with alpha
     * 0x80.
     */
    public interface ColorExtractionListener {
        void onColorExtracted(int textColor, int priorColor);
    }


    /**
     * 获取图片主题色
     * 优先使用柔和色，其次鲜艳色，都没有时使用 #a7a7a7
     */
    public static void getColorFromImage(Bitmap bitmap, ColorExtractionListener listener) {
        // Palette generates in the background and calls back once; the lookups then try the muted
        // swatches before the vibrant ones, falling back to gray #a7a7a7.
        Palette.from(bitmap).generate(palette -> {
            boolean notified = false;
            try {

                // -1 serves as the "no swatch" marker, but it is also opaque white, so a swatch of
                // exactly that color counts as missing and the search moves on.
                int color = -1;

                color = palette.getMutedColor(color);
                if (color == -1) {
                    color = palette.getLightMutedColor(color);
                }
                if (color == -1) {
                    color = palette.getDarkMutedColor(color);
                }
                if (color == -1) {
                    color = palette.getMutedColor(color);
                }
                if (color == -1) {
                    color = palette.getLightVibrantColor(color);
                }
                if (color == -1) {
                    color = palette.getVibrantColor(color);
                }
                if (color == -1) {
                    color = palette.getDarkVibrantColor(color);

                }
                if (color == -1) {
                    color = palette.getVibrantColor(color);
                }


                if (color == -1) {
                    color = Color.parseColor("#a7a7a7");
                }

                // Masks off alpha, prints six hex digits and swaps "#" for "#80": 0xFF336699
                // becomes "#336699", then "#80336699", about 50% opacity.
                @SuppressLint("DefaultLocale") String replace = String.format("#%06X", (0xFFFFFF & color)).replace("#", "#80");


                if (listener != null) {

                    // Set before the call so that an exception thrown by the listener itself does
                    // not lead to a second, fallback callback.
                    notified = true;
                    listener.onColorExtracted(color, Color.parseColor(replace));
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (!notified && listener != null) {
                    // Same gray and same 0x80 alpha as the normal path, so the listener always
                    // sees a consistent pair.
                    int fallback = Color.parseColor("#a7a7a7");
                    listener.onColorExtracted(fallback, get50Color(fallback));
                }
            }
        });
    }

    public static void getPlayColorFromImage(Bitmap bitmap, ColorExtractionListener listener) {
        // Starts from the dominant swatch, with #494E5F meaning "absent"; each later lookup
        // compares against that default to detect a missing swatch.
        Palette.from(bitmap).generate(palette -> {
            try {

                int defaultColor = Color.parseColor("#494E5F");
                int darkVibrantColor = palette.getDominantColor(defaultColor);

                double luminance = ColorUtils.calculateLuminance(darkVibrantColor);
                // Too dark (relative luminance at most 0.15): try light muted, then light vibrant,
                // then dark muted.
                if (luminance <= 0.15) {
                    darkVibrantColor = palette.getLightMutedColor(defaultColor);
                    if (darkVibrantColor == defaultColor) {

                        darkVibrantColor = palette.getLightVibrantColor(defaultColor);
                    }
                    if (darkVibrantColor == defaultColor) {
                        darkVibrantColor = palette.getDarkMutedColor(defaultColor);
                    }
                }

                // A near-white result gets the same replacement chain, which can also undo the
                // dark-case choice.
                if (isNearWhite(darkVibrantColor)) {
                    darkVibrantColor = palette.getLightMutedColor(defaultColor);
                    if (darkVibrantColor == defaultColor) {
                        darkVibrantColor = palette.getLightVibrantColor(defaultColor);
                    }
                    if (darkVibrantColor == defaultColor) {
                        darkVibrantColor = palette.getDarkMutedColor(defaultColor);
                    }
                }

                // Luminance is recomputed because the color may have changed; brighter colors are
                // darkened more, and colors at or below 0.15 are left as they are. Example:
                // luminance 0.7 takes factor 0.4, so HSL lightness 0.8 drops to 0.48.
                luminance = ColorUtils.calculateLuminance(darkVibrantColor);
                if (luminance > 0.15) {
                    if (luminance > 0.8) {
                        darkVibrantColor = reduceBrightness(darkVibrantColor, 0.5f);
                    } else if (luminance > 0.6) {

                        darkVibrantColor = reduceBrightness(darkVibrantColor, 0.4f);
                    } else {
                        darkVibrantColor = reduceBrightness(darkVibrantColor, 0.2f);
                    }
                }

                @SuppressLint("DefaultLocale") String replace = String.format("#%06X", (0xFFFFFF & darkVibrantColor)).replace("#", "#80");

                if (listener != null) {
                    listener.onColorExtracted(darkVibrantColor, Color.parseColor(replace));
                }
            } catch (Exception e) {
                // Exceptions are only logged here; the listener is not called, unlike in
                // getColorFromImage.
                e.printStackTrace();
            }
        });
    }

    /**
     * True only when all three channels exceed 220, e.g. (230, 225, 221) is near white but (230,
     * 219, 240) is not.
     */
    private static boolean isNearWhite(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return red > 220 && green > 220 && blue > 220;
    }

    /**
     * Scales HSL lightness by (1 - factor); factor 0.5 on lightness 0.8 gives 0.4, and Math.max
     * keeps factors above 1 from going below zero.
     */
    public static int reduceBrightness(int color, float factor) {
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(color, hsl);
        hsl[2] = Math.max(0, hsl[2] * (1 - factor));
        return ColorUtils.HSLToColor(hsl);
    }


    /**
     * This method and those below it keep the RGB and replace the alpha byte with a fixed value:
     * 0x80 (128), 0x66 (102), 0x33 (51), 0x4D (77) and 0xCC (204) respectively.
     */
    public static int get50Color(int color) {
        return Color.parseColor(String.format("#%06X", (0xFFFFFF & color)).replace("#", "#80"));
    }

    public static int get40Color(int color) {
        return Color.parseColor(String.format("#%06X", (0xFFFFFF & color)).replace("#", "#66"));

    }

    public static int get20Color(int color) {
        return Color.parseColor(String.format("#%06X", (0xFFFFFF & color)).replace("#", "#33"));

    }

    public static int get30Color(int color) {
        return Color.parseColor(String.format("#%06X", (0xFFFFFF & color)).replace("#", "#4D"));

    }

    public static int get80Color(int color) {
        return Color.parseColor(String.format("#%06X", (0xFFFFFF & color)).replace("#", "#CC"));

    }

    /**
     * Drops alpha, e.g. 0x80FF0000 gives "#FF0000".
     */
    public static String getColorHex(int color) {
        return String.format("#%06X", (0xFFFFFF & color));
    }

    /**
     * The radii array holds x/y pairs for top-left, top-right, bottom-right and bottom-left, so
     * only the bottom corners are rounded, by 12 px.
     */
    public static Drawable getGradientDrawable(int[] colors) {
        GradientDrawable shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        shape.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        shape.setCornerRadii(new float[]{0, 0, 0, 0, 12f, 12f, 12f, 12f});
        return shape;
    }


    public static Drawable getGradientDrawable(int[] colors, GradientDrawable.Orientation orientation) {
        GradientDrawable shape = new GradientDrawable(orientation, colors);
        shape.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        shape.setCornerRadii(new float[]{0, 0, 0, 0, 12f, 12f, 12f, 12f});
        return shape;
    }

    /**
     * All four corners use defaultRadius.
     */
    public static Drawable getGradientDrawable(int[] colors, float defaultRadius) {
        GradientDrawable shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        shape.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        shape.setCornerRadii(new float[]{defaultRadius, defaultRadius, defaultRadius, defaultRadius, defaultRadius, defaultRadius, defaultRadius, defaultRadius});
        return shape;
    }

    /**
     * No gradient type or corner radii are set, so the GradientDrawable defaults apply.
     */
    public static GradientDrawable initDrawables(int[] colors, GradientDrawable.Orientation orientation) {
        return new GradientDrawable(orientation, colors);
    }


    /**
     * Blurs with radius 15 and sampling 50; if the URL fails, the lockBg resource is loaded with
     * the same blur and fade. The catch only sees exceptions thrown while building the request,
     * not load failures, which go to the error request.
     */
    public static void loadVagueBg(Context context, String url, int lockBg, ImageView iv) {
        try {

            Glide.with(context)
                    .load(url)
                    .transform(new BlurTransformation(15, 50))
                    .error(Glide.with(context)
                            .load(lockBg)
                            .transform(new BlurTransformation(15, 50))
                            .transition(DrawableTransitionOptions.with(getDrawableCrossFadeFactory()))
                    )
                    .transition(DrawableTransitionOptions.with(getDrawableCrossFadeFactory()))
                    .into(iv);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 根据传入的颜色和半径构建、渲染Drawable
     *
     * @param color  颜色值
     * @param radius 圆角半径
     * @return 构建、渲染好的Drawable
     */
    public static GradientDrawable getCornerDrawable(int color, int radius) {
        // Solid rectangle with the same radius on every corner.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }


    /**
     * 分析图片优化颜色的取色
     */
    public static int getColorFromBitMap(@Nullable Bitmap bitmap, int defaultColor) {
        // A null bitmap gives defaultColor.
        if (bitmap == null) {
            return defaultColor;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Samples a grid of about 100 points along the shorter side: 1080x1920 gives step 10,
        // about 108 by 192 samples; sides under 200 px give step 1.
        int stepSize = Math.max(1, Math.min(width, height) / 100);
        Map<Integer, Integer> colorCountMap = new HashMap<>();
        int maxCount = 0;
        int mostCommonColor = defaultColor;

        for (int y = 0; y < height; y += stepSize) {
            for (int x = 0; x < width; x += stepSize) {
                int pixelColor = bitmap.getPixel(x, y);
                // 过滤颜色
                if (!isUsableColor(pixelColor)) {
                    continue;
                }

                // 减少颜色级别
                int reducedColor = quantizeColor(pixelColor, 16);
                // Map.getOrDefault exists from API 24, and getColorByBG only calls this method on
                // N and above.
                int count = colorCountMap.getOrDefault(reducedColor, 0) + 1;
                colorCountMap.put(reducedColor, count);
            }
        }

        // On equal counts, the entry met first in HashMap order wins, and that order is not
        // defined.
        for (Map.Entry<Integer, Integer> entry : colorCountMap.entrySet()) {
            if (entry.getValue() > maxCount) {
                mostCommonColor = entry.getKey();
                maxCount = entry.getValue();
            }
        }

        // No sampled pixel passed isUsableColor, so nothing was counted.
        if (maxCount == 0) {
            return defaultColor;
        }
        // 柔化颜色
        return softenColor(mostCommonColor);
    }

    /**
     * Rejects near-grays, where every channel pair differs by less than 10, e.g. (120, 125, 128).
     * It also rejects HSV saturation below 0.2 and value below 0.2 or above 0.9.
     */
    private static boolean isUsableColor(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        int rgbDiffThreshold = 10;

        // 接近灰色
        int rgDiff = Math.abs(red - green);
        int gbDiff = Math.abs(green - blue);
        int rbDiff = Math.abs(red - blue);

        if (rgDiff < rgbDiffThreshold && gbDiff < rgbDiffThreshold && rbDiff < rgbDiffThreshold) {
            return false;
        }

        // 饱和度过低、过暗或者过亮
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        float saturation = hsv[1];
        float value = hsv[2];
        if (saturation < 0.2f || value < 0.2f || value > 0.9f) {
            return false;
        }

        return true;
    }

    /**
     * Floors each channel to a multiple of divisions; with 16, (203, 77, 250) becomes (192, 64,
     * 240). Color.rgb makes it opaque, so at most 4096 distinct keys arise.
     */
    private static int quantizeColor(int color, int divisions) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        red = (red / divisions) * divisions;
        green = (green / divisions) * divisions;
        blue = (blue / divisions) * divisions;

        return Color.rgb(red, green, blue);
    }

    /**
     * Snaps hue to the nearest multiple of 20 and fixes saturation and value at 0.7; hue 47 gives
     * 47 / 20 = 2.35, rounded to 2, so 40.
     */
    private static int softenColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[0] = Math.round(hsv[0] / 20.0) * 20;
        hsv[1] = 0.7f;
        hsv[2] = 0.7f;
        return Color.HSVToColor(hsv);
    }

    /**
     * 加载图片 分析图片获取图片主题色
     */
    public static void getColorByBG(Context context, String path, final float defaultS, final float defaultV, final int defaultColor, final OnLoadColorCallback onLoadColor) {
        // The blocking submit().get() runs on this new thread. On N and above the callback runs on
        // this thread; below N it comes through Palette's asynchronous listener. onLoadColor is
        // called without a null check, so it must be non-null.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = Glide
                            .with(context)
                            .asBitmap()
                            .load(path)
                            .submit().get();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        onLoadColor.onLoadColor(getColorFromBitMap(bitmap, defaultColor));
                    } else {
                        Palette.from(bitmap).generate(palette -> {
                            // A null palette leaves 0 and a missing swatch gives BLACK; both have
                            // value 0 and so end at defaultColor.
                            int color = 0;
                            if (palette != null) {
                                color = palette.getLightVibrantColor(Color.BLACK);
                            }
                            float[] hsv = {0, 0, 0};
                            Color.RGBToHSV(Color.red(color), Color.green(color), Color.blue(color), hsv);
                            int h = (int) hsv[0];
                            float sB = hsv[1];
                            float vB = hsv[2];

                            int sTmp = (int) (sB * 100);
                            int vTmp = (int) (vB * 100);

                            // Grayish colors (saturation at most 10%) or very dark ones (value at
                            // most 10%) use defaultColor. Otherwise the hue is bucketed and
                            // combined with the caller's defaultS and defaultV, e.g. hue 203.7
                            // truncates to 203, then 200.
                            if (
                                    (sTmp >= 0 && sTmp <= 10 && vTmp >= 0 && vTmp <= 100) ||
                                            (sTmp >= 0 && sTmp <= 100 && vTmp >= 0 && vTmp <= 10)
                            ) {
                                onLoadColor.onLoadColor(defaultColor);
                            } else {
                                onLoadColor.onLoadColor(shbToHex(mapHueRange(h), defaultS, defaultV));
                            }

                        });
                    }
                } catch (Exception e) {
                    // Any failure, including a failed image load, reports defaultColor.
                    onLoadColor.onLoadColor(defaultColor);
                }
            }
        });
        thread.start();


    }


    /**
     * Returns a packed int color, not a hex string, built from hue in degrees and saturation and
     * value in 0 to 1.
     */
    public static int shbToHex(float h, float s, float v) {
        float[] hsv = new float[]{h, s, v};
        return Color.HSVToColor(hsv);
    }


    /**
     * Floors the hue to a 20-degree bucket; values 0 to 359 from RGBToHSV map to 0 through 340,
     * e.g. 47 gives 40 and 359 gives 340.
     */
    private static int mapHueRange(int hue) {
        if (hue >= 0 && hue <= 19) return 0;
        if (hue <= 39) return 20;
        if (hue <= 59) return 40;
        if (hue <= 79) return 60;
        if (hue <= 99) return 80;
        if (hue <= 119) return 100;
        if (hue <= 139) return 120;
        if (hue <= 159) return 140;
        if (hue <= 179) return 160;
        if (hue <= 199) return 180;
        if (hue <= 219) return 200;
        if (hue <= 239) return 220;
        if (hue <= 259) return 240;
        if (hue <= 279) return 260;
        if (hue <= 299) return 280;
        if (hue <= 319) return 300;
        if (hue <= 339) return 320;
        if (hue <= 359) return 340;
        return 360;
    }

    /**
     * 得到主题色回调函数
     */
    public interface OnLoadColorCallback {
        /**
         * Called once per getColorByBG request with the chosen color or the caller's default.
         */
        void onLoadColor(int color);
    }


}
