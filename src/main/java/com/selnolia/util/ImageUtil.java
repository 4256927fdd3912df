/*
 * Static helpers for image colours and drawables: a Glide cross-fade, drawable-to-bitmap
 * conversion, Palette colour extraction, fixed-alpha variants of a colour and GradientDrawable
 * builders. Colour extraction runs in the background, so its result comes back only through
 * ColorExtractionListener. Each alpha helper masks off the input's alpha, writes the RGB as six
 * hex digits after '#' with a fixed alpha byte in front, and parses the string back with
 * Color.parseColor. No state is kept between calls.
 */
package com.selnolia.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class ImageUtil {
    // 定义一个接口来回调颜色
    public interface ColorExtractionListener {
        /**
         * vibrantColor receives the chosen swatch colour as is, and picColor the same RGB with
         * alpha 0x99 (153 of 255).
         */
        void onColorExtracted(int vibrantColor, int picColor);
    }

    public static DrawableCrossFadeFactory getDrawableCrossFadeFactory() {
        // With cross-fade enabled, the old image fades out over 1000 ms while the new one fades
        // in.
        return new DrawableCrossFadeFactory.Builder(1000)
                .setCrossFadeEnabled(true)
                .build();
    }
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // Returns the drawable's own bitmap, not a copy, so drawing on it changes the drawable
            // too.
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            // Colour drawables and others with no intrinsic size report -1, so each side is raised
            // to 1 pixel to give createBitmap a valid size.
            if (width <= 0) width = 1;
            if (height <= 0) height = 1;
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            // Bounds decide where the drawable paints, so they cover the whole bitmap before
            // drawing, and the drawable keeps them afterwards.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bmp;
        }
    }
    public static void getColorFromImage(Bitmap bitmap, ColorExtractionListener listener) {
        // generate with a listener computes the palette in the background, so this method returns
        // before any colour is known.
        Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {
                try {

                    // -1 is 0xFFFFFFFF, opaque white, and is each getter's default, so it marks a
                    // missing swatch. The muted swatches are tried first, then the vibrant ones,
                    // and the first one found wins. If none is found, white is reported.
                    int catchColor = -1;
                    if (catchColor == -1) {
                        catchColor = palette.getMutedColor(-1);
                    }
                    if (catchColor == -1) {
                        catchColor = palette.getLightMutedColor(-1);
                    }
                    if (catchColor == -1) {
                        catchColor = palette.getDarkMutedColor(-1);
                    }
                    if (catchColor == -1) {
                        catchColor = palette.getMutedColor(-1);
                    }

                    if (catchColor == -1) {
                        catchColor = palette.getLightVibrantColor(-1);
                    }
                    if (catchColor == -1) {
                        catchColor = palette.getVibrantColor(-1);
                    }
                    if (catchColor == -1) {
                        catchColor = palette.getDarkVibrantColor(-1);
                    }
                    // Masking drops the alpha so that exactly six digits come out: 0xFF336699
                    // gives "#336699" and picHex "#99336699".
                    String colorHex = String.format("#%06X", 0xFFFFFF & catchColor);
                    String picHex = colorHex.replace("#", "#99");
                    if (listener != null) {
                        Log.i("ImageUtil","colorHex:"+colorHex);
                        int picColor = Color.parseColor(picHex);
                        listener.onColorExtracted(catchColor, picColor);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    public static int get50Color(int color) {
        // 0x80 is 128 of 255, about half: 0xFF123456 becomes "#80123456", so any alpha in the
        // input is replaced, not scaled.
        String colorHex = String.format("#%06X", 0xFFFFFF & color);
        String picHex = colorHex.replace("#", "#80");
        return Color.parseColor(picHex);
    }

    public static int get30Color(int color) {
        String colorHex = String.format("#%06X", 0xFFFFFF & color);
        String picHex = colorHex.replace("#", "#66");
        return Color.parseColor(picHex);
    }

    public static int get40Color(int color) {
        String colorHex = String.format("#%06X", 0xFFFFFF & color);
        String picHex = colorHex.replace("#", "#66");
        return Color.parseColor(picHex);
    }


    public static int getColorWithAlpha(Context context, int bgColor,float alpha) {
        // bgColor is a colour resource id, resolved through ContextCompat, not a colour value.
        int color = ContextCompat.getColor(context, bgColor);
        // alpha is a 0–1 fraction. For 0.5f, 0.5 × 255 = 127.5, and the cast truncates it to 127.
        return Color.argb((int)(alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
    }
    public static String getColorHex(int catchColor) {
        return String.format("#%06X", 0xFFFFFF & catchColor);
    }
    public static GradientDrawable initDrawables(int[] colors, GradientDrawable.Orientation orientation){
        return new GradientDrawable(orientation, colors);
    }
    public static GradientDrawable getGradientDrawable(int radius,int bgColor){
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(radius); //设置角落的半径
        gradientDrawable.setColor(bgColor);  //设置颜色
        return gradientDrawable;
    }

    public static Drawable getGradientDrawable2(int[] colors,GradientDrawable.Orientation orientation){
        GradientDrawable d=new GradientDrawable(orientation, colors);
        d.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // The values are x/y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, so the top corners stay square and the bottom ones get a 12 px
        // radius.
        d.setCornerRadii(new float[]{0, 0, 0, 0, 12, 12, 12, 12});
        return d;
    }
    public static GradientDrawable getGradientDrawable(int[] colors) {
        // RIGHT_LEFT puts colors[0] at the right edge and the last colour at the left.
        return new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors);
    }
}
