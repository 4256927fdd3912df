/*
 * Builds REST URLs for cover art and user avatars, and loads images into an ImageView through
 * Glide. Each URL carries the user name, token, salt, version, client and format from
 * ApiConfig.get(). These values are read on every call, so a config change applies to the next
 * request. loadCoverArt and getCoverArtUrl target the same endpoint, but only loadCoverArt adds a
 * size of 300. loadVagueBg blurs any image URL and falls back to a blurred local background. Both
 * of its requests use the one-second cross-fade from getDrawableCrossFadeFactory.
 */
package com.selnolia.navidrome_music.utils;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.zalnorel.mylibrary.image.GlideApp;
import com.selnolia.navidrome_music.R;
import com.selnolia.navidrome_musicapi.help.ApiConfig;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ImageUtils {
    
    /**
     * 加载封面图片
     * @param coverArt 封面ID
     * @param imageView 目标ImageView
     * @param placeholder 占位图资源ID
     */
    public static void loadCoverArt(String coverArt, ImageView imageView, int placeholder) {
        // A null or empty id, or a null view, returns at once and leaves the view showing whatever
        // it had.
        if (coverArt == null || coverArt.isEmpty() || imageView == null) {
            return;
        }
        try {
            
            String uname = ApiConfig.get().userName;
            String token = ApiConfig.get().t;
            String salt = ApiConfig.get().s;
            String version = ApiConfig.get().version;
            String client = ApiConfig.get().control;
            String format = ApiConfig.get().format;
            // With base B and id al-1 this gives B/rest/getCoverArt?id=al-1&u=...&f=...&size=300,
            // with the credentials in the query string.
            String url = String.format("%s/rest/getCoverArt?id=%s&u=%s&t=%s&s=%s&v=%s&c=%s&f=%s&size=300", ApiConfig.get().url, coverArt, uname, token, salt, version, client, format);
            Log.d("23331", "loadCoverArt: "+coverArt);
            // The placeholder image is set before the request so a reused view does not keep
            // showing the previous cover while the new one loads.
            imageView.setImageResource(placeholder);
            // The request is tied to the view's context, so Glide follows that context's
            // lifecycle. One resource serves both while loading and on failure.
            Glide.with(imageView.getContext())
                    .load(url)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(imageView);
        } catch (Exception e) {
            // If ApiConfig or Glide throws, the exception is only printed and no image request is
            // made.
            e.printStackTrace();
        }
    }
    /**
     * 获取封面图片
     */
    public static String getCoverArtUrl(String coverArt) {
        // Returns an empty string instead of null, so callers can pass the result on without a
        // null check.
        if (coverArt == null || coverArt.isEmpty()) {
            return "";
        }
        String uname = ApiConfig.get().userName;
        String token = ApiConfig.get().t;
        String salt = ApiConfig.get().s;
        String version = ApiConfig.get().version;
        String client = ApiConfig.get().control;
        String format = ApiConfig.get().format;
        // Same endpoint and parameters as loadCoverArt, but without the size parameter.
        return String.format("%s/rest/getCoverArt?id=%s&u=%s&t=%s&s=%s&v=%s&c=%s&f=%s", ApiConfig.get().url, coverArt, uname, token, salt, version, client, format);
    }

    /**
     * 获取用户头像地址
     */
    public static String getAvatar(String username) {
        if (username == null || username.isEmpty()) {
            return "";
        }
        String uname = ApiConfig.get().userName;
        String token = ApiConfig.get().t;
        String salt = ApiConfig.get().s;
        String version = ApiConfig.get().version;
        String client = ApiConfig.get().control;
        String format = ApiConfig.get().format;
        // The username parameter names whose avatar is fetched. The u parameter is always the
        // logged-in account from ApiConfig, which signs the request.
        return String.format("%s/rest/getAvatar?username=%s&u=%s&t=%s&s=%s&v=%s&c=%s&f=%s", ApiConfig.get().url, username, uname, token, salt, version, client, format);
    }

    /**
     * Blurs the image at url with radius 15 and sampling 50 before showing it in iv.
     */
    public static void loadVagueBg(Context context, String url, ImageView iv){
        try {
            // The empty-track image is set at once to clear the old background. Glide then shows
            // img_track_bg until the load finishes.
            iv.setImageResource(R.drawable.navidrome_empty_track);
            // If url fails to load, the error request shows img_track_bg with the same blur and
            // fade, so a failure still looks like a blurred background.
            GlideApp.with(context)
                    .load(url)
                    .transform(new BlurTransformation(15, 50))// 创建模糊效果
                    .placeholder(R.drawable.img_track_bg)
                    .error(GlideApp.with(context)
                            .load(R.drawable.img_track_bg)
                            .transform(new BlurTransformation(15, 50))// 创建模糊效果
                            .transition(DrawableTransitionOptions.with(getDrawableCrossFadeFactory())))
                    .transition(DrawableTransitionOptions.with(getDrawableCrossFadeFactory()))
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The Builder takes 1000 ms as the fade length. Cross-fade makes the old drawable fade out
     * while the new one fades in. Each call builds a new factory.
     */
    public static DrawableCrossFadeFactory getDrawableCrossFadeFactory() {
        return new DrawableCrossFadeFactory
                .Builder(1000)
                .setCrossFadeEnabled(true).build();
    }
    
}
