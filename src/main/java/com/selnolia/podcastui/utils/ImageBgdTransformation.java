/*
 * A Glide transformation that center-crops an image to the requested size, shrinks it, hands it to
 * Toolc.blurBitmap, then paints a translucent black fill over the result. The fixed shade and
 * vacuity values drive both the effect and the disk cache key.
 */
package com.selnolia.podcastui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

import org.garrotec.tool.Toolc;

public class ImageBgdTransformation extends BitmapTransformation {
    private Context context;
    private int shade = 50;
    private int vacuity = 100;

    public ImageBgdTransformation(Context context) {
        this.context = context;
    }


    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return transform(TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight), shade, vacuity);
    }

    private Bitmap transform(Bitmap source, int shade, int vacuity) {

        Bitmap bitmap = source;
        if (vacuity > 0) {
            // With vacuity 100, res = 1 - 0.9 = 0.1, so a 1000x500 crop shrinks to 100x50, and rds
            // = ceil(100 / 4) = 25.
            float res = 1.0f - 0.9f * vacuity / 100f;
            Bitmap bgd = Bitmap.createScaledBitmap(bitmap,
                    Math.round(bitmap.getWidth() * res),
                    Math.round(bitmap.getHeight() * res), false);
            float rds = (float) Math.ceil(vacuity / 4.0f);
            bitmap = Toolc.blurBitmap(context, bgd, rds);
        }
        if (shade > 0) {
            Canvas canvas = new Canvas(bitmap);
            // Alpha is shade * 255 / 100 in integer math: 50 gives 127, about half-opaque black
            // painted over the bitmap.
            canvas.drawARGB(shade * 255 / 100, 0, 0, 0);
        }
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Both parameters go into the key (class name followed by "50100"), so changing either
        // stops old cached results from being reused.
        messageDigest.update((getClass().getName() + shade + vacuity)
                .getBytes());
    }
}
