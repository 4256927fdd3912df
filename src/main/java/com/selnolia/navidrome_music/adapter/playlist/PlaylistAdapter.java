/*
 * Feeds a RecyclerView grid of playlists, reusing the album grid row layout. Each bind shows the
 * playlist name, hides the second text line, and loads cover art for the playlist id through
 * ImageUtils with a themed resource. deletePlaylist removes one entry by id from the base
 * adapter's list, notifies RecyclerView of that single removal, then hands the list back to the
 * base class.
 */
package com.selnolia.navidrome_music.adapter.playlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.navidrome_music.R;
import com.selnolia.navidrome_music.utils.ImageUtils;
import com.selnolia.navidrome_musicapi.bean.PlaylistsBean;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PlaylistAdapter extends BaseRecyclerAdapter<PlaylistsBean.PlaylistBean, PlaylistAdapter.PlaylistViewHolder> {

    private Context mContext;

    public PlaylistAdapter(Context context) {
        mContext = context;
    }

    @Override
    public PlaylistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlaylistViewHolder(LayoutInflater.from(mContext).inflate(R.layout.navidrome_item_favor_album_grid_v2, parent, false));
    }

    @Override
    public void onBindViewHolder(PlaylistViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PlaylistsBean.PlaylistBean playlistBean = getItem(position);
        holder.title.setText(playlistBean.getName());
        // Playlists do not fill the layout's info line, so it is hidden. It is set on every bind
        // and never made visible here, so recycled rows stay consistent.
        holder.info.setVisibility(View.GONE);
        int resourceId = ThemeManager.getInstance().getResourceId(mContext, R.attr.navidrome_my_collection_playlist);
        ImageUtils.loadCoverArt(playlistBean.getId(), holder.coverImage,resourceId);
    }

    public void deletePlaylist(String playlistId) {
        List<PlaylistsBean.PlaylistBean> list = getList();
        // A linear scan stops at the first item whose id equals playlistId. A null or unknown id
        // matches nothing, so no row is removed or notified, although the list is still handed
        // back below.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(playlistId)) {
                list.remove(i);
                // Notifying only position i lets RecyclerView animate the single removal instead
                // of redrawing every row. The call comes after list.remove, so the item count
                // already matches.
                notifyItemRemoved(i);
                break;
            }
        }
        setListWithoutRefresh(list);
    }

    public static class PlaylistViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView title;
        TextView info;

        public PlaylistViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.coverImage);
            title = itemView.findViewById(R.id.title);
            info = itemView.findViewById(R.id.info);
        }
    }
}
