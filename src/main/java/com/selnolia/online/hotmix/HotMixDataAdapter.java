/*
 * Adapter for the hot-mix radio list: it binds each HotMixData's name, icon and favorite flag, and
 * shows a playing indicator on the one row that matches current playback. Playback is tracked as a
 * row index and a state number; setPlayState and setMusicNull update them and notify the affected
 * rows, and onBindViewHolder reads them to show the indicator and start or stop its frame
 * animation. Favorite clicks and the menu key both go to the OnItemMoreListener, and
 * setItemFavorite applies the result by id.
 */
package com.selnolia.online.hotmix;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.online.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.online.hotmix.bean.HotMixData;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class HotMixDataAdapter extends BaseRecyclerAdapter<HotMixData, HotMixDataAdapter.HotMixDataViewHolder> {
    private OnItemMoreListener moreListener;
    /**
     * Row showing the playing indicator, or -1 for none.
     */
    private int currentPosition = -1;
    /**
     * State number last taken from a MusicState, or -1 after the marker has been cleared.
     */
    private int currentState = -1;

    /**
     * Looks the row up by the id as a string; an id not in the list is ignored, otherwise the
     * item's flag is set and only that row rebinds.
     */
    public void setItemFavorite(int id, boolean isFavorite) {
        int position = findMusicPosition(String.valueOf(id));
        if (position != -1) {
            getItem(position).setIsFavorite(isFavorite);
            notifyItemChanged(position);
        }
    }

    /**
     * Moves the playing marker to the row whose id matches the playing music. If the row is
     * unchanged, only a different state number triggers a rebind; if it moved, both the old and
     * new rows rebind. A null state or no playing music leaves everything as is. Example: marker
     * on row 2, music found at row 5, so currentPosition becomes 5 and rows 2 and 5 are notified.
     */
    public void setPlayState(MusicState musicState) {
        if (musicState == null) {
            return;
        }
        try {
            Music playingMusic = musicState.getPlayingMusic();
            if (playingMusic == null) {
                return;
            }
            String id = String.valueOf(playingMusic.getId());
            int position = findMusicPosition(id);
            // Playing music that is not in this list clears the marker and state and rebinds the
            // old row; currentPosition then equals position (-1), so the check below takes the
            // same-row branch.
            if (position == -1) {
                currentState = -1;
                int old = currentPosition;
                currentPosition = -1;
                notifyItemChanged(old);
            }
            if (position == currentPosition) {
                if (musicState.getState() != currentState) {
                    currentState = musicState.getState();
                    notifyItemChanged(currentPosition);
                }
            } else {
                currentState = musicState.getState();
                int old = currentPosition;
                currentPosition = position;
                notifyItemChanged(old);
                notifyItemChanged(currentPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the marker without needing a MusicState, rebinding the row that showed it.
     */
    public void setMusicNull() {
        currentState = -1;
        int old = currentPosition;
        currentPosition = -1;
        notifyItemChanged(old);
    }

    /**
     * Compares ids as strings and returns the first matching index or -1; setItemFavorite and
     * setPlayState both locate rows through it.
     */
    public int findMusicPosition(String id) {
        for (int i = 0; i < getItemCount(); i++) {
            String itemId = String.valueOf(getItem(i).getId());
            if (TextUtils.equals(id, itemId)) {
                return i;
            }
        }
        return -1;
    }

    public void setMoreListener(OnItemMoreListener listener) {
        moreListener = listener;
    }

    @Override
    public HotMixDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hotmix_data_item, parent, false);
        return new HotMixDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HotMixDataViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        HotMixData data = getItem(position);
        holder.tvName.setText(data.getName());
        Glide.with(holder.ivIcon.getContext()).load(data.getIcon())
                .placeholder(R.drawable.hotmix_placeholder_dark).error(R.drawable.hotmix_placeholder_dark)
                .centerCrop().into(holder.ivIcon);

        // The icon's selected state mirrors the item's flag, so the rebind from setItemFavorite
        // updates the icon.
        holder.ivFavorite.setSelected(data.isIsFavorite());
        holder.ivFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreListener != null) {
                    moreListener.onItemMoreClick(data, position);
                }
            }
        });
        // The menu key on a focused row acts like clicking the favorite icon; only the menu key's
        // down event is consumed, and every other key passes through.
        holder.itemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                    if (moreListener != null) {
                        moreListener.onItemMoreClick(data, position);
                    }
                    return true;
                }
                return false;
            }
        });

        // Only the marked row shows the indicator; its background must be an AnimationDrawable for
        // this cast, and the frames run while the state is 1, 2 or 3 and stay stopped for any
        // other value.
        if (position == currentPosition) {
            holder.playingLayout.setVisibility(View.VISIBLE);
            holder.playing.setVisibility(View.VISIBLE);
            AnimationDrawable a = (AnimationDrawable) holder.playing.getBackground();
            if (isPlayingOrPreparing(currentState)) {
                a.start();
            } else {
                a.stop();
            }
        } else {
            // Unmarked rows hide the indicator so a recycled view does not carry it over from an
            // earlier binding.
            holder.playingLayout.setVisibility(View.GONE);
            holder.playing.clearAnimation();
            holder.playing.setVisibility(View.GONE);
        }
    }

    /**
     * State values 1, 2 and 3 count as animated; anything else, including the -1 sentinel, does
     * not.
     */
    private boolean isPlayingOrPreparing(int state) {
        return state == 1 || state == 2 || state == 3;
    }

    /**
     * Receives the bound item and the position it was bound at.
     */
    public interface OnItemMoreListener {
        void onItemMoreClick(HotMixData data, int position);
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
}
