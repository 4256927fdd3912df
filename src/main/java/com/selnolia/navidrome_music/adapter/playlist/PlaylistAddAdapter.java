/*
 * Feeds the playlist picker list shown in a dialog, inflating the dialog playlist row. Position 0
 * is always drawn as a create-playlist entry with a themed icon and fixed text. Every later
 * position shows a playlist's name and a cover loaded by id through ImageUtils. deletePlaylist
 * removes one playlist by id from the base adapter's list with a single-item removal notification.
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

public class PlaylistAddAdapter extends BaseRecyclerAdapter<PlaylistsBean.PlaylistBean, PlaylistAddAdapter.PlaylistViewHolder> {

    private Context mContext;

    public PlaylistAddAdapter(Context context) {
        mContext = context;
    }

    @Override
    public PlaylistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlaylistViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_navidrome_dialog_playlist, parent, false));
    }

    @Override
    public void onBindViewHolder(PlaylistViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The item at position 0 is fetched as well, but none of its fields are shown, so whatever
        // entry sits in the first slot is not displayed.
        PlaylistsBean.PlaylistBean playlistBean = getItem(position);
        // the first row is the "create playlist" entry
        if (position == 0) {
            holder.iv_image.setImageResource(ThemeManager.getInstance().getResourceId(mContext,R.attr.play_add_to_playlist));
            holder.tv_name.setText(R.string.create_playlist);
        } else {
            holder.tv_name.setText(playlistBean.getName());
            int resourceId = ThemeManager.getInstance().getResourceId(mContext, R.attr.navidrome_my_collection_playlist);
            ImageUtils.loadCoverArt(playlistBean.getId(), holder.iv_image, resourceId);
        }
    }

    public void deletePlaylist(String playlistId) {
        List<PlaylistsBean.PlaylistBean> list = getList();
        // List indices match adapter positions here, including the index-0 slot drawn as the
        // create row, so notifyItemRemoved(i) refers to the same row that was removed. Only the
        // first match is removed.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(playlistId)) {
                list.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        setListWithoutRefresh(list);
    }

    public static class PlaylistViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;
        TextView tv_name;
        TextView tv_count;

        public PlaylistViewHolder(View itemView) {
            super(itemView);
            iv_image = itemView.findViewById(R.id.iv_image);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_count = itemView.findViewById(R.id.tv_count);
        }
    }
}
