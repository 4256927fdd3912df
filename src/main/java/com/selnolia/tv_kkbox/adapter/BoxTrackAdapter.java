/*
 * Binds a list of BoxTrack items to rows whose layout is chosen by a type code, and marks the row
 * of the track that is playing. setPlayState reads the playing music's KKBox id from a MusicState
 * and passes it to setCurrentPlayItem. That method finds the row's position and refreshes the old
 * and new rows. onBindViewHolder then shows an animated playing icon in place of the index on that
 * row. Focus changes from the base adapter make the text bold, swap the index for an icon on rows
 * that are not playing, and scale rows in type 37. The playing row reads selectPlayState, which
 * only refreshInit or setPlayState assign.
 */
package com.selnolia.tv_kkbox.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.kkboxapi.bean.BoxAlbum;
import com.selnolia.kkboxapi.bean.BoxTrack;
import com.selnolia.tv_kkbox.R;
import com.selnolia.tv_kkbox.base.BaseRecyclerAdapter;
import com.selnolia.util.AnimationUtil;

public class BoxTrackAdapter extends BaseRecyclerAdapter<BoxTrack, BoxTrackAdapter.ViewHolder> {
    private Context context;
    /**
     * -1 selects the default track layout; 0, 3 and 37 select the search, album and all-track
     * layouts, and 0 and 27 also hide the index.
     */
    private int type = -1;
    /**
     * For type 3 this album is copied into every bound track. For other types each bind overwrites
     * it with that track's album, so it holds the album of the last bound row.
     */
    private BoxAlbum album;  //专辑，没有从list中获取
    private boolean isChart = false;
    private ItemMoreListener<BoxTrack> moreListener;

    public BoxTrackAdapter(Context context) {
        this.context = context;
    }

    // BoxAllListAdapter.kt sets "adapter.type = ..." as a Kotlin property, which needs a getter too.
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAlbum(BoxAlbum album) {
        this.album = album;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // type is read only when a holder is created, so holders that already exist keep their
        // layout if type changes later.
        if (type == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.item_box_search_track, parent, false);
        } else if (type == 3) {
            view = LayoutInflater.from(context).inflate(R.layout.item_box_album_track, parent, false);
        } else if (type == 37) {
            view = LayoutInflater.from(context).inflate(R.layout.item_box_all_track, parent, false);
        } else
            view = LayoutInflater.from(context).inflate(R.layout.item_box_track, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The base class attaches the click, focus and key listeners for this row.
        super.onBindViewHolder(holder, position);
        // Any exception while binding, for example from a view this layout lacks, is printed and
        // leaves the row partly bound.
        try {
            BoxTrack item = this.getItem(position);
            if (type == 37) {
                // In type 37 an item whose id is "-1" is a "more" entry: the track layout is
                // hidden and the more layout is shown instead.
                if (TextUtils.equals(item.getId(), "-1")) {
                    holder.trackLayout.setVisibility(View.GONE);
                    holder.moreLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.trackLayout.setVisibility(View.VISIBLE);
                    holder.moreLayout.setVisibility(View.GONE);
                }
            }
            holder.trackName.setText(item.getName());
            //必须用专辑里的信息来设置
            if (type == 3) {
                item.setAlbum(album);
            } else {
                album = item.getAlbum();
            }
            // After the branch above, album is the album of this row's track, so the artist and
            // cover come from it.
            holder.trackInfo.setText(album.getArtist().getName());
            if (holder.image != null) {
                String url = "";

                // The last image in the list is used; an empty list leaves url as an empty string,
                // with the placeholder set for the load.
                if (album.getImages().size() > 0)
                    url = album.getImages().get(album.getImages().size() - 1).getUrl();
                Glide.with(context).load(url).centerCrop().placeholder(R.drawable.kkbox_placeholder).into(holder.image);
            }

            if (type == 0 || type == 27) {
                holder.tvIndex.setVisibility(View.GONE);
            } else {
                // The index is 1-based, e.g. position 0 shows "1".
                holder.tvIndex.setText(String.valueOf(position + 1));
                holder.tvIndex.setVisibility(View.VISIBLE);
            }
            // The playing row hides its index and icon and shows the playing animation, which runs
            // while playing or preparing and stops otherwise.
            if (position == selectPosition) {
                holder.tvIndex.setVisibility(View.GONE);
                if (holder.ivIcon != null)
                    holder.ivIcon.setVisibility(View.GONE);
                holder.rlPlaying.setVisibility(View.VISIBLE);
                holder.playing.setVisibility(View.VISIBLE);
                AnimationDrawable rocketAnimation = (AnimationDrawable) holder.playing.getDrawable();
                if (selectPlayState.isPlayingOrPreparing()) {
                    rocketAnimation.start();
                } else
                    rocketAnimation.stop();
            } else {
                // A recycled holder may have been the playing row before, so every view it changed
                // is reset here.
                holder.tvIndex.setVisibility(type == 0 || type == 27 ? View.GONE : View.VISIBLE);
                holder.rlPlaying.setVisibility(View.GONE);
                holder.playing.clearAnimation();
                holder.playing.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onItemFocusChange(View view, ViewHolder holder, BoxTrack item, int position, boolean isFocus) {
        // The base call passes the focus change to the ItemFocusedListener, if one is set.
        super.onItemFocusChange(view, holder, item, position, isFocus);
        holder.trackName.setSelected(isFocus);
        holder.trackInfo.setSelected(isFocus);
        holder.trackName.setTypeface(isFocus ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        holder.trackInfo.setTypeface(isFocus ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

        // The playing row keeps its indicator, so focus only swaps the index and icon on other
        // rows.
        if (position != selectPosition) {
            if (isFocus) {
                if (holder.ivIcon != null)
                    holder.ivIcon.setVisibility(View.VISIBLE);
                holder.tvIndex.setVisibility(View.GONE);
            } else {
                if (holder.ivIcon != null)
                    holder.ivIcon.setVisibility(View.GONE);
                holder.tvIndex.setVisibility(type == 0 || type == 27 ? View.GONE : View.VISIBLE);
            }
        }
        if (type == 37) {    //放大缩小
            // Focused rows grow to 1.05 times their size and shrink back to 1 when focus leaves.
            AnimationUtil.showItemViewAnimation(view, 1f, isFocus ? 1.05f : 1f, isFocus);
        }
    }

    public void setItemMoreListener(ItemMoreListener<BoxTrack> moreListener) {
        this.moreListener = moreListener;
    }

    private MusicState selectPlayState;

    /**
     * Clears the selection so that the next setCurrentPlayItem call with any non-empty id looks it
     * up again, and gives the playing row a non-null play state.
     */
    public void refreshInit() {
        selectTrackId = "";
        selectPosition = -1;
        selectPlayState = new MusicState();
    }

    /**
     * 设置播放状态
     */
    public void setPlayState(MusicState playState) {

        // An empty list, a null state or a state with no playing music is ignored, and the
        // previous selection and state are kept.
        if (getItemCount() == 0) {
            return;
        }
        if (playState == null) {
            return;
        }
        Music playingMusic = playState.getPlayingMusic();
        if (playingMusic == null) {
            return;
        }
        selectPlayState = playState;
        setCurrentPlayItem(playingMusic.getKkBoxMusicId());
    }


    /**
     * -1 means no row is marked as playing.
     */
    private int selectPosition = -1;
    private String selectTrackId = "";

    /**
     * 设置当前播放条目
     */
    public void setCurrentPlayItem(String trackId) {
        // The same id as the current one is a no-op. selectTrackId keeps the id only when it is
        // found in the list.
        if (!TextUtils.equals(trackId, selectTrackId)) {
            // The old row is refreshed so it drops the indicator. For example, moving from row 2
            // to row 5 notifies row 2 and then row 5; an id that is not found clears the selection
            // and refreshes only the old row.
            int last = selectPosition;
            selectPosition = getPlayingPosition(trackId);
            if (last != -1) {
                notifyItemChanged(last);
            }
            if (selectPosition != -1) {
                notifyItemChanged(selectPosition);
                this.selectTrackId = trackId;
            } else {
                this.selectTrackId = "";
            }
        }
    }

    public int getPlayingPosition(String trackId) {
        // Linear scan that returns the first row with a matching id, or -1 when no row matches.
        for (int i = 0; i < getItemCount(); i++) {
            if (TextUtils.equals(getItem(i).getId(), trackId)) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Views missing from the inflated layout stay null; image and ivIcon are checked for null
     * before use.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView image;
        private RoundedImageView ivIcon;
        private RelativeLayout rlPlaying;
        private ImageView playing;
        private TextView trackName;
        private TextView trackInfo;
        private ImageView ivLike;
        private ImageView ivMore;
        private ImageView ivLine;
        private TextView tvIndex;
        private RelativeLayout trackLayout;
        private RelativeLayout moreLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            rlPlaying = itemView.findViewById(R.id.rl_playing);
            playing = itemView.findViewById(R.id.playing);
            trackName = itemView.findViewById(R.id.track_name);
            trackInfo = itemView.findViewById(R.id.track_info);
            ivLike = itemView.findViewById(R.id.iv_like);
            ivMore = itemView.findViewById(R.id.iv_more);
            ivLine = itemView.findViewById(R.id.iv_line);
            tvIndex = itemView.findViewById(R.id.tv_index);
            trackLayout = itemView.findViewById(R.id.track_layout);
            moreLayout = itemView.findViewById(R.id.more_layout);
        }
    }

    public void setChart(boolean chart) {
        isChart = chart;
    }
}
