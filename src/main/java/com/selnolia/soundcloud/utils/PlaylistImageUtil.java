/*
 * Loads artwork into ImageViews with Glide and falls back step by step when a load fails. The
 * order is playlist or track artwork, then the artwork of a playlist's first track fetched through
 * SoundCloudApi, then the owner's avatar, then a placeholder. The loadVagueBg methods run the same
 * chain with a blur and a cross-fade for backgrounds, and end at a blurred gradient drawable. Each
 * step starts from the previous step's Glide failure callback or Retrofit callback, so every
 * method returns at once and results arrive later in the given view. Separate helpers refresh the
 * login token and forward a token to SoundCloudPlayApi.
 */
package com.selnolia.soundcloud.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.zalnorel.mylibrary.image.GlideApp;
import com.selnolia.soundcloud.R;
import com.selnolia.soundcloudapi.SoundUserManager;
import com.selnolia.soundcloudapi.api.SoundCloudApi;
import com.selnolia.soundcloudapi.api.SoundCloudAuthApi;
import com.selnolia.soundcloudapi.api.SoundCloudPlayApi;
import com.selnolia.soundcloudapi.bean.SoundBaseBean;
import com.selnolia.soundcloudapi.bean.SoundLoginInfo;
import com.selnolia.soundcloudapi.bean.SoundPlaylistInfo;
import com.selnolia.soundcloudapi.bean.SoundTrackInfo;
import com.selnolia.soundcloudapi.bean.SoundTrackQuery;

import jp.wasabeef.glide.transformations.BlurTransformation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no state; every method is static and works only on the context, data and view it is given.
 */
public class PlaylistImageUtil {

    /**
     * 设置playlist image
     */
    public static void setImageForPlaylist(final Context context,
                                           final SoundPlaylistInfo info,
                                           final ImageView iv) {
        try {
            // The artwork URL is rewritten by getNewImageUrl before loading. The try only catches
            // errors thrown while starting the request; later load failures arrive in
            // onLoadFailed.
            Glide.with(context)
                    .load(SoundCloudApi.getNewImageUrl(info.getArtworkUrl()))
                    .placeholder(R.drawable.sound_placeholder)
                    .centerInside()
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e,
                                                    Object model,
                                                    Target<Drawable> target,
                                                    boolean isFirstResource) {
                            // On failure, the playlist's id and its owner's avatar are passed to
                            // getPlayListTracks, which tries the first track's artwork and then
                            // the avatar. Returning false leaves Glide's own failure handling for
                            // iv in place.
                            getPlayListTracks(context, info.getId() + "", info.getUser().getAvatarUrl(), iv);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource,
                                                       Object model,
                                                       Target<Drawable> target,
                                                       DataSource dataSource,
                                                       boolean isFirstResource) {
                            // Returning false lets Glide set the loaded drawable on iv as usual.
                            return false;
                        }
                    })
                    .into(iv);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same chain as setImageForPlaylist, but it starts from a track's artwork; on failure the
     * track's id is used for the playlist-tracks query, with the track owner's avatar as the last
     * step.
     */
    public static void setImageForPlaylist2(final Context context,
                                            final SoundTrackInfo info,
                                            final ImageView iv) {
        try {
            Glide.with(context)
                    .load(SoundCloudApi.getNewImageUrl(info.getArtworkUrl()))
                    .placeholder(R.drawable.sound_placeholder)
                    .centerInside()
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e,
                                                    Object model,
                                                    Target<Drawable> target,
                                                    boolean isFirstResource) {
                            getPlayListTracks(context, info.getId() + "", info.getUser().getAvatarUrl(), iv);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource,
                                                       Object model,
                                                       Target<Drawable> target,
                                                       DataSource dataSource,
                                                       boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(iv);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fetches the tracks of the playlist identified by uid asynchronously. It shows the first
     * track's artwork, or the avatar when there are no tracks or the request fails.
     */
    public static void getPlayListTracks(Context context, String uid, String avator, ImageView iv) {
        try {
            SoundCloudApi
                    .getInstance(context)
                    .getPlaylistTracks(uid)
                    .enqueue(new Callback<SoundTrackQuery>() {
                        @Override
                        public void onResponse(Call<SoundTrackQuery> call, Response<SoundTrackQuery> response) {
                            SoundTrackQuery bean = response.body();
                            // Retrofit gives a null body for a non-2xx response, so server errors
                            // also end in the avatar branch.
                            if (bean != null && bean.getCollection().size() != 0) {
                                setImageForTrackInfo(context, bean.getCollection().get(0),iv);

                            } else {
                                setImageForUserInfo(context, avator, iv);
                            }
                        }

                        @Override
                        public void onFailure(Call<SoundTrackQuery> call, Throwable t) {
                            setImageForUserInfo(context, avator, iv);
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 设置歌曲图片 (Track info)，加载失败时使用用户头像
     */
    public static void setImageForTrackInfo(final Context context,
                                            final SoundTrackInfo info,
                                            final ImageView iv) {
        try {
            // Second step of the chain: if this artwork fails, only the avatar remains.
            String uri = SoundCloudApi.getNewImageUrl(info.getArtworkUrl());
            Glide.with(context)
                    .load(uri)
                    .centerInside()
                    .placeholder(R.drawable.sound_placeholder)
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e,
                                                    Object model,
                                                    Target<Drawable> target,
                                                    boolean isFirstResource) {
                            // The avatar is the last step; this callback runs outside the try. It is
                            // posted: Glide throws on a load into iv started inside this callback.
                            iv.post(() -> setImageForUserInfo(context, info.getUser().getAvatarUrl(), iv));
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource,
                                                       Object model,
                                                       Target<Drawable> target,
                                                       DataSource dataSource,
                                                       boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(iv);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Last step of the chain: the avatar URL is rewritten too, and the placeholder is also the
     * error image, so a failed load ends on the placeholder instead of starting another step.
     */
    public static void setImageForUserInfo(final Context context, String uri, final ImageView iv) {
        try {
            Glide.with(context)
                    .load(SoundCloudApi.getNewImageUrl(uri))
                    .placeholder(R.drawable.sound_placeholder)
                    .centerInside()
                    .error(R.drawable.sound_placeholder)
                    .into(iv);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取最新的token
     */
    public static void reFreshToken(final Context context, final OnGetNewestTokenListener listener) {
        // Requests a new token. A non-null body is saved through SoundUserManager before onSuccess
        // fires. A null body or a network failure calls onFailure, and a null listener is allowed
        // in every branch.
        SoundCloudAuthApi.getInstance(context)
                .reFreshToken()
                .enqueue(new Callback<SoundLoginInfo>() {
                    @Override
                    public void onResponse(Call<SoundLoginInfo> call, Response<SoundLoginInfo> response) {
                        SoundLoginInfo info = response.body();
                        if (info != null) {
                            SoundUserManager.getInstance(context).saveLoginToken(info);
                            if (listener != null) listener.onSuccess();
                        } else {
                            if (listener != null) listener.onFailure();
                        }
                    }

                    @Override
                    public void onFailure(Call<SoundLoginInfo> call, Throwable t) {
                        if (listener != null) listener.onFailure();
                    }
                });
    }

    /**
     * 加载模糊背景
     */
    public static void loadVagueBg(Context context,
                                   final ImageView imageView,
                                   final SoundPlaylistInfo info) {
        try {
            // The same BlurTransformation(15, 50) and cross-fade are used at every step of this
            // chain, so the fallback images look alike.
            String newImageUrl = SoundCloudApi.getNewImageUrl(info.getArtworkUrl());
            GlideApp.with(context)
                    .load(newImageUrl)
                    .transform(new BlurTransformation(15, 50))
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e,
                                                    Object model,
                                                    Target<Drawable> target,
                                                    boolean isFirstResource) {
                            // Failure passes the playlist id and owner avatar to loadVagueBg2,
                            // which tries the first track's artwork and then the avatar.
                            loadVagueBg2(context, info.getId() + "", info.getUser().getAvatarUrl(), imageView);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource,
                                                       Object model,
                                                       Target<Drawable> target,
                                                       DataSource dataSource,
                                                       boolean isFirstResource) {
                            return false;
                        }
                    })
                    .transition(DrawableTransitionOptions.with(getDrawableCrossFadeFactory()))
                    .into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 若专辑圖片為空 獲取歌曲圖片
     */
    public static void loadVagueBg2(final Context context,
                                    String uid,
                                    final String avatar,
                                    final ImageView iv) {
        try {
            // Same decision as getPlayListTracks: the first track's artwork when the body holds
            // tracks, and the avatar for a null body, an empty collection or a failed request.
            SoundCloudApi.getInstance(context)
                    .getPlaylistTracks(uid)
                    .enqueue(new Callback<SoundTrackQuery>() {
                        @Override
                        public void onResponse(Call<SoundTrackQuery> call, Response<SoundTrackQuery> response) {
                            SoundTrackQuery query = response.body();
                            if (query != null && query.getCollection().size() != 0) {
                                loadVagueBg3(context, query.getCollection().get(0), iv);

                            } else {
                                loadVagueBg4(context, avatar, iv);
                            }
                        }

                        @Override
                        public void onFailure(Call<SoundTrackQuery> call, Throwable t) {
                            loadVagueBg4(context, avatar, iv);
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 若歌曲圖片為空 獲取用戶圖片
     */
    public static void loadVagueBg3(Context context,
                                    final SoundTrackInfo info,
                                    final ImageView iv) {
        try {
            // Third step of the blurred chain; its failure goes to loadVagueBg4 with the track
            // owner's avatar.
            String uri = SoundCloudApi.getNewImageUrl(info.getArtworkUrl());
            GlideApp.with(context)
                    .load(uri)
                    .transform(new BlurTransformation(15, 50))
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e,
                                                    Object model,
                                                    Target<Drawable> target,
                                                    boolean isFirstResource) {
                            // Deferred with post for the same reason as in setImageForTrackInfo:
                            // the new load into iv starts only after this callback returns.
                            iv.post(() -> loadVagueBg4(context, info.getUser().getAvatarUrl(), iv));
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource,
                                                       Object model,
                                                       Target<Drawable> target,
                                                       DataSource dataSource,
                                                       boolean isFirstResource) {
                            return false;
                        }
                    })
                    .transition(DrawableTransitionOptions.with(getDrawableCrossFadeFactory()))
                    .into(iv);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 加載背景用戶圖片
     */
    public static void loadVagueBg4(Context context, String avatar, final ImageView iv) {
        try {
            // Final step of the blurred chain. The avatar is loaded as given, without
            // getNewImageUrl, and Glide switches to the blurred gradient drawable if that load
            // fails, so no further step follows.
            GlideApp.with(context)
                    .load(avatar)
                    .transform(new BlurTransformation(15, 50))
                    .error(GlideApp.with(context).load(R.drawable.gradient_sound_bg).transform(new BlurTransformation(15, 50))
                    .transition(DrawableTransitionOptions.with(getDrawableCrossFadeFactory())))
                    .transition(DrawableTransitionOptions.with(getDrawableCrossFadeFactory()))
                    .into(iv);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 加載模糊背景
     */
    public static void loadVagueBg(Context glide,
                                   final int default_img,
                                   final ImageView imageView,
                                   String uri) {
        // Standalone blurred load of uri, with the default_img resource as the blurred error
        // image. Unlike the other methods, it has no try block, so errors thrown while starting
        // the request reach the caller.
        GlideApp.with(glide)
                .load(uri)
                .transform(new BlurTransformation(15, 50))
                .error(GlideApp.with(glide)
                        .load(default_img)
                        .transform(new BlurTransformation(15, 50))
                        .transition(DrawableTransitionOptions.with(getDrawableCrossFadeFactory())))
                .transition(DrawableTransitionOptions.with(getDrawableCrossFadeFactory()))
                .into(imageView);
    }

    /**
     * 图片加载淡入淡出效果
     */
    public static DrawableCrossFadeFactory getDrawableCrossFadeFactory() {
        // Same 1000 ms cross-fade as ImageUtils; each call builds a new factory.
        return new DrawableCrossFadeFactory.Builder(1000).setCrossFadeEnabled(true).build();
    }

    /**
     * 保存登录的token信息
     */
    public static void saveLoginInfo(Context context, SoundLoginInfo token) {
        // A null token is ignored. Otherwise the token is sent to SoundCloudPlayApi, and both
        // callbacks are empty, so the caller never learns the outcome.
        if (token == null) return;
        SoundCloudPlayApi.getInstance(context)
                .loginMusicServicePlatform(token)
                .enqueue(new Callback<SoundBaseBean>() {
                    @Override
                    public void onResponse(Call<SoundBaseBean> call, Response<SoundBaseBean> response) {
                    }

                    @Override
                    public void onFailure(Call<SoundBaseBean> call, Throwable t) {
                    }
                });
    }

    /**
     * token过期之后获取最新的token
     */
    public interface OnGetNewestTokenListener {
        /**
         * For each request, reFreshToken calls exactly one of these on a non-null listener;
         * onSuccess comes only after the new token has been saved.
         */
        void onSuccess();
        void onFailure();
    }
}
