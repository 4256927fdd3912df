/*
 * Loads an image URL into an ImageView as a blurred background. If the URL fails, it shows a
 * blurred local placeholder resource instead, and either result cross-fades in.
 */
package com.selnolia.prestomusic.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ImageBgUtil {
    /**
     * The main request and the error request use the same blur and fade, so a failed URL still
     * looks the same. Exceptions thrown while building the request are printed and swallowed.
     */
    public static void loadVagueBg(Context context, String url, int placeholder, ImageView iv) {
        try {
            Glide.with(context)
                    .load(url)
                    .transform(new BlurTransformation(15,50))
                    .error(
                            Glide.with(context)
                                    .load(placeholder)
                                    .transform(new BlurTransformation(15,50))
                                    .transition(DrawableTransitionOptions.with(getDrawableCrossFadeFactory()))
                    )
                    .transition(DrawableTransitionOptions.with(getDrawableCrossFadeFactory()))
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds a new factory on each call. 1000 is the fade length in milliseconds, and cross-fade
     * lets the previous drawable fade out as the new one fades in.
     */
    public static DrawableCrossFadeFactory getDrawableCrossFadeFactory() {
        return new DrawableCrossFadeFactory.Builder(1000).setCrossFadeEnabled(true).build();
    }
}
