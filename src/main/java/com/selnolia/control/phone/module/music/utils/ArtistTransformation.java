/*
 * Glide transformation for artist images: it center-crops to the requested size and paints the
 * img_music_detail_shade drawable over the whole result.
 */
package com.selnolia.control.phone.module.music.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.selnolia.control.phone.R;

import java.security.MessageDigest;

public class ArtistTransformation extends BitmapTransformation {

    /**
     * Used only to load the shade drawable. The context passed in is kept as given, not reduced to
     * the application context.
     */
    private Context context;

    public ArtistTransformation(Context context) {
        this.context = context;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Drawable drawable = context.getResources().getDrawable(R.drawable.img_music_detail_shade,null);
        // Bounds use the cropped output size, so the shade covers the whole output.
        drawable.setBounds(0,0, bitmap.getWidth(), bitmap.getHeight());
        Canvas canvas = new Canvas(bitmap);
        // Drawing on the cropped bitmap changes it in place, so the method returns the same object
        // that centerCrop produced.
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key is the class name alone, so all instances share cache entries; the output
        // depends only on the source image and the requested size.
        messageDigest.update((getClass().getName()).getBytes());
    }
}
