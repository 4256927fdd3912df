package com.selnolia.kkbox.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Blurred header backgrounds of the playlist and artist screens.
 */
public class PlaylistImageUtil {

    /** Loads url into target, blurred, fading in; a null or empty url clears the target. */
    public static void loadVagueBg(Context context, String url, ImageView target) {
        if (context == null || target == null) {
            return;
        }
        Glide.with(context)
                .load(url)
                .transform(new BlurTransformation(25, 3))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(target);
    }
}
