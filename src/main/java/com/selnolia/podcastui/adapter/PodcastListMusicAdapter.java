/*
 * Lists podcast play-history entries and marks the row at groupSelection, an index held by the
 * parent BaseMusicAdapter. On that row, binding shows the playing layout and reads the
 * MusicManager's current state to choose an animated or a static playing drawable; other rows hide
 * both. getPlayPosition answers whether a row matches a numeric id by hashing its enclosure URL.
 * deleteList removes an entry by that same URL.
 */
package com.selnolia.podcastui.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.selnolia.podcastui.R;
import com.selnolia.podcastui.bean.PodcastPlayHistoryBean;

import java.util.List;

public class PodcastListMusicAdapter extends BaseMusicAdapter<PodcastPlayHistoryBean, PodcastListMusicAdapter.MusicListViewHolder> {

    private final Context mContext;

    public PodcastListMusicAdapter(Context context) {
        mContext = context;
    }

    @Override
    public MusicListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_podcast_music, parent, false);
        return new MusicListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MusicListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PodcastPlayHistoryBean pItemBean = getItem(position);
        // Only the row whose position equals groupSelection gets the playing indicator. Every
        // other row hides it explicitly, because recycled holders keep the visibility their
        // previous row left.
        if (position == groupSelection) {
            holder.playingLayout.setVisibility(View.VISIBLE);
            // 获取当前播放音乐的播放状态
            int playState = MusicManager.getInstance().getMusicState().getState();
            // Only state value 3 starts the frame animation. Any other state shows the static
            // wyy_play1 frame instead.
            if (playState == 3) {
                holder.playing.setBackgroundResource(R.drawable.st_playing_music_white);
                // Setting the resource first makes getBackground return the st_playing_music_white
                // drawable, which is then started.
                AnimationDrawable drawable = (AnimationDrawable) holder.playing.getBackground();
                drawable.start();
                holder.playing.setVisibility(View.VISIBLE);
            } else {
                holder.playing.clearAnimation();
                holder.playing.setVisibility(View.VISIBLE);
                holder.playing.setBackgroundResource(R.drawable.wyy_play1);
            }
        } else {
            holder.playingLayout.setVisibility(View.GONE);
            holder.playing.clearAnimation();
            holder.playing.setVisibility(View.GONE);
        }
        String pic = pItemBean.getArtworkUrl();
        String trackName = pItemBean.getTitle();
        Glide.with(mContext)
                .load(pic)
                .placeholder(R.drawable.music_track_default)
                .centerCrop()
                .into(holder.icon);
        // Surrounding whitespace is trimmed from the title, so " Ep 1 " shows as "Ep 1".
        holder.title.setText(trackName.trim());
        // A null date clears a recycled row's previous text.
        if (pItemBean.getPubDate() != null) {
            holder.info.setText(pItemBean.getPubDate());
        } else {
            holder.info.setText("");
        }
        // Keeps the row's current position on the view itself as its tag.
        holder.itemView.setTag(position);
    }


    @Override
    protected void onItemFocusChange(View v, MusicListViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(v, holder, hasFocus);
        holder.title.setSelected(hasFocus);
        holder.info.setSelected(hasFocus);
    }

    /**
     * Removes only the first entry whose enclosure URL equals songURL and animates that single
     * removal. It then hands the shortened list back through setListWithoutRefresh. A null or
     * empty URL returns with nothing changed. For entries with URLs a, b, a and songURL a, only
     * index 0 is removed, leaving b, a.
     */
    public void deleteList(String songURL) {
        if (TextUtils.isEmpty(songURL)) {
            return;
        }
        List<PodcastPlayHistoryBean> list = getList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null && list.get(i).getEnclosureUrl().equals(songURL)) {
                list.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        setListWithoutRefresh(list);
    }


    // 以播放地址的 hashCode 作为 id 匹配当前播放项
    @Override
    protected boolean getPlayPosition(int position, long id) {
        try {
            if (position < getList().size()) {
                // A position at or past the list size answers false. So does any exception while
                // reading the item, which is printed rather than thrown.
                return getItem(position).getEnclosureUrl().hashCode() == id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when an earlier item is removed.
        return position;
    }

    static class MusicListViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView info;
        ImageView icon;
        ImageView playing;
        View playingLayout;

        public MusicListViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            info = view.findViewById(R.id.info);
            icon = view.findViewById(R.id.icon);
            playing = view.findViewById(R.id.playing);
            playingLayout = view.findViewById(R.id.playingLayout);
        }
    }
}
