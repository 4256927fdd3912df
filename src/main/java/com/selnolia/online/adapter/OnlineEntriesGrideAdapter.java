/*
 * Binds a grid of online catalogue entries into RecyclerView cards, inflating one of four item
 * layouts chosen by the mode passed to the constructor (values 0 to 3). Playback state arrives
 * through setMusicState, which keeps the latest state and the index of the playing mix. Binding
 * uses both to put an animated playing indicator on that card and a play icon on every other mix.
 * Binding also loads artwork with Glide, using a placeholder picked by entry kind, and installs a
 * focus listener that scales the card, bolds its text and forwards the focused entry to the
 * registered listeners. Clicking the card that is currently playing opens the player screen
 * instead of running the normal item click.
 */
package com.selnolia.online.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.online.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.online.utils.OnlineUtils;
import com.selnolia.util.AnimationUtil;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class OnlineEntriesGrideAdapter extends BaseRecyclerAdapter<OnlineRootBean.ContentBean.EntriesBean, OnlineEntriesGrideAdapter.OnlineEntriesGrideViewHolder> {

    /**
     * Fixed at construction; it picks the item layout in onCreateViewHolder and, for artist
     * entries, the background shape when it equals 1.
     */
    private int type = 0;
    private OnlineEntriesAdapter.OnMenuClickListener onMenuClickListener;
    /**
     * Adapter index of the mix whose URL matches the playing track, or -1 before any match.
     */
    private int currentPosition = -1;
    private OnItemFocusChangeListener onFocusChangeListener;

    public OnlineEntriesGrideAdapter(int type) {
        this.type = type;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Only read when binding the card at currentPosition, and that index can only be a real
     * position once setMusicState has stored a state here.
     */
    public MusicState lastState = null;

    public void setMusicState(MusicState state) {
        lastState = state;
        // Only mix playback moves the indicator; for any other music the previous currentPosition
        // and its highlight stay as they were.
        if (state.getPlayingMusic().isMix()) {
            int position = findPosition(state.getPlayingMusic().getTrackUrl());
            // When the playing mix moves, the old card is refreshed first so it drops its
            // indicator, e.g. moving from 2 to 5 notifies 2 and then 5.
            if (position != currentPosition) {
                int last = currentPosition;
                currentPosition = position;
                notifyItemChanged(last);
            }
            // The current card is refreshed even when the index is unchanged, so its animation
            // starts or stops as playback pauses and resumes.
            notifyItemChanged(currentPosition);
        }
    }

    /**
     * Matches by containment, not equality: the first entry whose non-empty URL appears inside the
     * track URL wins, e.g. entry "mix/7" matches "a/mix/7/tracks". It returns -1 for an empty
     * track URL, for no match, or when reading the entries throws, which is printed and swallowed.
     */
    private int findPosition(String mixUrl) {
        try {
            if (TextUtils.isEmpty(mixUrl)) {
                return -1;
            }
            for (int i = 0; i < getItemCount(); i++) {
                String s = getItem(i).getUrl();
                if (!TextUtils.isEmpty(s)) {
                    if (mixUrl.contains(s)) {
                        return i;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public OnlineEntriesGrideViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        int layout = -1;
        if (this.type == 0) {
            layout = R.layout.es_item_online_entries_grid;
        } else if (this.type == 1) {
            layout = R.layout.es_item_online_entries_detail_grid;
        } else if (this.type == 2) {
            layout = R.layout.es_item_online_entries_artist_grid;
        } else if (this.type == 3) {
            layout = R.layout.es_item_online_entries_search_grid;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new OnlineEntriesGrideViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OnlineEntriesGrideViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final OnlineRootBean.ContentBean.EntriesBean entriesBean = getItem(position);
        // The tag holds the data index, which is the same as the adapter position because this
        // adapter has no header row.
        holder.itemView.setTag(position);
        holder.title.setText(entriesBean.getTitle());

        // playLayout is null for layouts without play_layout, and the play and playing views are
        // only non-null when it is set.
        if (holder.playLayout != null) {
            holder.playLayout.setVisibility(entriesBean.isMix() ? View.VISIBLE : View.GONE);
            if (entriesBean.isMix()) {
                if (position == currentPosition) {
                    holder.playing.setVisibility(View.VISIBLE);
                    holder.play.setVisibility(View.GONE);
                    // The playing view's background must be an AnimationDrawable; it runs only
                    // while lastState reports playing or preparing.
                    AnimationDrawable animation = (AnimationDrawable)holder.playing.getBackground();
                    if (lastState.isPlayingOrPreparing()) {
                        animation.start();
                    } else {
                        animation.stop();
                    }
                } else {
                    // Recycled views may have shown the playing card before, so non-current mixes
                    // reset both icons here.
                    holder.playing.clearAnimation();
                    holder.playing.setVisibility(View.GONE);
                    holder.play.setVisibility(View.VISIBLE);
                }
            }
        }
        // Subtitle shows the artist title and is hidden when there is no artist or the title is
        // empty; a failure here is printed so the rest of the binding still runs.
        try {
            String string = "";
            if (entriesBean.getArtist() != null) {
                string = entriesBean.getArtist().getTitle();
            }
            holder.url.setVisibility(TextUtils.isEmpty(string) ? View.GONE: View.VISIBLE);
            holder.url.setText(string);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.track_menu.setVisibility(entriesBean.isTrack() ? View.VISIBLE : View.GONE);
        List<OnlineRootBean.ImagesBean> images = entriesBean.getImages();

        // Artist entries get an oval image; every other kind is set back to non-oval because views
        // are recycled.
        holder.image.setOval(entriesBean.isArtist());
        String directoryImage = null;
        // Only some layouts have iv_shape; artist and artist-list entries get an artist
        // background, with a separate one in mode 1.
        if (holder.ivShape != null){
            int ivShape;
            if (entriesBean.isArtist() || entriesBean.isArtistList()){
                if (type == 1){
                    ivShape = R.drawable.es_st_artist2_image_bg;
                }else {
                    ivShape = R.drawable.es_st_artist_image_bg;
                }
            }else {
                ivShape = R.drawable.es_st_image_bg;
            }

            holder.ivShape.setBackgroundResource(ivShape);
        }
        holder.title.setGravity(entriesBean.isArtist() ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        // The image transition name includes the current time, so it differs on each bind; the
        // title name is the URL plus the title.
        holder.image.setTransitionName(entriesBean.getUrl() + System.currentTimeMillis());
        holder.title.setTransitionName(entriesBean.getUrl() + entriesBean.getTitle());
        int holderPicture;
        // The first matching kind wins: track, track list or mix give the track placeholder, then
        // artist, then playlist, and anything else gets the album one.
        if (entriesBean.isTrack() || entriesBean.isTrackList() || entriesBean.isMix()) {
            holderPicture = R.drawable.tidal_placeholder_track;
        } else if (entriesBean.isArtist() || entriesBean.isArtistList()) {
            holderPicture = R.drawable.tidal_placeholder_artist;
        } else if (entriesBean.isPlaylist() || entriesBean.isPlaylistList()) {
            holderPicture = R.drawable.tidal_placeholder_playlist;
        } else {
            holderPicture = R.drawable.tidal_placeholder_album;
        }
        // drop any pending load for a recycled view before rebinding
        Glide.with(holder.image.getContext()).clear(holder.image);
        if (images != null) {
            // Picks an image from the list for size 500; with no images directoryImage stays null
            // and Glide shows holderPicture, which is both placeholder and error image.
            directoryImage = OnlineUtils.findDirectoryImage(images, 500, false);
        }
        // "More" tiles show a fixed view-all image and hide the play overlay, overriding the
        // visibility set for mixes above.
        if (entriesBean.isMore()){
            if (entriesBean.isArtist() || entriesBean.isArtistList()){
                holder.image.setImageResource(R.drawable.tidy_v1_viewall_artist);
            }else {
                holder.image.setImageResource(R.drawable.tidy_v1_viewall);
            }
            if (holder.playLayout != null){
                holder.playLayout.setVisibility(View.GONE);
            }
        }else {
            Glide.with(holder.itemView.getContext())
                    .load(directoryImage)
                    .placeholder(holderPicture)
                    .error(holderPicture)
                    .into(holder.image);
        }
        boolean isHighres = entriesBean.getQualities() != null && entriesBean.getQualities().isHighres();
        holder.highres_icon.setVisibility(isHighres ? View.VISIBLE : View.GONE);
        // Captured so the menu click passes the same image URL that was chosen at bind time.
        final String finalDirectoryImage = directoryImage;
        holder.track_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onMenuClickListener must be set before a menu click; the menu button is only
                // visible for tracks.
                onMenuClickListener.onMenuClick(entriesBean, finalDirectoryImage);
            }
        });
        // The listener captures the bound position and fires on both gaining and losing focus.
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (onFocusChangeListener != null){
                    onFocusChangeListener.onItemFocusChange(v, hasFocus, getList(), position);
                }
                if (onItemClickListener != null){
                    // The check keeps subList(position, position + 1) in range, so the click
                    // listener gets a one-entry list with index -1.
                    if (getList() != null && getList().size() != 0 && position + 1 <= getList().size()){
                        onItemClickListener.onItemClick(holder.itemView, getList().subList(position, position + 1), -1);
                    }
                }
                // A focused card scales up; on losing focus any running animation is cancelled
                // before scaling back to 1.0.
                if (hasFocus) {
                    AnimationUtil.showItemViewAnimation(holder.itemView, 1.15F, 1.12F, true);
                } else {
                    holder.itemView.animate().cancel();
                    AnimationUtil.showItemViewAnimation(holder.itemView, 1.0F, 1.0F, false);
                }
                holder.title.setSelected(hasFocus);
                holder.url.setSelected(hasFocus);
                holder.title.setTypeface(null, hasFocus ? Typeface.BOLD : Typeface.NORMAL);
                holder.url.setTypeface(null, hasFocus ? Typeface.BOLD : Typeface.NORMAL);

            }
        });
    }

    public void setOnMenuClickListener(OnlineEntriesAdapter.OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    @Override
    public void setOnItemFocusChangeListener(OnItemFocusChangeListener<OnlineRootBean.ContentBean.EntriesBean> onItemFocusChangeListener) {
        super.setOnItemFocusChangeListener(onItemFocusChangeListener);
        this.onFocusChangeListener = onItemFocusChangeListener;
    }

    private OnItemClickListener onItemClickListener;

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        super.setOnItemClickListener(onItemClickListener);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onItemClick(View v, OnlineEntriesGrideViewHolder holder) {
        // A click on the playing mix's card opens the player screen and skips the base click
        // handling.
        if (holder.getAdapterPosition() == currentPosition) {
            ARouter.getInstance().build("/player/DetailActivity").navigation();
            return;
        }
        super.onItemClick(v, holder);
    }

    class OnlineEntriesGrideViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView url;
        private RoundedImageView image;
        private ImageButton track_menu;
        private ImageView highres_icon;
        private View imageLayout;
        private LinearLayout lLayout;
        private ImageView ivShape;
        private View playLayout;
        private ImageView play;
        private ImageView playing;

        private OnlineEntriesGrideViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            url = itemView.findViewById(R.id.url);
            image = itemView.findViewById(R.id.image);
            track_menu = itemView.findViewById(R.id.track_menu);
            highres_icon = itemView.findViewById(R.id.highres_icon);
            imageLayout = itemView.findViewById(R.id.imageLayout);
            lLayout = itemView.findViewById(R.id.l_layout);
            // Optional views are looked up only when present, so ivShape, playLayout, play and
            // playing stay null for layouts that lack them.
            if (itemView.findViewById(R.id.iv_shape) != null){
                ivShape = itemView.findViewById(R.id.iv_shape);
            }
            if (itemView.findViewById(R.id.play_layout) != null){
                playLayout = itemView.findViewById(R.id.play_layout);
                play = itemView.findViewById(R.id.play);
                playing = itemView.findViewById(R.id.playing);
            }
        }
    }
}
