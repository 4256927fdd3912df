/*
 * Color and image helpers for the now-playing UI. They turn a drawable into a bitmap, pull theme
 * colors from artwork with Palette, make half-transparent and hex forms of colors, and build
 * gradient backgrounds. They also map ratings to icons and colors and parse ints with -1 as the
 * fallback.
 */
package com.selnolia.radioparadise.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;

import com.selnolia.radioparadise.R;

public class BitmapUtil {

    /**
     * Indexed by the whole rating: slot 0 has no icon (0), and slots 1 to 10 hold the rating
     * images.
     */
    private static int[] ratingImages = {0,
            R.drawable.rp_nowplay_rating1,
            R.drawable.rp_nowplay_rating2,
            R.drawable.rp_nowplay_rating3,
            R.drawable.rp_nowplay_rating4,
            R.drawable.rp_nowplay_rating5,
            R.drawable.rp_nowplay_rating6,
            R.drawable.rp_nowplay_rating7,
            R.drawable.rp_nowplay_rating8,
            R.drawable.rp_nowplay_rating9,
            R.drawable.rp_nowplay_rating10
    };


    /**
     * Zero-based, unlike ratingImages: index 0 holds rating_color_1 and index 9 holds
     * rating_color_10.
     */
    private static int[] ratingColors = {
            R.color.rating_color_1,
            R.color.rating_color_2,
            R.color.rating_color_3,
            R.color.rating_color_4,
            R.color.rating_color_5,
            R.color.rating_color_6,
            R.color.rating_color_7,
            R.color.rating_color_8,
            R.color.rating_color_9,
            R.color.rating_color_10
    };


    /**
     * A BitmapDrawable returns its own backing bitmap rather than a copy. Any other drawable is
     * drawn into a new ARGB_8888 bitmap at its intrinsic size, which must be positive or
     * createBitmap throws, as it does for drawables without an intrinsic size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * @param bitmap 传进来的bitmap对象
     */
    public static void getColorFromImage(Bitmap bitmap, ColorExtractionListener listener) {
        // generate runs in the background and calls onGenerated on the main thread, so the
        // listener fires later, not before this method returns.
        Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {
                try {
                    // 获取合适的颜色
                    int mVibrantColor = palette.getDarkVibrantColor(Color.WHITE);
                    if (mVibrantColor == Color.WHITE) {
                        mVibrantColor = palette.getDarkMutedColor(Color.WHITE);
                    }
                    if (mVibrantColor == Color.WHITE) {
                        mVibrantColor = palette.getLightMutedColor(Color.WHITE);
                    }
                    if (mVibrantColor == Color.WHITE) {
                        mVibrantColor = palette.getDominantColor(Color.WHITE);
                    }
                    // Body text color comes only from the dark vibrant swatch and is white when
                    // that swatch is absent, even if a fallback chose the main color.
                    int bodyTextColor = Color.WHITE;
                    Palette.Swatch swatch = palette.getDarkVibrantSwatch();
                    if (swatch != null) {
                        bodyTextColor = swatch.getBodyTextColor();
                        String hexColor = String.format("#%06X", 0xFFFFFF & bodyTextColor);
                    }
                    // Masking with 0xFFFFFF drops alpha, and replacing the single "#" with "#80"
                    // adds alpha 0x80. For example, 0xFF336699 becomes "#80336699", the same color
                    // at about half opacity.
                    String colorHex = String.format("#%06X", 0xFFFFFF & mVibrantColor);
                    colorHex = colorHex.replace("#", "#80");
                    if (listener != null) {
                        listener.onColorExtracted(mVibrantColor, Color.parseColor(colorHex), bodyTextColor);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same half-opacity conversion as in getColorFromImage; the input's own alpha is ignored.
     */
    public static int get50Color(int color) {
        String colorHex = String.format("#%06X", 0xFFFFFF & color);
        colorHex = colorHex.replace("#", "#80");
        return Color.parseColor(colorHex);
    }

    public static String getColorHex(int color) {
        // Six hex digits without alpha; for example, 0x80FF0000 gives "#FF0000".
        return String.format("#%06X", 0xFFFFFF & color);
    }

    public interface ColorExtractionListener {
        void onColorExtracted(int mainColor, int shallowColor, int bodyTextColor);
    }


    public static Drawable getGradientDrawable(int[] colors, int radius) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT); // 线性渐变
        // The radius is in pixels and applies to all four corners.
        drawable.setCornerRadius(radius);
        return drawable;
    }

    private int calculateColor(float percentage) {
        int red1 = Color.red(Color.RED);
        int green1 = Color.green(Color.RED);
        int blue1 = Color.blue(Color.RED);

        int red2 = Color.red(Color.GREEN);
        int green2 = Color.green(Color.GREEN);
        int blue2 = Color.blue(Color.GREEN);

        float reversePercentage = 1 - percentage;
        int red = (int) (red1 * reversePercentage + red2 * percentage);
        int green = (int) (green1 * reversePercentage + green2 * percentage);
        int blue = (int) (blue1 * reversePercentage + blue2 * percentage);

        return Color.rgb(red, green, blue);
    }

    public static int getDrawable(double rating) {
        // The cast truncates toward zero. For example, 7.9 gives 7 and icon rp_nowplay_rating7,
        // 0.5 gives 0 and no icon, and 11 is out of range and gives 0.
        int position = (int) rating;
        if (position >= 0 && position < ratingImages.length) {
            return ratingImages[position];
        }
        return 0;
    }

    public static int getColor(Context context, int pos) {
        if (pos >= 0 && pos < ratingColors.length) {
            return context.getColor(ratingColors[pos]);
        }
        // Out of range returns 0, which as a color is fully transparent.
        return 0;
    }

    public static int getInt(@Nullable Object object) {
        try {
            // Only an Integer unboxes here; null, a Long or a String throws and yields -1.
            return (int) object;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int getInt2(@Nullable String text) {
        try {
            // Empty or null text and anything Integer.parseInt rejects, such as "12a", give -1.
            if (TextUtils.isEmpty(text)) {
                return -1;
            }
            return Integer.parseInt(text);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
