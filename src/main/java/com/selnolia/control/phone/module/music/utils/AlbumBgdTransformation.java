/*
 * Glide transformation that turns album art into a dim, blurred background. transform center-crops
 * the image to the target size, shrinks it, blurs it through Toolc and paints translucent black
 * over it. The shade and vacuity fields drive both the image work and the disk cache key.
 */
package com.selnolia.control.phone.module.music.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

import org.garrotec.tool.Toolc;

public class AlbumBgdTransformation extends BitmapTransformation {

    private Context context;
    /**
     * Darkness of the overlay as a percentage from 0 to 100; 0 skips the overlay.
     */
    private int shade = 50;
    /**
     * Blur strength as a percentage; 0 skips both the shrinking and the blur.
     */
    private int vacuity = 100;

    public AlbumBgdTransformation(Context context) {
        // Keeps the application context, so a cached transformation does not hold on to an
        // Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return transform(bitmap, shade, vacuity);
    }

    private Bitmap transform(Bitmap bitmap, int shade, int vacuity){
        // （缩小后模糊）
        if (vacuity > 0){
            // vacuity 100 gives scale 0.1, so a 1080×1080 crop becomes 108×108 and is blurred with
            // radius ceil(100/4) = 25. The returned bitmap keeps the reduced size.
            float scale = 1.0F - 0.9F * (float)vacuity / 100.0F;
            Bitmap smallBitmap = Bitmap.createScaledBitmap(bitmap, Math.round((float)bitmap.getWidth() * scale), Math.round((float)bitmap.getHeight() * scale), false);
            bitmap = Toolc.blurBitmap(context, smallBitmap, (float)Math.ceil((double)((float)vacuity / 4.0F)));
        }
        // （蒙层）
        if (shade > 0){
            Canvas canvas = new Canvas(bitmap);
            // Integer math: shade 50 gives alpha 127, and the black fill covers the whole bitmap.
            int alpha = shade * 255 / 100;
            canvas.drawARGB(alpha, 0, 0, 0);
        }
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Both settings go into the key, so results made with different shade or vacuity never
        // share a cache entry.
        messageDigest.update((getClass().getName() + shade + vacuity).getBytes());
    }
}
