package com.selnolia.soundcloud.adapter;

import android.content.Context;

import com.selnolia.soundcloudapi.bean.SoundTrackInfo;

import java.util.List;

/**
 * The playlist rows of the SoundCloud lists (liked, own, a user's and found playlists): the rows
 * of SoundAddPlaylistAdapter, a tap opening the playlist.
 */
public class SoundPlaylistAdapter extends SoundAddPlaylistAdapter {

    public SoundPlaylistAdapter(Context context, List<SoundTrackInfo> data) {
        super(context, data);
    }
}
