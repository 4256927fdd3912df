/*
 * Shows track rows with a title, an artist/album line, a duration, cover art and a rating, and
 * marks the row of the playing JRiver track with an animated indicator. setPlayState records the
 * playing track's id, row and state and redraws only the rows that change; onBindViewHolder then
 * compares each position with currentPosition. The rating dialog and the menu dialog report back
 * through JRiverMenuListener, and a rating change is written into the row's bean, found again by
 * key. setAlbum and setPlaylist change how rows are built, so they take effect on the next bind.
 */
package com.selnolia.jriver.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.jriver.R;
import com.selnolia.jriver.dialog.JRiverMenuListener;
import com.selnolia.jriver.dialog.JRiverTrackMenuDialog;
import com.selnolia.jriver.dialog.JRiverTrackRatingDialog;
import com.selnolia.jriverapi.api.JRiverApi;
import com.selnolia.jriverapi.bean.JRiverItemBean;

import java.util.Locale;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class JRiverItemAdapter extends BaseRecyclerAdapter<JRiverItemBean, JRiverItemAdapter.ItemViewHolder> {
    /**
     * When true, the album name is left out of each row's info line.
     */
    private boolean isAlbum = false;
    /**
     * A value of -1 in these three fields means no JRiver track is playing, or its row is not in
     * this list.
     */
    private long currentTrackId = -1;
    private int currentState = -1;
    private int currentPosition = -1;
    /**
     * Passed to the track menu dialog along with each item.
     */
    private boolean isPlaylist = false;;
    private String playlistId = "";
    /**
     * Indexed by rating minus one, so ratings 1 to 5 map to the five icons; rating 3 uses index 2,
     * j_river_rating_3. Ratings above 5 have no entry.
     */
    private int[] ratingIcons = new int[]{
            R.drawable.j_river_rating_1,
            R.drawable.j_river_rating_2,
            R.drawable.j_river_rating_3,
            R.drawable.j_river_rating_4,
            R.drawable.j_river_rating_5,
    };

    public void setAlbum(boolean album) {
        isAlbum = album;
    }

    public void setPlaylist(String id, boolean isPlaylist) {
        this.playlistId = id;
        this.isPlaylist = isPlaylist;
    }

    /**
     * There are three cases. For the same track, a row is redrawn only if the state changed. For a
     * different JRiver track, both the old row and the new row are redrawn. A null state or a
     * non-JRiver track clears the marker and redraws the old row.
     */
    public void setPlayState(MusicState musicState) {
        if(musicState != null) {
            Music music = musicState.getPlayingMusic();
            if(music.isJRiverMusic()) {
                if(currentTrackId == music.getId()) {
                    if(currentState != musicState.getState()) {
                        currentState = musicState.getState();
                        notifyItemChanged(currentPosition);
                    }
                } else {
                    int oldPos = currentPosition;
                    currentTrackId = music.getId();
                    // If the new track is not in this list, the position becomes -1 and no row
                    // shows the indicator.
                    currentPosition = findPositionByTrackId(music.getId());
                    currentState = musicState.getState();
                    notifyItemChanged(oldPos);
                    notifyItemChanged(currentPosition);
                }
                return;
            }
        }
        int oldPos = currentPosition;
        currentTrackId = -1;
        currentPosition = -1;
        currentState = -1;
        notifyItemChanged(oldPos);
    }

    /**
     * Scans the rows in order and returns the first index whose key equals trackId. With keys [10,
     * 42, 7], id 42 gives 1. An id of -1, or a key that is not in the list, gives -1.
     */
    public int findPositionByTrackId(long trackId) {
        if(trackId == -1) return -1;
        int position = -1;
        for (int i = 0; i < getItemCount(); i++) {
            JRiverItemBean item = getItem(i);
            if(item.getKey() == trackId) {
                position = i;
                break;
            }
        }
        return position;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jriver_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        JRiverItemBean item = getItem(position);
        holder.title.setText(item.getName());
        // Artist and album are joined with " - ". Artist "A" and album "B" give "A - B", album
        // alone gives "B", and with neither the line is hidden.
        String info = "";
        if(!TextUtils.isEmpty(item.getArtist())) {
            info += item.getArtist();
        }
        if(!isAlbum && !TextUtils.isEmpty(item.getAlbum())) {
            if(TextUtils.isEmpty(info)) {
                info += item.getAlbum();
            } else {
                info += " - " + item.getAlbum();
            }
        }
        holder.info.setText(info);
        holder.info.setVisibility(TextUtils.isEmpty(info) ? View.GONE : View.VISIBLE);
        // Duration is in seconds and is widened to long. 245 s shows as "04:05". A duration of 0
        // shows as an empty string.
        holder.duration.setText(formatDuration((long) item.getDuration()));
        // Cover art is fetched by the track's key through getFileImageUrl.
        String imageUrl = JRiverApi.getInstance(holder.icon.getContext()).getFileImageUrl(item.getKey());
        Glide.with(holder.icon.getContext())
                .load(imageUrl)
                .placeholder(R.drawable.placeholder_jriver)
                .centerCrop()
                .into(holder.icon);
        // A positive rating picks its icon from ratingIcons. Zero or less uses the themed
        // empty-rating icon.
        if(item.getRating() > 0) {
            holder.rating.setImageResource(ratingIcons[item.getRating() - 1]);
        } else {
            holder.rating.setImageResource(ThemeManager.getInstance().getResourceId(holder.rating.getContext(), R.attr.j_river_rating_icon));
        }
        // The rating view, and with it the rating dialog, is hidden while JRiverApi returns an
        // empty authorization string.
        String authorization = JRiverApi.getInstance(holder.rating.getContext()).getAuthorization();
        holder.rating.setVisibility(TextUtils.isEmpty(authorization) ? View.GONE : View.VISIBLE);
        // Listeners are set again on every bind because holders are recycled. Each one captures
        // the item and position of this bind.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenuDialog(holder.itemView.getContext(), item, position);
            }
        });
        holder.rating.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 showRatingDialog(holder.itemView.getContext(),
                                                         item, position);
                                             }
                                         });

        // Only the row at currentPosition shows the indicator. The playing view's drawable must be
        // an AnimationDrawable for this cast. States 1 to 3 start it, and any other state stops it
        // on its current frame.
        if(position == currentPosition) {
            holder.playingLayout.setVisibility(View.VISIBLE);
            holder.playing.setVisibility(View.VISIBLE);
            AnimationDrawable drawable= (AnimationDrawable) holder.playing.getDrawable();
            if(isPlayingOrPreparing(currentState)){
                drawable.start();
            }else{
                drawable.stop();
            }
        } else {
            holder.playingLayout.setVisibility(View.GONE);
            holder.playing.clearAnimation();
            holder.playing.setVisibility(View.GONE);
        }
    }

    private void showRatingDialog(Context context, JRiverItemBean info, int position) {
        new JRiverTrackRatingDialog(context)
                .setTrackInfo(info)
                .setMenuListener(new JRiverMenuListener() {
                    @Override
                    public void handleCompleted(int menuType, JRiverItemBean itemInfo) {
                        // 33: rating changed
                        if (menuType == 33) {
                            updateRating(info.getKey(), itemInfo.getRating());
                        }
                    }
                })
                .show();
    }

    /**
     * Menu type 7 opens the remove dialog with the position captured at bind time. Type 33 updates
     * the rating by key, like the rating dialog.
     */
    private void showMenuDialog(Context context, JRiverItemBean info, int position) {
        new JRiverTrackMenuDialog(context)
                .setTrackInfo(info, isPlaylist)
                .setMenuListener(new JRiverMenuListener() {
                    @Override
                    public void handleCompleted(int menuType, JRiverItemBean itemInfo) {
                        // 7: remove from playlist, 33: rating changed
                        if (menuType == 7) {
                            showRemoveFromPlayDialog(context, info, position);
                        } else if (menuType == 33) {
                            updateRating(info.getKey(), itemInfo.getRating());
                        }
                    }
                })
                .show();
    }

    /**
     * The row is looked up again by key, since the list may have changed while a dialog was open.
     */
    private void updateRating(long key, int rating) {
        int current = findPositionByTrackId(key);
        if (current != -1) {
            // The bean is changed in place, and the row is then redrawn so that its rating icon is
            // bound again.
            getItem(current).setRating(rating);
            notifyItemChanged(current);
        }
    }

    private void showRemoveFromPlayDialog(Context context, JRiverItemBean info, int position) {
    }

    /**
     * Minutes are not capped at 59, so 3725 s shows as "62:05". Locale.US keeps the digits ASCII
     * whatever the device locale is.
     */
    private static String formatDuration(long seconds) {
        if (seconds == 0) return "";
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Any other state, including the reset value -1, counts as not active.
     */
    public boolean isPlayingOrPreparing(int state) {
        return state == 1 || state == 2 || state == 3;
    }

    /**
     * Caches the row's views once per inflated row. onBindViewHolder reads every one except
     * mainLayout and iconLayout.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mainLayout;
        private RelativeLayout iconLayout;
        private RoundedImageView icon;
        private RelativeLayout playingLayout;
        private ImageView playing;
        private TextView title;
        private TextView info;
        private ImageView more;
        private ImageView rating;
        private TextView duration;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.main_layout);
            iconLayout = itemView.findViewById(R.id.icon_layout);
            icon = itemView.findViewById(R.id.icon);
            playingLayout = itemView.findViewById(R.id.playingLayout);
            playing = itemView.findViewById(R.id.playing);
            title = itemView.findViewById(R.id.title);
            info = itemView.findViewById(R.id.info);
            more = itemView.findViewById(R.id.more);
            rating = itemView.findViewById(R.id.rating);
            duration = itemView.findViewById(R.id.duration);
        }
    }
}
