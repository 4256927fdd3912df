/*
 * Binds Music tracks to phone-style rows. The row type comes from the current sort: sorts 2 and 3
 * insert an album header whenever the album id changes, and sorts 4 and 5 insert an artist header
 * whenever the artist pinyin changes. onBindViewHolder fills the header, playback indicator, title
 * (highlighted by searchKey when one is set), artist line, HTML info text, favourite icon and
 * cover. onPlayMusicViewHolder refreshes only the indicator. updateAudio and deleteAudio edit the
 * list returned by getList in place, with matching notifications.
 */
package com.selnolia.streamer.player.adapter.music;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.adapter.BaseMusicAdapter;
import com.selnolia.streamer.player.tools.DisplayUtil;
import com.selnolia.streamer.player.tools.ImageUtils;
import com.selnolia.streamer.player.tools.MusicUtil;

import java.util.List;

/**
 * 音乐播放列表
 */
public class MusicNewListAdapter extends BaseMusicAdapter<Music, MusicNewListAdapter.MusicNewListViewHolder> {

    private final Context context;
    private boolean isArtistDetail;
    /**
     * Sort mode read by getItemViewType. Only the values 2 to 5 produce header rows.
     */
    private int mSort;
    /**
     * Starts empty, so titles are not highlighted until setHighLight is called. A null key also
     * counts as empty.
     */
    private String searchKey = "";

    private ZcpDevice device;
    public MusicNewListAdapter(Context context, ZcpDevice device) {
        this.context = context;
        this.device = device;
    }

    public void setArtistDetail(boolean artistDetail) {
        isArtistDetail = artistDetail;
    }

    /**
     * Does not notify the adapter, so header rows change only after the list is rebound.
     */
    public void setSort(int sort) {
        mSort = sort;
    }

    public void setHighLight(String key) {
        searchKey = key;
    }

    @Override
    public int getItemViewType(int position) {
        List<Music> list = getList();
        // sorts 2/3 group by album, sorts 4/5 group by artist
        if (mSort == 2 || mSort == 3) {
            if (position == 0) {
                return 2;
            }
            Music current = list.get(position);
            Music preView = list.get(position - 1);
            if (current.getAlbumId() != preView.getAlbumId()) {
                return 2;
            }
        } else if (mSort == 4 || mSort == 5) {
            if (position == 0) {
                return 3;
            }
            Music current = list.get(position);
            Music preView = list.get(position - 1);
            // An empty artist pinyin never starts a new artist group, except at row 0.
            if (!TextUtils.isEmpty(current.getPinyinArtist())) {
                if (!current.getPinyinArtist().equals(preView.getPinyinArtist())) {
                    return 3;
                }
            }
        }
        return 1;
    }

    @Override
    public MusicNewListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int resource;
        if (viewType == 1) {
            resource = R.layout.item_track_list;
        } else if (viewType == 2 || viewType == 3) {
            resource = R.layout.item_track_list_album;
        }else if (viewType == 4) {
            resource = R.layout.item_track_list_grid;
        }  else {
            resource = -1;
        }
        View v = LayoutInflater.from(context).inflate(resource, parent, false);
        return new MusicNewListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MusicNewListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Music item = getItem(position);
        // The view type is recomputed from the neighbouring rows, so it matches the layout chosen
        // in onCreateViewHolder only while the list and mSort are unchanged.
        int viewType = getItemViewType(position);
        // An album header shows "album · date", or just the album when the date is empty. An
        // artist header falls back to the artist_other string when the artist is empty.
        if (viewType == 2) {
            String date = item.getDate();
            String album = item.getAlbum();
            if (TextUtils.isEmpty(date)) {
                holder.parentTitle.setText(album);
            } else {
                holder.parentTitle.setText(String.format("%s · %s", album, date));
            }
        } else if (viewType == 3) {
            if (TextUtils.isEmpty(item.getArtist())) {
                holder.parentTitle.setText(R.string.artist_other);
            } else {
                holder.parentTitle.setText(item.getArtist());
            }
        }

        // The selected row gets the animated indicator while playing or preparing and the static
        // icon otherwise. A missing MusicState and every other row show no indicator.
        if (position == selectedPosition) {
            MusicState musicState = MusicManager.getInstance().getMusicState();
            if(musicState != null) {
                boolean isPlaying = musicState.getZalnoRelPlayInfo().isPlaying();
                if(musicState.isPlayingOrPreparing() || isPlaying){
                    holder.setPlaying();
                }else {
                    holder.setPlay();
                }
            }else {
                holder.setNotPlay();
            }
        } else {
            holder.setNotPlay();
        }

        String title = item.getTitle();
        // A non-empty search key replaces the plain title with the span built by
        // DisplayUtil.highLight in the theme colour.
        if (TextUtils.isEmpty(searchKey)) {
            holder.title.setText(title);
        } else {
            SpannableString str = DisplayUtil.highLight(context, title, searchKey, R.color.theme_color, 0, 0);
            holder.title.setText(str);
        }

        String info = item.getArtist();
        if (!TextUtils.isEmpty(info)) {
            String album = item.getAlbum();
            if (TextUtils.isEmpty(album)) {
                holder.artist.setText(info);
            } else {
                holder.artist.setText(String.format("%s  -  %s",info,album));
            }
            // In artist-detail mode the artist line stays hidden even though its text is set.
            holder.artist.setVisibility(isArtistDetail?View.GONE:View.VISIBLE);
        } else {
            holder.artist.setText("");
            holder.artist.setVisibility(View.GONE);
        }
        // MusicUtil.getMusicInfo returns markup, so it is parsed with Html.fromHtml before
        // display.
        holder.info.setText(Html.fromHtml(MusicUtil.getMusicInfo(item)));

        holder.itemView.setTag(position);
        // As in the TV adapter, clicks use the row's position at click time and ignore positions
        // that are no longer in the list.
        holder.more.setOnClickListener(v -> {
            if (onItemMenuListener != null) {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition >= 0 && adapterPosition < getItemCount()) {
                    onItemMenuListener.onItemMenuClick(v, getList(), adapterPosition);
                }
            }
        });

        // Items of type 4 get no favourite icon. For all others the icon is always shown, as a
        // liked or not-liked image, and it reports clicks through onItemFavorClick.
        if (item.getType() == 4) {
            holder.favor.setVisibility(View.GONE);
        } else {
            holder.favor.setVisibility(View.VISIBLE);
            holder.favor.setImageResource(item.isFavor() ? R.drawable.audio_internal_track_tag_like_s : R.drawable.audio_internal_track_tag_like_d);
            holder.favor.setOnClickListener(v -> {
                if (onItemMenuListener != null) {
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition >= 0 && adapterPosition < getItemCount()) {
                        onItemMenuListener.onItemFavorClick(v, getList(), adapterPosition);
                    }
                }
            });
        }
        ImageUtils.loadTrackCover(context, device,holder.icon, item);
        holder.isMQA.setVisibility(item.isMQA() ? View.VISIBLE : View.GONE);

    }

    @Override
    protected void onItemFocusChange(View view, MusicNewListViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(view, holder, hasFocus);
        holder.mainLayout.setSelected(hasFocus);
        holder.title.setSelected(hasFocus);
        holder.title.setTextColor(context.getResources().getColor(hasFocus ? R.color.white : R.color.white80));
        holder.artist.setTextColor(context.getResources().getColor(hasFocus ? R.color.white80 : R.color.white60));
        holder.info.setTextColor(context.getResources().getColor(hasFocus ? R.color.white50 : R.color.white30));
    }

    @Override
    protected void onPlayMusicViewHolder(RecyclerView.ViewHolder holder, int position) {
        MusicNewListViewHolder holder1 = (MusicNewListViewHolder) holder;
        if (position == selectedPosition) {
            MusicState musicState = MusicManager.getInstance().getMusicState();
            if (musicState != null) {
                boolean isPlaying = musicState.getZalnoRelPlayInfo().isPlaying();
                if(musicState.isPlayingOrPreparing() || isPlaying){
                    holder1.setPlaying();
                }else {
                    holder1.setPlay();
                }
            }else {
                holder1.setNotPlay();
            }
        } else {
            holder1.setNotPlay();
        }
        holder.itemView.setTag(position);
    }

    /**
     * Replaces the first entry with the same id. A visible row is rebound directly, and a row off
     * screen only gets the new data.
     */
    public void updateAudio(Music audioInfo, RecyclerView recyclerView) {
        List<Music> data = getList();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId()==(audioInfo.getId())) {
                data.set(i, audioInfo);
                MusicNewListViewHolder holder = (MusicNewListViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    onBindViewHolder(holder, i);
                }
                break;
            }
        }
    }

    /**
     * Removes at most one matching entry per call, notifies that removal and hands the list back
     * through setListWithoutRefresh.
     */
    public void deleteAudio(Music audioInfo) {
        List<Music> data = getList();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == audioInfo.getId()) {
                data.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        setListWithoutRefresh(data);
    }

    /**
     * Removes at most one match for each requested track, re-reading the list each pass so later
     * indices account for earlier removals. Removing rows can change which neighbours start a
     * group, but only the removal itself is notified here.
     */
    public void deleteAudio(List<Music> audioInfos) {
        for (Music audio : audioInfos) {
            List<Music> data = getList();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getId() == audio.getId()) {
                    Log.i("zxs", "deleteAudio: i  =  " + i);
                    data.remove(i);
                    notifyItemRemoved(i);
                    break;
                }
            }
            setListWithoutRefresh(data);
        }
    }



    /**
     * Holds the views shared by the plain and album layouts. Fields missing from the inflated
     * layout stay null, such as parentTitle in the plain layout.
     */
    static class MusicNewListViewHolder extends RecyclerView.ViewHolder {
        TextView title, info, parentTitle,artist;
        RoundedImageView icon;
        ImageView playing,favor, more, isMQA, arrow;
        View playingLayout,mainLayout;

        public MusicNewListViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            parentTitle = view.findViewById(R.id.parentTitle);
            info = view.findViewById(R.id.info);
            icon = view.findViewById(R.id.icon);
            playing = view.findViewById(R.id.playing);
            favor = view.findViewById(R.id.favor);
            more = view.findViewById(R.id.more);
            artist = view.findViewById(R.id.artist);
            isMQA = view.findViewById(R.id.isMQA);
            arrow = view.findViewById(R.id.arrow);
            playingLayout = view.findViewById(R.id.playingLayout);
            mainLayout = view.findViewById(R.id.main_layout);
        }

        /**
         * The resource is set before the cast, so st_playing_music_white must be an
         * AnimationDrawable. Unlike the TV holder, these state methods leave the other row views
         * untouched.
         */
        private void setPlaying(){
            playingLayout.setVisibility(View.VISIBLE);
            playing.setBackgroundResource(R.drawable.st_playing_music_white);
            ((AnimationDrawable) playing.getBackground()).start();
            playing.setVisibility(View.VISIBLE);
        }

        private void setPlay(){
            playingLayout.setVisibility(View.VISIBLE);
            playing.clearAnimation();
            playing.setVisibility(View.VISIBLE);
            playing.setBackgroundResource(R.drawable.audio_play1);
        }

        private void setNotPlay(){
            playingLayout.setVisibility(View.GONE);
            playing.clearAnimation();
            playing.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the first row whose upper-cased pinyin name starts with the section character, or
     * -1. Rows whose name is null or empty are caught, logged and skipped.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            try {
                String pinyinName = getItem(i).getPinyinName();
                char firstChar = pinyinName.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }
}
