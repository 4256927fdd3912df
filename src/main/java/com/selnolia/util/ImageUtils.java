/*
 * Static colour and drawable helpers: Glide cross-fade and blurred-background loading, drawable
 * copying and conversion to bitmaps, Palette colour extraction, fixed-alpha variants of a colour
 * and GradientDrawable builders. getColorFromImage runs Palette in the background and passes its
 * result to ColorExtractionListener, which is declared at the end of the class. Each getNNColor
 * masks off the input's alpha, writes the RGB as six hex digits after '#' with a fixed alpha byte
 * in front, and parses the string back, so the input's alpha is replaced, not scaled. loadVagueBg
 * uses getDrawableCrossFadeFactory for both its main and its error request.
 */
package com.selnolia.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import androidx.palette.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ImageUtils {
    public static DrawableCrossFadeFactory getDrawableCrossFadeFactory() {
        // With cross-fade enabled, the old image fades out over 1000 ms as the new one fades in.
        return new DrawableCrossFadeFactory.Builder(1000)
                .setCrossFadeEnabled(true)
                .build();
    }


    public static Drawable createColorDrawable(int color) {
        // A plain filled rectangle with no intrinsic size, so copyDrawable returns null for it and
        // drawableToBitmap turns it into a 1x1 bitmap.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE); // 设置形状
        drawable.setColor(color); // 设置颜色
        return drawable;
    }
    /**
     * Returns null for a null drawable or one whose intrinsic width or height is not positive. The copy is a
     * new bitmap, so later changes to the source do not show in it.
     */
    public static Drawable copyDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Bounds are set to the intrinsic size for drawing, then the previous bounds are restored.
        Rect oldBounds = drawable.copyBounds();
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(oldBounds);
        return new BitmapDrawable(null, bitmap);
    }
    /**
     * Returns a BitmapDrawable's own shared bitmap. Any other drawable is rendered into a new
     * ARGB_8888 bitmap at its intrinsic size; a side with no intrinsic size, as with a plain
     * colour (-1), is 1 pixel.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            Bitmap bmp = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            // The bounds stay at the bitmap's size afterwards, whereas copyDrawable restores the
            // previous bounds.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bmp;
        }
    }
    public static void getColorFromImage(Bitmap bitmap, ColorExtractionListener listener) {
        // The lambda is Palette's async listener, so the colour arrives after this method has
        // returned.
        Palette.from(bitmap).generate(palette -> {
            try {
                // Color.WHITE is each getter's default, so it marks a missing swatch, and a real
                // white swatch is skipped the same way. The order is muted, then dark vibrant,
                // then light muted, then a fixed colour, so the listener never receives white.
                int catchColor = palette.getMutedColor(Color.WHITE);
                if (catchColor == Color.WHITE) {
                    catchColor = palette.getDarkVibrantColor(Color.WHITE);
                }
                if (catchColor == Color.WHITE) {
                    catchColor = palette.getLightMutedColor(Color.WHITE);
                }
                if (catchColor == Color.WHITE) {
                    catchColor = Color.parseColor("#a79780");
                }
                // For example, 0xFF336699 gives "#336699", and picHex becomes "#99336699", which
                // is alpha 153 of 255.
                String colorHex = String.format("#%06X", 0xFFFFFF & catchColor);
                String picHex = colorHex.replace("#", "#99");
                // With a null listener, the colour is worked out and then dropped.
                if (listener != null) {
                    int picColor = Color.parseColor(picHex);
                    listener.onColorExtracted(catchColor, picColor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
    public static int get50Color(int color) {
        String colorHex = String.format("#%06X", 0xFFFFFF & color);
        // 0x80 is 128 of 255, about half; 0xFF123456 becomes 0x80123456.
        String picHex = colorHex.replace("#", "#80");
        return Color.parseColor(picHex);
    }
    public static int get10Color(int color) {
        String colorHex = String.format("#%06X", 0xFFFFFF & color);
        // 0x1A is 26 of 255, about 10%.
        String picHex = colorHex.replace("#", "#1A");
        return Color.parseColor(picHex);
    }
    public static int get20Color(int color) {
        String colorHex = String.format("#%06X", 0xFFFFFF & color);
        // 0x33 is 51, which is 20% of 255.
        String picHex = colorHex.replace("#", "#33");
        return Color.parseColor(picHex);
    }
    public static int get70Color(int color) {
        String colorHex = String.format("#%06X", 0xFFFFFF & color);
        // 0xB3 is 179, about 70% of 255.
        String picHex = colorHex.replace("#", "#B3");
        return Color.parseColor(picHex);
    }
    public static int get80Color(int color) {
        String colorHex = String.format("#%06X", 0xFFFFFF & color);
        // 0xCC is 204, which is 80% of 255.
        String picHex = colorHex.replace("#", "#CC");
        return Color.parseColor(picHex);
    }
    public static int get99Color(int color) {
        //取99%
        String colorHex = String.format("#%06X", 0xFFFFFF & color);
        // 0xFC is 252 of 255, about 99%.
        String picHex = colorHex.replace("#", "#FC");
        return Color.parseColor(picHex);
    }
    public static int get49Color(int color) {
        //取49%
        String colorHex = String.format("#%06X", 0xFFFFFF & color);
        // 0x7D is 125 of 255, about 49%.
        String picHex = colorHex.replace("#", "#7D");
        return Color.parseColor(picHex);
    }
    public static int get40Color(int color) {
        //取40%
        String colorHex = String.format("#%06X", 0xFFFFFF & color);
        String picHex = colorHex.replace("#", "#66");
        return Color.parseColor(picHex);
    }
    public static int get39Color(int color) {
        String colorHex = String.format("#%06X", 0xFFFFFF & color);
        // 0x63 is 99 of 255, about 39%.
        String picHex = colorHex.replace("#", "#63");
        return Color.parseColor(picHex);
    }

    public static int get30Color(int color) {
        String colorHex = String.format("#%06X", 0xFFFFFF & color);
        // 0x4D is 77 of 255, about 30%.
        String picHex = colorHex.replace("#", "#4D");
        return Color.parseColor(picHex);
    }
    public static int get29Color(int color) {
        //取29%
        String colorHex = String.format("#%06X", 0xFFFFFF & color);
        String picHex = colorHex.replace("#", "#4A");
        return Color.parseColor(picHex);
    }
    public static int get25Color(int color) {
        //取25%
        String colorHex = String.format("#%06X", 0xFFFFFF & color);
        String picHex = colorHex.replace("#", "#40");
        return Color.parseColor(picHex);
    }
    public static int get15Color(int color) {
        //取15%
        String colorHex = String.format("#%06X", 0xFFFFFF & color);
        String picHex = colorHex.replace("#", "#26");
        return Color.parseColor(picHex);
    }
    public static String getColorHex(int catchColor) {
        // The alpha is dropped: 0x80FF0000 gives "#FF0000".
        return String.format("#%06X", 0xFFFFFF & catchColor);
    }
    public static Drawable getGradientDrawable(int[] colors) {
        GradientDrawable d=new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        d.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // The values are x/y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, so the top corners are square and the bottom ones have a 12 px
        // radius.
        d.setCornerRadii(new float[]{0, 0, 0, 0, 12, 12, 12, 12});
        return d;
    }
    public static Drawable getGradientDrawable(int[] colors, GradientDrawable.Orientation orientation) {
        // Same shape as the TOP_BOTTOM overload, but in the direction the caller gives.
        GradientDrawable d=new GradientDrawable(orientation, colors);
        d.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        d.setCornerRadii(new float[]{0, 0, 0, 0, 12, 12, 12, 12});
        return d;
    }
    public static Drawable getGradientLeftRightDrawable(int[] colors) {
        GradientDrawable d=new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        d.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // All radii are zero, so every corner is square.
        d.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
        return d;
    }
    public static Drawable getGradientTopBottomDrawable(int[] colors) {
        GradientDrawable d=new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        d.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        d.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
        return d;
    }

    public static GradientDrawable initDrawables(int[] colors, GradientDrawable.Orientation orientation){
        // No corner radii are set here, unlike in the getGradientDrawable overloads.
        return new GradientDrawable(orientation, colors);
    }
    /**
     * objectKey is the Glide model, such as a URL or path string. If that load fails, the error
     * request loads the bgRes resource instead, with the same BlurTransformation(15, 50), which
     * blurs with radius 15 after downsampling by 50, and the same 1000 ms cross-fade.
     */
    public static void loadVagueBg(Context context, String objectKey, int bgRes, ImageView mVagueBg) {
        try {
            ((RequestBuilder) Glide.with(context)
                    .load(objectKey)
                    .transform(new BlurTransformation(15,50)))
                    .error(((RequestBuilder) Glide.with(context)
                            .load(bgRes)
                            .transform(new BlurTransformation(15,50)))
                            .transition(DrawableTransitionOptions.with(getDrawableCrossFadeFactory())))
                    .transition(DrawableTransitionOptions.with(getDrawableCrossFadeFactory()))
                    .into(mVagueBg);
        } catch (Exception e) {
            // Exceptions thrown while building or starting the request are printed and swallowed,
            // and the ImageView is left as it was.
            e.printStackTrace();
        }
    }
    // 定义一个接口来回调颜色
    public interface ColorExtractionListener {
        /**
         * vibrantColor gets the chosen colour, and picColor gets its RGB with alpha 0x99.
         */
        void onColorExtracted(int vibrantColor, int picColor);
    }
}
