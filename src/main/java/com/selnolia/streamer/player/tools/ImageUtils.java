/*
 * Loads cover images into ImageViews and picks a placeholder drawable per kind: track, artist or
 * composer, album, and playlist. Track, artist and album covers go through MusicImageLoader with
 * the device, except a track that carries its own album art string, which Glide loads directly.
 * Playlist covers are built as a device URL and loaded with caching turned off.
 */
package com.selnolia.streamer.player.tools;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.image.MusicImageLoader;
import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.selnolia.streamer.player.R;

public class ImageUtils {

    public static void loadTrackCover(Context context, ZcpDevice device, ImageView icon, Music music) {
        // A non-empty album art string wins. Null or empty falls back to fetching by the music
        // through the device.
        if(!TextUtils.isEmpty(music.getAlbumArt())){
            GlideApp.with(context).load(music.getAlbumArt()).placeholder(R.drawable.internal_placeholder_track).error(R.drawable.internal_placeholder_track).into(icon);
        }else{
            MusicImageLoader.create(context, device)
                    .music(music).loadAlbum()
                    .placeholder(R.drawable.internal_placeholder_track)
                    .error(R.drawable.internal_placeholder_track)
                    .into(icon);
        }
    }

    public static void loadArtistCover(Context context, ZcpDevice device, ImageView icon, ArtistInfo artistInfo) {
        // Defaults to the artist image, not the composer one.
        loadArtistCover(context,device,icon,artistInfo,false);
    }
    public static void loadArtistCover(Context context, ZcpDevice device, ImageView icon, ArtistInfo artistInfo, boolean isComposer) {
        if (isComposer) {
            MusicImageLoader.create(context, device)
                    .composer(artistInfo).loadComposer()
                    .placeholder(R.drawable.internal_placeholder_artist)
                    .error(R.drawable.internal_placeholder_artist)
                    .into(icon);
        } else {
            MusicImageLoader.create(context, device)
                    .artist(artistInfo).loadArtist()
                    .placeholder(R.drawable.internal_placeholder_artist)
                    .error(R.drawable.internal_placeholder_artist)
                    .into(icon);
        }
    }

    public static void loadAlbumCover(Context context, ZcpDevice device, ImageView icon, AlbumInfo albumInfo) {

        MusicImageLoader.create(context, device)
                .album(albumInfo).loadAlbum()
                .placeholder(R.drawable.internal_placeholder_album)
                .error(R.drawable.internal_placeholder_album)
                .into(icon);
    }

    public static void loadPlaylistCover(Context context, ZcpDevice device, ImageView icon, SongList songList) {
        String url = "";
        // An id of -100 gets no URL, so an empty string is loaded. Any other id fills the query:
        // id 42 gives id=42 with musicType, type and target all 8, and Utils.toUrl joins the path
        // with the device.
        if (songList.getId() != -100) {
            url = com.zalnorel.mylibrary.tool.Utils.toUrl(device,String.format("/SelnoliaMusicControl/v2/getImage?id=%s&musicType=%s&type=%s&target=%s",
                    songList.getId(), 8, 8, 8));
        }
        GlideApp.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(R.drawable.internal_placeholder_playlist)
                .error(R.drawable.internal_placeholder_playlist)
                .centerCrop()
                .into(icon);
    }
}
