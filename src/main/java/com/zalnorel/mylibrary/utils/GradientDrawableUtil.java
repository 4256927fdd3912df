/*
 * Builds rounded GradientDrawable backgrounds whose corner radius comes from a dimension resource:
 * either a two-colour gradient, or one built from hex colour strings in a chosen direction.
 */
package com.zalnorel.mylibrary.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.zalnorel.mylibrary.R;

public class GradientDrawableUtil {

    public static GradientDrawable createRoundedGradientDrawable(Context mContext, int startColor, int endColor) {
        // RIGHT_LEFT places startColor at the right edge and endColor at the left.
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.RIGHT_LEFT,
                new int[]{startColor, endColor} // 渐变颜色数组
        );
        int dpRadius = mContext.getResources().getDimensionPixelSize(R.dimen.d_5dp);
        gradientDrawable.setCornerRadius(dpRadius);
        return gradientDrawable;
    }

    public static GradientDrawable createRainbowDrawable(Context mContext, String[] colors, GradientDrawable.Orientation type) {

        // A gradient needs two colours, so a single colour is duplicated into a solid fill:
        // {"#FF0000"} becomes red to red. Color.parseColor throws IllegalArgumentException for an
        // unparseable string, and nothing here catches it.
        int[] colorArray = new int[colors.length == 1 ? 2 : colors.length];
        for (int i = 0; i < colors.length; i++) {
            colorArray[i] = Color.parseColor(colors[i]);
        }

        if (colors.length == 1) {
            colorArray[1] = colorArray[0];
        }

        GradientDrawable gradientDrawable = new GradientDrawable(
                type,
                colorArray
        );
        // Reads the sw_5dp dimension rather than d_5dp; getDimensionPixelSize rounds it to whole
        // pixels.
        int dpRadius = mContext.getResources().getDimensionPixelSize(R.dimen.sw_5dp);
        gradientDrawable.setCornerRadius(dpRadius);
        return gradientDrawable;
    }


}
