/*
 * Shows a list of tracks in a RecyclerView, with three row styles and a highlight on the row that
 * is playing. The `type` value, set before rows are bound, picks which parts of a row are visible
 * and, together with `isAllFavorite`, which layout is inflated. Playback updates come in through
 * `setPlayState` or `setCurrentPlayItem`. These find the track's row with `getPlayingPosition` and
 * redraw only the old and new highlighted rows. The more-button click is passed to an external
 * `ItemMoreListener`.
 */
package com.selnolia.kkbox.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.kkbox.R;
import com.selnolia.kkbox.base.BaseRecyclerAdapter;
import com.selnolia.kkbox.util.ThemeUtil;
import com.selnolia.kkboxapi.bean.BoxAlbum;
import com.selnolia.kkboxapi.bean.BoxTrack;

public class BoxTrackAdapter extends BaseRecyclerAdapter<BoxTrack, BoxTrackAdapter.ViewHolder> {
    private Context context;
    private ItemMoreListener<BoxTrack> moreListener;
    private int type;
    private BoxAlbum album;
    /**
     * "" means no row is highlighted. It is only set to a non-empty id once that id is found in
     * the list.
     */
    private String selectTrackId = "";
    /**
     * Position of the highlighted row, or -1 when none. `onBindViewHolder` compares each row
     * position against it.
     */
    private int selectPosition = -1;
    private int selectPlayState = -1;
    private boolean isAllFavorite = false;

    public BoxTrackAdapter(Context context) {
        this.context = context;
    }

    public BoxTrackAdapter(Context context, boolean isAllFavorite) {
        this.context = context;
        this.isAllFavorite = isAllFavorite;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAlbum(BoxAlbum album) {
        this.album = album;
    }

    /**
     * Clears the highlight state without notifying rows. Rows already drawn keep their colours
     * until they are bound again.
     */
    public void refreshInit(){
        selectTrackId ="";
        selectPosition =-1;
        selectPlayState =-1;
    }

    public void setPlayState(MusicState state) {
        // Returns early on an empty list, a null state or no playing music, so the highlight is
        // left unchanged.
        if (getItemCount() == 0) {
            return;
        }
        if (state == null) {
            return;
        }
        Music music = state.getPlayingMusic();
        if (music == null) {
            return;
        }
        setCurrentPlayItem(music.getKkBoxMusicId());
    }


    public void setCurrentPlayItem(String selectTrackId) {
        // A repeated call with the same id does nothing. For example, with "a" highlighted at row
        // 2 and "b" at row 5, the call redraws rows 2 and 5 and stores "b".
        if (!TextUtils.equals(selectTrackId, this.selectTrackId)) {
            int lastPlayingPosition = selectPosition;
            selectPosition = getPlayingPosition(selectTrackId);
            if (lastPlayingPosition != -1) {
                notifyItemChanged(lastPlayingPosition);
            }
            if (selectPosition != -1) {
                notifyItemChanged(selectPosition);
                this.selectTrackId = selectTrackId;
            } else {
                // An id that is not in the list is stored as "". A later call with that id is then
                // looked up again, for example after the list has loaded.
                this.selectTrackId = "";
            }
        }
    }


    /**
     * 获取正在播放的歌曲在adapter中的位置
     *
     * @return -1
     * 0-n
     */
    public int getPlayingPosition(String kkBoxMusicId) {
        // Scans the list in order, so when a track id appears twice the first row is returned.
        for (int i = 0; i < getItemCount(); i++) {
            if (TextUtils.equals(getItem(i).getId(), kkBoxMusicId)) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int resId=R.layout.item_box_track;
        // `isAllFavorite` takes precedence over `type`. The `viewType` argument is ignored, so
        // every holder uses the layout chosen by the state at inflation time.
        if(isAllFavorite){
         resId=R.layout.item_box_track_all_favorite;
        }else if(type== 16){
            resId=R.layout.item_box_mood_track;
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(resId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        try {
            // Type 3 shows the index number without a cover, type 4 shows both, and every other
            // type shows the cover plus a margin view instead of the index.
            if (type == 3) {
                holder.tvIndex.setVisibility(View.VISIBLE);
                holder.image.setVisibility(View.GONE);
                holder.viewMargin.setVisibility(View.GONE);
            } else if (type == 4) {
                holder.tvIndex.setVisibility(View.VISIBLE);
                holder.image.setVisibility(View.VISIBLE);
                holder.viewMargin.setVisibility(View.GONE);
            } else {
                holder.tvIndex.setVisibility(View.GONE);
                holder.image.setVisibility(View.VISIBLE);
                holder.viewMargin.setVisibility(View.VISIBLE);
            }
            BoxTrack track = getItem(position);
            holder.trackName.setText(track.getName());
            // Every type except 3 takes the album from each track, which overwrites the adapter's
            // `album` field. Type 3 instead stamps the shared `album` set through `setAlbum` onto
            // every track.
            if (type != 3) {
                album = track.getAlbum();
            } else {
                track.setAlbum(album);
            }
            String img = "";
            // Cleared first because holders are recycled, so a track without an album does not
            // keep the previous row's artist.
            holder.trackInfo.setText("");
            if (album != null) {
                // Uses the first image. An empty image list leaves the cover on the placeholder.
                if (!album.getImages().isEmpty()) {
                    img = album.getImages().get(0).getUrl();
                }
                holder.trackInfo.setText(album.getArtist().getName());
            }
            Glide.with(context)
                    .load(img)
                    .centerCrop()
                    .placeholder(ThemeUtil.getPlaceholder(context))
                    .into(holder.image);
            // The displayed index is 1-based: position 0 shows "1".
            holder.tvIndex.setText(String.valueOf(position + 1));

            // The listener captures this bind's track and position, and it is replaced on each
            // rebind.
            holder.ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreListener != null) {
                        moreListener.itemMore(track, position);
                    }
                }
            });

            //正在播放的条目文字高亮
            holder.trackName.setTextColor(selectPosition == position ? context.getResources().getColor(R.color.online_press_color) : context.getColor(ThemeManager.getInstance().getResourceId(context,R.attr.play_item_title_color)));
            holder.trackInfo.setTextColor(selectPosition == position ? context.getResources().getColor(R.color.online_press_color) : context.getColor(ThemeManager.getInstance().getResourceId(context,R.attr.play_item_subtitle_color)));
            // In type 4 the first three rows, positions 0 to 2, get the box theme colour on their
            // index unless they are the highlighted row.
            holder.tvIndex.setTextColor(selectPosition == position ? context.getResources().getColor(R.color.online_press_color) : type == 4 && position < 3 ? context.getResources().getColor(R.color.box_theme_color) : context.getResources().getColor(ThemeManager.getInstance().getResourceId(context,R.attr.play_item_subtitle_color)));

        } catch (Exception e) {
            // Any exception, including a null view from a layout without one of the ids, stops
            // binding at that step and leaves the row partly filled.
            e.printStackTrace();
        }


    }

    public void setItemMoreListener(ItemMoreListener<BoxTrack> moreListener) {
        this.moreListener = moreListener;
    }

    /**
     * Looks up each child view once per inflated row. A field stays null when the layout lacks
     * that id.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView image;
        private TextView trackName;
        private TextView trackInfo;
        private ImageView ivLike;
        private ImageView ivMore;
        private ImageView ivLine;
        private TextView tvIndex;
        private View viewMargin;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            trackName = itemView.findViewById(R.id.track_name);
            trackInfo = itemView.findViewById(R.id.track_info);
            ivLike = itemView.findViewById(R.id.iv_like);
            ivMore = itemView.findViewById(R.id.iv_more);
            ivLine = itemView.findViewById(R.id.iv_line);
            tvIndex = itemView.findViewById(R.id.tv_index);
            viewMargin = itemView.findViewById(R.id.view_margin);
        }
    }
}
