/*
 * Loads artwork into an ImageView through a fallback chain, and refreshes the SoundCloud login
 * token. For a playlist, a failed artwork load triggers a request for the playlist's tracks. The
 * first track's artwork is tried next, then that track's user avatar. If the track list is empty
 * or the request fails, the given avatar is shown with a themed placeholder. Glide listeners
 * return false so the target still gets Glide's normal failure handling, and Retrofit calls are
 * enqueued, so later steps run from asynchronous callbacks. Token refresh chains three network
 * calls: platform login info, the auth refresh, then sending the new login back to the platform.
 */
package com.selnolia.soundcloud;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.soundcloudapi.SoundUserManager;
import com.selnolia.soundcloudapi.api.SoundCloudApi;
import com.selnolia.soundcloudapi.api.SoundCloudAuthApi;
import com.selnolia.soundcloudapi.api.SoundCloudPlayApi;
import com.selnolia.soundcloudapi.bean.SoundBaseBean;
import com.selnolia.soundcloudapi.bean.SoundLoginInfo;
import com.selnolia.soundcloudapi.bean.SoundMusicServerLoginInfo;
import com.selnolia.soundcloudapi.bean.SoundPlaylistInfo;
import com.selnolia.soundcloudapi.bean.SoundTrackInfo;
import com.selnolia.soundcloudapi.bean.SoundTrackQuery;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlaylistImageUtil {


    /**
     * The try covers only building and starting the request; the listener's code runs later,
     * outside it.
     */
    public static void setImageForPlaylist(Context context, SoundPlaylistInfo playlistInfo, ImageView iv) {
        try {
            RequestBuilder<Drawable> errorBuild = Glide.with(context).load(SoundCloudApi.getNewImageUrl(playlistInfo.getArtworkUrl())).centerInside();
            errorBuild.addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // getPlayListTracks only enqueues a network call, so the next Glide load into
                    // iv starts from the Retrofit callback, not inside this failing request's
                    // callback.
                    getPlayListTracks(context, playlistInfo.getId() + "", playlistInfo.getUser().getAvatarUrl(), iv);
                    // Returning false lets Glide go on to notify the target of the failure as
                    // usual.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }

            }).into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the same chain as setImageForPlaylist, starting from a SoundTrackInfo: its artwork
     * first, then the id and user avatar it passes to getPlayListTracks.
     */
    public static void setImageForPlaylist2(Context context, SoundTrackInfo playlistInfo, ImageView iv) {
        try {
            RequestBuilder<Drawable> errorBuild = Glide.with(context).load(SoundCloudApi.getNewImageUrl(playlistInfo.getArtworkUrl())).centerInside();
            errorBuild.addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    getPlayListTracks(context, playlistInfo.getId() + "", playlistInfo.getUser().getAvatarUrl(), iv);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }

            }).into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first returned track is used, so the order of the response decides the picture. An
     * empty body or collection, or a failed request, shows avatarUrl instead.
     */
    public static void getPlayListTracks(Context context, String playlistId, String avatarUrl, ImageView iv) {
        try {
            Call<SoundTrackQuery> call = SoundCloudApi.getInstance(context).getPlaylistTracks(playlistId);
            call.enqueue(new Callback<SoundTrackQuery>() {
                @Override
                public void onResponse(Call<SoundTrackQuery> call, Response<SoundTrackQuery> response) {
                    SoundTrackQuery trackQuery = response.body();
                    // A null body also covers error responses, since Retrofit gives no body for
                    // them.
                    if (trackQuery != null && trackQuery.getCollection().size() != 0) {
                        setImageForTrackInfo(context, trackQuery.getCollection().get(0), iv);
                    } else {
                        setImageForUserInfo(context, avatarUrl, iv);
                    }
                }

                @Override
                public void onFailure(Call<SoundTrackQuery> call, Throwable t) {
                    setImageForUserInfo(context, avatarUrl, iv);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Track artwork first. If that fails, the track's user avatar, posted to iv: Glide throws on a
     * load started into the same view inside the failing request's own callback.
     */
    public static void setImageForTrackInfo(Context context, SoundTrackInfo trackInfo, ImageView iv) {
        try {
            String url = SoundCloudApi.getNewImageUrl(trackInfo.getArtworkUrl());
            RequestBuilder<Drawable> errorBuild = Glide.with(context).load(url).centerInside();
            errorBuild.addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    iv.post(() -> setImageForUserInfo(context, trackInfo.getUser().getAvatarUrl(), iv));
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }

            }).into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The same themed placeholder resource is used while loading and on error, so a null or
     * failing URL still ends with that image. This is the last step of the chain, and it adds no
     * listener.
     */
    public static void setImageForUserInfo(Context context, String imageUrl, ImageView iv) {
        try {
            RequestBuilder<Drawable> errorBuild = Glide.with(context).load(SoundCloudApi.getNewImageUrl(imageUrl)).placeholder(ThemeManager.getInstance().getResourceId(context, R.attr.play_sound_placeholder)).centerInside().error(ThemeManager.getInstance().getResourceId(context, R.attr.play_sound_placeholder));
            errorBuild.into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Steps run in order: fetch login info from the music platform, save it, refresh it with the
     * auth API, save the refreshed token, notify the listener, then send the refreshed login
     * through saveLoginInfo.
     */
    public static void reFreshToken(Context context, OnGetNewestTokenListener onGetNewestTokenListener) {
        SoundCloudPlayApi.getInstance(context).getMusicServicePlatformLoginInfo(false).enqueue(new Callback<SoundMusicServerLoginInfo>() {
            @Override
            public void onResponse(Call<SoundMusicServerLoginInfo> call, Response<SoundMusicServerLoginInfo> response) {
                SoundMusicServerLoginInfo soundMusicServerLoginInfo = response.body();
                // Only a status of 200 with non-null data moves on to saving and the auth refresh.
                if (soundMusicServerLoginInfo != null && soundMusicServerLoginInfo.getStatus() == 200) {
                    SoundLoginInfo soundLoginInfo = soundMusicServerLoginInfo.getData();
                    if (soundLoginInfo != null) {
                        // Saved before the refresh call is made, so the stored token is replaced
                        // even if the refresh then fails.
                        SoundUserManager.getInstance(context).saveLoginToken(soundLoginInfo);
                        SoundCloudAuthApi.getInstance(context).reFreshToken().enqueue(new Callback<SoundLoginInfo>() {
                            @Override
                            public void onResponse(Call<SoundLoginInfo> call, Response<SoundLoginInfo> response) {
                                SoundLoginInfo soundLoginInfo = response.body();
                                if (soundLoginInfo != null) {
                                    SoundUserManager.getInstance(context).saveLoginToken(soundLoginInfo);
                                    if (onGetNewestTokenListener != null) {
                                        // onSuccess runs before saveLoginInfo starts, so the
                                        // caller goes on without waiting for the platform update,
                                        // whose result is not reported.
                                        onGetNewestTokenListener.onSuccess();
                                    }
                                    saveLoginInfo(context, soundLoginInfo);
                                } else {
                                    if (onGetNewestTokenListener != null) {
                                        onGetNewestTokenListener.onFailure();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<SoundLoginInfo> call, Throwable t) {
                                if (onGetNewestTokenListener != null) {
                                    onGetNewestTokenListener.onFailure();
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<SoundMusicServerLoginInfo> call, Throwable t) {
                if (onGetNewestTokenListener != null) {
                    onGetNewestTokenListener.onFailure();
                }
            }
        });
    }

    /**
     * Sends the login info to the music platform. A null argument sends nothing, and both
     * callbacks ignore the outcome.
     */
    public static void saveLoginInfo(Context context, SoundLoginInfo soundLoginInfo) {
        if (soundLoginInfo != null) {
            SoundCloudPlayApi.getInstance(context).loginMusicServicePlatform(soundLoginInfo).enqueue(new Callback<SoundBaseBean>() {
                @Override
                public void onResponse(Call<SoundBaseBean> call, Response<SoundBaseBean> response) {

                }

                @Override
                public void onFailure(Call<SoundBaseBean> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Callback for reFreshToken; the listener passed in may be null, and each method is called
     * from a Retrofit callback.
     */
    public interface OnGetNewestTokenListener {
        void onSuccess();

        void onFailure();
    }
}
