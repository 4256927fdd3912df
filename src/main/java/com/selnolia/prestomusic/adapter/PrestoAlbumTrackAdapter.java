/*
 * Lists the tracks of one work with title, duration, an optional artist line, a more icon and a
 * playing indicator, and draws unavailable tracks at half opacity. Playback is tracked through
 * playTrackId, its cached row playIndex, and playState. setPlayTrackId and setPlayState refresh
 * only the rows whose look changes, not the whole list. removeByTrackId and removeItem delete rows
 * with an item-removed notification.
 */
package com.selnolia.prestomusic.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.utils.ScreenUtils;
import com.selnolia.prestoapi.bean.PrestoTrack;
import com.selnolia.prestomusic.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PrestoAlbumTrackAdapter extends BaseRecyclerAdapter<PrestoTrack, PrestoAlbumTrackAdapter.ViewHolder> {

    /**
     * Shared by every row: the more icon's visibility, and one artist line that is hidden when the
     * artist is empty.
     */
    private boolean isShowMore = false;
    private String artist = "";

    public void setArtist(String artist) {
        this.artist = artist;
    }


    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    /**
     * Finds the first row with a matching track id; with no match the index stays -1, which
     * removeItem ignores.
     */
    public void removeByTrackId(String trackId) {
        int index = -1;
        for (int i = 0; i < getItemCount(); i++) {
            if (TextUtils.equals(trackId, getItem(i).getTrackID())) {
                index = i;
                break;
            }
        }
        removeItem(index);
    }

    public void removeItem(int index) {
        // Indexes outside 0 to count minus one are ignored, so a track that is not found causes no
        // exception.
        if ((index > -1) && (index < getItemCount())) {
            getList().remove(index);
            notifyItemRemoved(index);
        }
    }

    private String playTrackId = "";
    /**
     * Row of playTrackId as of the last id change, or -1 when no row matches; it is used to
     * refresh the old row when playback moves.
     */
    private int playIndex = -1;
    private int playState = -1;

    public void setPlayTrackId(String id) {
        if (TextUtils.equals(playTrackId, id)) {
            return;
        }
        playTrackId = id;

        int index = getIndexByTrackId();
        // Both the new and the previous playing rows are refreshed, so the indicator moves; for
        // example, moving from row 2 to row 5 notifies rows 5 and 2.
        int lastPlayIndex = playIndex;
        playIndex = index;
        if (index != -1) {
            notifyItemChanged(index);
        }
        if (lastPlayIndex != -1) {
            notifyItemChanged(lastPlayIndex);
        }
    }

    public void setPlayState(int state) {
        if (playState == state) {
            return;
        }
        playState = state;
        // Only the playing row shows the state, so just that row is rebound.
        if (playIndex != -1) {
            notifyItemChanged(playIndex);
        }
    }

    public int getIndexByTrackId() {
        for (int i = 0; i < getItemCount(); i++) {
            if (TextUtils.equals(getItem(i).getTrackID(), playTrackId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PrestoTrack item = getItem(position);
        holder.tvName.setText(item.getTrackTitle());
        holder.tvTime.setText(item.getDuration());
        holder.ivMore.setVisibility(isShowMore ? View.VISIBLE : View.GONE);

        if(TextUtils.isEmpty(artist)){
            holder.tvArtist.setVisibility(View.GONE);
        }else {
            holder.tvArtist.setVisibility(View.VISIBLE);
            holder.tvArtist.setText(artist);
        }
        holder.lLayout.setAlpha(item.isAvailable() ? 1f : 0.5f);

        // A tap on the more icon is passed to the inherited onItemLongClick with this holder.
        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemLongClick(v, holder);
            }
        });
        
        // 设置播放状态UI
        if (TextUtils.equals(item.getTrackID(), playTrackId)) {
            holder.ivPlaying.setVisibility(View.VISIBLE);
            // While the indicator shows, the artist line is indented by 32dp. Other rows reset the
            // padding to zero, because holders are recycled.
            holder.tvArtist.setPadding(ScreenUtils.dp2px(holder.itemView.getContext(),32), 0,0,0);

            // The playing icon's drawable must be an AnimationDrawable, or this cast throws.
            AnimationDrawable animationDrawable = (AnimationDrawable) holder.ivPlaying.getDrawable();
            // 3: playing
            if (playState == 3) {
                animationDrawable.start();
            } else {
                animationDrawable.stop();
            }
        } else {
            holder.ivPlaying.setVisibility(View.GONE);
            holder.ivPlaying.clearAnimation();
            holder.tvArtist.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_presto_album_track, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout lLayout;
        private TextView tvName;
        private TextView tvArtist;
        private TextView tvTime;
        private TextView tvNumber;
        private ImageView ivPlaying;
        private ImageView ivMore;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            lLayout = itemView.findViewById(R.id.l_layout);
            tvName = itemView.findViewById(R.id.tv_name);
            tvArtist = itemView.findViewById(R.id.tv_artist);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvNumber = itemView.findViewById(R.id.tv_number);
            ivPlaying = itemView.findViewById(R.id.iv_playing);
            ivMore = itemView.findViewById(R.id.iv_more);
        }
    }
}
