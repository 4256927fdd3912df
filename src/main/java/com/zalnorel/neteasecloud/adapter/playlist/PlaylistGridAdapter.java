/*
 * Displays playlists in a grid whose item layout and extra text depend on the type code given at
 * construction, and lets callers edit the shown list in place. updatePlaylist, addPlaylist and
 * deletePlaylist work on the list from getList, matching entries by id where needed. Each sends a
 * notify for just the affected position instead of a full refresh. Binding fills name, cover and
 * play count, and adds a track-count line only for types 2 and 3.
 */
package com.zalnorel.neteasecloud.adapter.playlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.neteaseapi.bean.Playlist;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.aurumix.util.NumberUtil;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PlaylistGridAdapter extends BaseRecyclerAdapter<Playlist, PlaylistGridAdapter.PlaylistGridViewHolder> {

    /**
     * Replaces only the first entry with an equal id and redraws just that position; if no id
     * matches, nothing changes.
     */
    public void updatePlaylist(Playlist playlist) {
        List<Playlist> list = getList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(playlist.getId())) {
                list.set(i, playlist);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Inserting at index 0 pushes every existing item down by one, which notifyItemInserted(0)
     * reports; for example, a list of three becomes four, with the old first item now at position
     * 1.
     */
    public void addPlaylist(Playlist playlist) {
        List<Playlist> list = getList();
        list.add(0, playlist);
        setListWithoutRefresh(list);
        notifyItemInserted(0);
    }

    public void deletePlaylist(Playlist playlist) {
        List<Playlist> list = getList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(playlist.getId())) {
                list.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        // Called whether or not a match was removed, after notifyItemRemoved has reported the
        // single removed position.
        setListWithoutRefresh(list);
    }


    /**
     * Leaves fromFavor false, so types 2 and 3 use the regular user layout.
     */
    public PlaylistGridAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    // selects the item layout and which extra fields are shown
    private int type;

    private Context context;
    private boolean fromFavor = false;

    public PlaylistGridAdapter(Context context, int type, boolean fromFavor) {
        this.context = context;
        this.type = type;
        this.fromFavor = fromFavor;
    }

    @Override
    public PlaylistGridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = -1;
        // Types 0 and 4 share the recommend layout and type 1 uses the square layout. Types 2 and
        // 3 use the user layout, which fromFavor swaps for its favourite variant.
        if (this.type == 0 || this.type == 4) {
            layoutId = R.layout.netease_item_playlist_grid_recommend;
        } else if (this.type == 1) {
            layoutId = R.layout.netease_item_playlist_grid_square;
        } else if (this.type == 2 || this.type == 3) {
            if (fromFavor) {
                layoutId = R.layout.netease_item_playlist_favorite_grid_user;
            } else {
                layoutId = R.layout.netease_item_playlist_grid_user;
            }
        }
        return new PlaylistGridViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(PlaylistGridViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Playlist playlist = getItem(position);
        holder.name.setText(playlist.getName());
        long playCount = playlist.getPlayCount();
        // Counts of zero or less hide the label; positive counts are formatted by NumberUtil for
        // the context.
        if (playCount > 0) {
            holder.playCount.setVisibility(View.VISIBLE);
            holder.playCount.setText(NumberUtil.getAudioPlayCount(context, playCount));
        } else {
            holder.playCount.setVisibility(View.GONE);
        }
        GlideApp.with(context).load(playlist.getCoverImgUrl()).placeholder(R.drawable.wyy_img_placeholder).into(holder.coverImage);
        if (type == 0 || type == 2 || type == 3) {
            holder.play.setVisibility(View.GONE);
            holder.play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            holder.play.setVisibility(View.GONE);
        }

        if (type == 2 || type == 3) {
            holder.info.setVisibility(View.VISIBLE);
            // Type 2 shows only the track count. Type 3 also appends the creator's nickname after
            // a full-width comma, unless the nickname is null or empty, in which case it shows the
            // same text as type 2.
            if (type == 2) {
                holder.info.setText(String.format(context.getString(R.string.netease_track_count), playlist.getTrackCount()));
            } else {
                String nickName = playlist.getCreatorNickName();
                if (TextUtils.isEmpty(nickName)) {
                    holder.info.setText(String.format(context.getString(R.string.netease_track_count), playlist.getTrackCount()));
                } else {
                    holder.info.setText(String.format("%s，%s", String.format(context.getString(R.string.netease_track_count), playlist.getTrackCount()), nickName));
                }
            }
        } else {
            holder.info.setVisibility(View.GONE);
        }
    }

    static class PlaylistGridViewHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private TextView playCount;
        private ImageView coverImage;
        private View play;
        private TextView info;

        public PlaylistGridViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.title);
            playCount = view.findViewById(R.id.playCount);
            coverImage = view.findViewById(R.id.coverImage);
            play = view.findViewById(R.id.play);
            info = view.findViewById(R.id.info);
        }
    }
}
