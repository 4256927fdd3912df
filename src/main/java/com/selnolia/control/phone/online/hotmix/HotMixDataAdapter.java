/*
 * Adapter for radio items that shows each item's icon, name and favorite flag and marks at most
 * one row as playing. currentPosition and currentState hold that row and its last playback state,
 * with -1 meaning none. setPlayState and setMusicNull update them and rebind only the affected
 * rows, and onBindViewHolder reads them to show or animate the indicator. Items are matched to
 * playing music and to favorite updates by id, compared as strings.
 */
package com.selnolia.control.phone.online.hotmix;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.hotmix.bean.HotMixData;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class HotMixDataAdapter extends BaseRecyclerAdapter<HotMixData, HotMixDataAdapter.HotMixDataViewHolder> {

    /**
     * Row index of the playing item, or -1. setPlayState and setMusicNull keep it in step with
     * currentState.
     */
    private int currentPosition = -1;
    private int currentState = -1;

    /**
     * Finds the row by id, sets its flag and rebinds it. An id not in the list changes nothing.
     */
    public void setItemFavorite(int id, boolean isFavorite) {
        int position = findMusicPosition(String.valueOf(id));
        if (position != -1) {
            getItem(position).setIsFavorite(isFavorite);
            notifyItemChanged(position);
        }
    }

    /**
     * A null state or null playing music returns without touching the indicator, and music not in
     * this list clears it. If the music is on the same row as before, the row is rebound only when
     * the state number changed. A different row moves the marker: with row 3 marked and new music
     * at row 5, both rows are rebound so 3 loses the indicator and 5 gains it. Exceptions are
     * logged.
     */
    public void setPlayState(MusicState musicState) {
        if (musicState == null) {
            return;
        }
        try {
            Music music = musicState.getPlayingMusic();
            if (music == null) {
                return;
            }
            int musicPosition = findMusicPosition(String.valueOf(music.getId()));
            if (musicPosition == -1) {
                currentState = -1;
                int position = currentPosition;
                currentPosition = -1;
                notifyItemChanged(position);
                return;
            }
            if (musicPosition == currentPosition) {
                if (musicState.getState() != currentState) {
                    currentState = musicState.getState();
                    notifyItemChanged(currentPosition);
                }
            } else {
                currentState = musicState.getState();
                int lastPosition = currentPosition;
                currentPosition = musicPosition;
                notifyItemChanged(lastPosition);
                notifyItemChanged(currentPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the playing marker unconditionally and rebinds the row that held it.
     */
    public void setMusicNull() {
        currentState = -1;
        int position = currentPosition;
        currentPosition = -1;
        notifyItemChanged(position);
    }

    /**
     * Compares ids as strings, so callers pass any id through String.valueOf and share one scan.
     * Returns the first match, or -1 if there is none.
     */
    public int findMusicPosition(String itemId) {
        for (int i = 0; i < getItemCount(); i++) {
            HotMixData music = getItem(i);
            if (TextUtils.equals(itemId, String.valueOf(music.getId()))) {
                return i;
            }
        }
        return -1;
    }

    private OnItemMoreListener moreListener;

    public void setMoreListener(OnItemMoreListener moreListener) {
        this.moreListener = moreListener;
    }

    @Override
    public HotMixDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hotmix_data_item, parent, false);
        return new HotMixDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HotMixDataViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        HotMixData item = getItem(position);
        holder.tvName.setText(item.getName());
        Glide.with(holder.ivIcon.getContext())
                .load(item.getIcon())
                .placeholder(TextUtils.equals(item.getType(), "bbc") ? R.drawable.placeholder_bbc : R.drawable.hotmix_placeholder_dark)
                .error(TextUtils.equals(item.getType(), "bbc") ? R.drawable.placeholder_bbc : R.drawable.hotmix_placeholder_dark)
                .centerCrop()
                .into(holder.ivIcon);
        holder.ivFavorite.setSelected(item.isIsFavorite());

        // The listener is replaced on every bind and captures this bind's position, which the
        // caller receives along with the item.
        holder.ivFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreListener != null) {
                    moreListener.onItemMoreClick(item, position);
                }
            }
        });
        // Only the marked row shows the indicator. Its background must be an AnimationDrawable,
        // which runs for state 1, 2 or 3 and is stopped for any other state.
        if (position == currentPosition) {
            holder.playingLayout.setVisibility(View.VISIBLE);
            holder.playing.setVisibility(View.VISIBLE);
            AnimationDrawable d = (AnimationDrawable) holder.playing.getBackground();
            if (isPlayingOrPreparing(currentState)) {
                d.start();
            } else {
                d.stop();
            }
        } else {
            // Hides the indicator on recycled views that once showed it, so it does not appear on
            // other rows.
            holder.playingLayout.setVisibility(View.GONE);
            holder.playing.clearAnimation();
            holder.playing.setVisibility(View.GONE);
        }
    }

    private boolean isPlayingOrPreparing(int state) {
        return state == 1 || state == 2 || state == 3;
    }

    public static class HotMixDataViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView ivIcon;
        private TextView tvName;
        private ImageView ivFavorite;

        private RelativeLayout playingLayout;
        private ImageView playing;

        public HotMixDataViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            ivFavorite = itemView.findViewById(R.id.iv_favorite);
            playingLayout = itemView.findViewById(R.id.playingLayout);
            playing = itemView.findViewById(R.id.playing);
        }
    }

    public interface OnItemMoreListener {
        void onItemMoreClick(HotMixData item, int position);
    }
}
