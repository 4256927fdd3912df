package com.selnolia.soundcloud.adapter;

import android.content.Context;

import com.selnolia.soundcloud.fragment.SoundPlaylistFragment;
import com.selnolia.soundcloud.interfaces.OnPadListener;
import com.selnolia.soundcloudapi.bean.SoundTrackInfo;
import com.zalnorel.mylibrary.tool.OrientationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The playlist rows of the SoundCloud lists (liked, own, a user's and found playlists): the rows
 * of SoundAddPlaylistAdapter, a tap opening the playlist.
 */
public class SoundPlaylistAdapter extends SoundAddPlaylistAdapter {
    private OnPadListener padListener;

    public SoundPlaylistAdapter(Context context, List<SoundTrackInfo> data) {
        super(context, data);
    }

    /**
     * The favourites' sections: no list yet (setList fills it), every row marked liked or not.
     */
    public SoundPlaylistAdapter(Context context, boolean isAllLike) {
        super(context, new ArrayList<>());
        setAllLike(isAllLike);
    }

    /**
     * On a tablet (landscape) a tap hands the playlist's page to this listener, as SoundTrackAdapter does.
     */
    public void setPadListener(OnPadListener padListener) {
        this.padListener = padListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SoundTrackInfo info = getItem(position);
        if (padListener != null && !OrientationUtil.getOrientation()) {
            holder.itemView.setOnClickListener(v -> padListener.toFragment(
                    SoundPlaylistFragment.newInstance(9, "", info.getId() + "", false)));
        }
    }
}
