package com.zalnorel.plexmusic.image;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnorel.plexapi.PlexServerApi;
import com.zalnorel.plexapi.config.PlexConfig;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Loads Plex pictures. A thumb is a path on the user's Plex server; it is loaded from the saved
 * server address with the token as X-Plex-Token.
 */
public class GlideUtils {

    /** The full address of a thumb path; a thumb that is already a full address stays as it is. */
    public static String getLoadImageUrl(Context context, String thumb) {
        if (TextUtils.isEmpty(thumb) || thumb.startsWith("http")) {
            return thumb;
        }
        String token = PlexServerApi.getToken(context);
        return PlexConfig.getServerAddress(context) + thumb
                + (thumb.contains("?") ? "&" : "?") + "X-Plex-Token=" + token;
    }

    public static void loadImageByCache(Context context, String thumb, int placeholder, ImageView imageView) {
        Glide.with(context)
                .load(getLoadImageUrl(context, thumb))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    public static void loadImageByCache(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void loadBlurImageByCache(Context context, String thumb, ImageView imageView) {
        Glide.with(context)
                .load(getLoadImageUrl(context, thumb))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new BlurTransformation(25, 3))
                .into(imageView);
    }

    public static void loadBlurImageByCache(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).transform(new BlurTransformation(25, 3)).into(imageView);
    }
}
