/*
 * Shows a list of tracks as rows, each with an index, a cover, a name and artist line, a
 * horizontal strip of album labels and a more button, and tints the row of the playing track.
 * Player state goes in through setPlayState, which takes the track id from the playing music and
 * hands it to setCurrentPlayItem. That method finds the row with getPlayingPosition, stores it in
 * selectPosition and redraws only the old and new rows. onBindViewHolder then picks colors by
 * comparing each position to selectPosition, so the tint follows selectPosition and is never
 * stored in the views.
 */
package com.selnolia.sonymusic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.sonymusic.R;
import com.selnolia.sonymusic.base.SonyBaseRecyclerAdapter;
import com.selnolia.sonymusic.utils.SonyStyleExtKt;
import com.selnolia.sonymusiclibrary.bean.SonyTrackBean;
import com.zalnorel.mylibrary.utils.DensityUtil;

import java.util.ArrayList;

public class SonyTrackAdapter extends SonyBaseRecyclerAdapter<SonyTrackBean, SonyTrackAdapter.ViewHolder> {
    /**
     * Zero means the default item_sony_track layout is inflated; any other value is used as the
     * layout resource for every row.
     */
    private int layoutId = 0;
    private Context mContext;
    /**
     * Both selection fields use -1 for no selection; selectTrackId is only set when the track is
     * found, so it can still hold an old id after selectPosition goes back to -1.
     */
    private int selectTrackId = -1;
    private int selectPosition = -1;
    private boolean isAllFavorite = false;
    /**
     * Chooses the row variant in onBindViewHolder: 4 shows the index and hides the label strip and
     * more button, 0 hides the index and pads the row, any other value shows the index unless
     * isAllFavorite is set. The plain constructor leaves it at 0.
     */
    private int type;

    public SonyTrackAdapter(Context context) {
        this.mContext = context;
    }

    public SonyTrackAdapter(Context context, boolean isAllFavorite) {
        this.mContext = context;
        this.isAllFavorite = isAllFavorite;
        // Type is set to 1 here even when isAllFavorite is false.
        type = 1;
        this.layoutId = R.layout.item_sony_track_all_favorite;
    }

    public void setLayoutId(int layoutId){
        this.layoutId = layoutId;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Clears the selection and redraws the row that was tinted, so no row keeps the playing
     * colors.
     */
    public void refreshInit() {
        selectTrackId = -1;
        // The old position is copied before the field is reset, because notifyItemChanged rebinds
        // with the current field value, which must already be -1.
        int selectPosition = -1;
        if (this.selectPosition != -1) {
            selectPosition = this.selectPosition;
        }
        this.selectPosition = -1;
        if (selectPosition != -1) {
            notifyItemChanged(selectPosition);
        }
    }

    public void setPlayState(MusicState musicState) {
        try {
            if (getItemCount() == 0) {
                return;
            }
            if (musicState == null) {
                return;
            }
            Music playingMusic = musicState.getPlayingMusic();
            if (playingMusic == null) {
                return;
            }
            // A missing or empty id stops here; an id that is not a number makes parseInt throw,
            // which the catch below only logs.
            String sonyMusicId = playingMusic.getSonyMusicId();
            if (TextUtils.isEmpty(sonyMusicId)) {
                return;
            }
            setCurrentPlayItem(Integer.parseInt(sonyMusicId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCurrentPlayItem(int trackId) {
        // Skips the redraw when the same track is already shown; if the last search found nothing,
        // the same id is searched again.
        if (trackId == selectTrackId && this.selectPosition != -1) {
            return;
        }
        int selectPosition = -1;
        if (this.selectPosition != -1) {
            selectPosition = this.selectPosition;
        }
        // Example: the old row is 3 and the track is found at 7, so rows 3 and 7 are both redrawn
        // and selectTrackId takes the new id. If the track is not in the list, only row 3 is
        // redrawn and nothing stays tinted.
        this.selectPosition = getPlayingPosition(trackId);
        if (selectPosition != -1) {
            notifyItemChanged(selectPosition);
        }
        if (this.selectPosition != -1) {
            notifyItemChanged(this.selectPosition);
            selectTrackId = trackId;
        }
    }

    /**
     * Linear scan that returns the first row whose id matches, or -1 when no row matches.
     */
    public int getPlayingPosition(int trackId) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).getId() == trackId) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if(layoutId == 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_sony_track, parent, false);
        }else{
            view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        try {
            // The visibility and padding set in each branch are not reset by the other branches,
            // so each row keeps its look only because type does not change between binds.
            if(type == 4){
                holder.recyclerIcon.setVisibility(View.GONE);
                holder.ivMore.setVisibility(View.GONE);
                holder.tvIndex.setVisibility(View.VISIBLE);
            }else if(type == 0){
                holder.tvIndex.setVisibility(View.GONE);
                holder.rLayout.setPadding(DensityUtil.dp2px(mContext,15),0,0,0);
            }else {
                holder.tvIndex.setVisibility(isAllFavorite ? View.GONE : View.VISIBLE);
            }
            SonyTrackBean item = getItem(position);
            holder.tvIndex.setText(String.valueOf(position + 1));
            holder.trackName.setText(item.getName());
            holder.trackInfo.setText(item.getArtist());
            String icon = item.getIcon();
            // Falls back to the album's normal icon when the track has no icon of its own.
            if (TextUtils.isEmpty(icon) && item.getAlbum() != null && item.getAlbum().getIcons() != null) {
                icon = item.getAlbum().getIcons().getNormal();
            }
            // With no icon, the null load shows the placeholder in place of a recycled row's cover.
            Glide.with(mContext)
                    .load(TextUtils.isEmpty(icon) ? null : icon)
                    .centerCrop()
                    .placeholder(SonyStyleExtKt.getStyleDrawableResId(mContext,R.attr.play_img_track_default_icon))
                    .into(holder.image);

            // The nested label list is given its adapter and horizontal layout manager once per
            // holder, and reused each time the holder is rebound.
            SonyAlbumIconAdapter albumIconAdapter = (SonyAlbumIconAdapter) holder.recyclerIcon.getAdapter();
            if (albumIconAdapter == null) {
                albumIconAdapter = new SonyAlbumIconAdapter(mContext);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                holder.recyclerIcon.setLayoutManager(layoutManager);
                holder.recyclerIcon.setAdapter(albumIconAdapter);
            }
            if (item.getAlbum() != null) {
                albumIconAdapter.setList(item.getAlbum().getLabelList());
            } else {
                // An empty list clears labels left behind by the track this recycled holder showed
                // before.
                albumIconAdapter.setList(new ArrayList<>());
            }

            // The listener captures the item and position as they were at bind time.
            holder.ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreListener != null) {
                        moreListener.itemMore(item, position);
                    }
                }
            });
            // The all-favorite rows take their colors and menu icon from ThemeManager, while the
            // other rows read style attributes; in both cases the playing row uses a single
            // highlight color for all its text.
            if (isAllFavorite) {
                holder.trackName.setTextColor(ThemeManager.getInstance()
                        .getColor(mContext,
                                selectPosition == position ? R.attr.play_main_color : R.attr.play_item_title_color));
                holder.trackInfo.setTextColor(ThemeManager.getInstance()
                        .getColor(mContext,
                                selectPosition == position ? R.attr.play_main_color : R.attr.play_item_subtitle_color));
                holder.tvIndex.setTextColor(ThemeManager.getInstance()
                        .getColor(mContext,
                                selectPosition == position ? R.attr.play_main_color : R.attr.play_item_title_color));
                holder.ivMore.setImageResource(ThemeManager.getInstance().getResourceId(mContext, R.attr.play_st_menu));
            }else {
                holder.trackName.setTextColor(selectPosition == position ? SonyStyleExtKt.getStyleColor(mContext, R.attr.rb_playing_music_color):
                        SonyStyleExtKt.getStyleColor(mContext, R.attr.play_color));
                holder.trackInfo.setTextColor(selectPosition == position ? SonyStyleExtKt.getStyleColor(mContext, R.attr.rb_playing_music_color):
                        SonyStyleExtKt.getStyleColor(mContext, R.attr.sony_sub_text_color));
                holder.tvIndex.setTextColor(selectPosition == position ? SonyStyleExtKt.getStyleColor(mContext, R.attr.rb_playing_music_color):
                        SonyStyleExtKt.getStyleColor(mContext, R.attr.sony_sub_text_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Holds the row views found by id once when the holder is created, so binding does not look
     * them up again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvIndex;
        private RoundedImageView image;
        private RelativeLayout rlPlaying;
        private ImageView playing;
        private TextView trackName;
        private TextView trackInfo;
        private ImageView ivLike;
        private ImageView ivMore;

        private RecyclerView recyclerIcon;
        private RelativeLayout rLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvIndex = itemView.findViewById(R.id.tv_index);
            image = itemView.findViewById(R.id.image);
            rlPlaying = itemView.findViewById(R.id.rl_playing);
            playing = itemView.findViewById(R.id.playing);
            trackName = itemView.findViewById(R.id.track_name);
            trackInfo = itemView.findViewById(R.id.track_info);
            ivLike = itemView.findViewById(R.id.iv_like);
            ivMore = itemView.findViewById(R.id.iv_more);

            recyclerIcon = itemView.findViewById(R.id.recycler_icon);
            rLayout = itemView.findViewById(R.id.r_layout);
        }
    }
}
