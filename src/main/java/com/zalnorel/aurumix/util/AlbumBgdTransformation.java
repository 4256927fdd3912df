/*
 * Glide transformation that turns a source bitmap into a background image. The public transform
 * center-crops it to the requested size and calls the private overload. That overload shrinks the
 * bitmap by a factor tied to vacuity, passes it to Toolc.blurBitmap with a radius also taken from
 * vacuity, and fills the result with an r, g, b color whose alpha comes from shade. All five
 * settings are fixed at construction and feed the disk cache key.
 */
package com.zalnorel.aurumix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

import org.garrotec.tool.Toolc;

public class AlbumBgdTransformation extends BitmapTransformation {
    /**
     * Only the application context is kept, so the transformation holds no reference to the
     * Context passed in.
     */
    private final Context context;
    // 0-100
    private int shade = 50;
    // 0-100
    private int vacuity = 100;
    // overlay color components
    private int r=0, g=0, b=0;

    public AlbumBgdTransformation(Context context) {
        this.context = context.getApplicationContext();
    }

    public AlbumBgdTransformation(Context context, int shade, int vacuity, int r, int g, int b) {
        this.context = context.getApplicationContext();
        this.shade = shade;
        this.vacuity = vacuity;
        this.r = r;
        this.g = g;
        this.b = b;
    }

    /**
     * On any exception this returns the original, uncropped input rather than a partial result.
     */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if(toTransform == null || toTransform.isRecycled()){
            return toTransform;
        }
        Bitmap bitmap = null;
        try {
            bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
            bitmap = transform(bitmap);
        } catch (Exception e) {
            return toTransform;
        }
        return bitmap;
    }

    private Bitmap transform(Bitmap bitmap){
        // Vacuity 100 gives 1 - 0.9 = 0.1, so a 1080x1080 crop becomes 108x108 with radius 25;
        // vacuity 0 keeps full size with radius 0.
        float zoomScale = 1f - (0.9f * vacuity)/100;
        float blurRadius = vacuity / 4.0f;
        int width = Math.round(bitmap.getWidth() * zoomScale);
        int height = Math.round(bitmap.getHeight() * zoomScale);
        Bitmap scale = Bitmap.createScaledBitmap(bitmap, width, height, false);
        Bitmap blurBitmap = Toolc.blurBitmap(context, scale, (float)Math.ceil(blurRadius));

        Canvas canvas = new Canvas(blurBitmap);
        // Shade percent to alpha: 50 gives 12750 / 100 = 127.
        canvas.drawARGB(shade * 255 / 100, r, g, b);
        return blurBitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Shade and vacuity are joined with no separator: 50 and 100 give "...50100,0,0,0".
        String key = getClass().getName() + shade + vacuity + "," + r + "," + g + "," + b;
        messageDigest.update(key.getBytes());
    }
}
