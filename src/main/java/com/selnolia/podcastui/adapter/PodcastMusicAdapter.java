/*
 * Lists podcast episodes with a 1-based index, artwork, title and publish date, and marks the row
 * at the inherited groupSelection as current. Three views share the left slot of a row: the index
 * number, the playing layout and the image_play icon. Binding and focus changes decide together
 * which of them is visible. Binding asks MusicManager whether playback is playing or preparing, to
 * choose animated or static playing art. getPlayPosition matches a row to an id by hashing its
 * enclosure URL.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.podcastui.R;
import com.selnolia.podcastui.bean.PodcastListBean;

public class PodcastMusicAdapter extends BaseMusicAdapter<PodcastListBean, PodcastMusicAdapter.MusicListViewHolder> {

    private final Context mContext;

    public PodcastMusicAdapter(Context context) {
        mContext = context;
    }

    @Override
    public MusicListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_detail_podcast, parent, false);
        return new MusicListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MusicListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PodcastListBean pItemBean = getItem(position);
        // The index is 1-based: position 0 shows "1".
        holder.tv_index.setText(String.valueOf(position + 1));
        // The current row hides the index and the play icon in favour of the playing layout. Other
        // rows restore the index, because recycled holders keep whatever visibility their last row
        // left.
        if (position == groupSelection) {
            holder.playingLayout.setVisibility(View.VISIBLE);
            holder.tv_index.setVisibility(View.GONE);
            holder.image_play.setVisibility(View.GONE);
            // 获取当前播放音乐的播放状态
            boolean isPlaying = MusicManager.getInstance().getMusicState().isPlayingOrPreparing();
            // Playing or preparing starts the st_playing_music_white frame animation. Otherwise
            // the static wyy_play1 frame is shown, so a paused current row still stays marked.
            if (isPlaying) {
                holder.playing.setBackgroundResource(R.drawable.st_playing_music_white);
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
            holder.image_play.setVisibility(View.GONE);
            holder.tv_index.setVisibility(View.VISIBLE);
        }
        String pic = pItemBean.getImageUrl();
        String trackName = pItemBean.getTitle();
        Glide.with(mContext)
                .load(pic)
                .placeholder(R.drawable.music_track_default)
                .centerCrop()
                .into(holder.icon);
        holder.title.setText(trackName.trim());
        // The artist field is always cleared here, so this adapter never binds any artist text.
        holder.artist.setText("");
        // An empty or null date clears a recycled row's previous text.
        if (!TextUtils.isEmpty(pItemBean.getPubDate())) {
            holder.info.setText(pItemBean.getPubDate());
        } else {
            holder.info.setText("");
        }
        holder.itemView.setTag(position);
    }


    @Override
    protected void onItemFocusChange(View v, MusicListViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(v, holder, hasFocus);
        holder.title.setSelected(hasFocus);
        holder.info.setSelected(hasFocus);
        holder.title.setTextColor(mContext.getResources().getColor(hasFocus ? R.color.white : R.color.white80));
        holder.info.setTextColor(mContext.getResources().getColor(hasFocus ? R.color.white60 : R.color.white40));
        // On focus, the current row keeps its playing layout, while any other row swaps its index
        // for the play icon. For example, focusing row 4 while row 2 plays shows image_play on row
        // 4 and leaves row 2 unchanged.
        if (hasFocus) {
            // getAdapterPosition returns -1 when the holder is not tied to a position, and then
            // the slot is left as it is.
            if (holder.getAdapterPosition() != -1) {
                //正在播放的
                if (groupSelection == (holder.getAdapterPosition())) {
                    holder.playingLayout.setVisibility(View.VISIBLE);
                    holder.image_play.setVisibility(View.GONE);
                    holder.tv_index.setVisibility(View.GONE);
                } else {
                    holder.playingLayout.setVisibility(View.GONE);
                    holder.image_play.setVisibility(View.VISIBLE);
                    holder.tv_index.setVisibility(View.GONE);
                }
            }
        } else {
            // On blur, the index only comes back when the playing layout is hidden, so the current
            // row keeps showing its playing marker. The play icon is hidden in either case.
            if (holder.playingLayout.getVisibility() == View.VISIBLE) {
                holder.tv_index.setVisibility(View.GONE);
            } else {
                holder.tv_index.setVisibility(View.VISIBLE);
            }
            holder.image_play.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean getPlayPosition(int position, long id) {
        try {
            if (position < getList().size()) {
                // A position at or past the list size answers false. So does any exception while
                // reading the item or its URL.
                return getItem(position).getEnclosureUrl().hashCode() == id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    @Override
    public long getItemId(int position) {
        // Ids are positional, so an item's id shifts when the list above it changes.
        return position;
    }

    static class MusicListViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView info;
        ImageView icon;
        ImageView playing;
        View playingLayout;
        TextView artist;
        TextView tv_index;
        RoundedImageView image_play;

        public MusicListViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            info = view.findViewById(R.id.info);
            icon = view.findViewById(R.id.icon);
            playing = view.findViewById(R.id.playing);
            artist = view.findViewById(R.id.artist);
            playingLayout = view.findViewById(R.id.playingLayout);
            tv_index = view.findViewById(R.id.tv_index);
            image_play = view.findViewById(R.id.image_play);
        }
    }
}
