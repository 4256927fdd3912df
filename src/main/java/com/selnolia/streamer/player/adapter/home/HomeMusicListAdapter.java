/*
 * Binds Music items into home track rows: the title, an HTML-formatted info line, the cover, an
 * MQA badge, a favorite icon, and a playing marker for the row at selectedPosition. Clicks on the
 * favorite and menu buttons go to the base adapter's onItemMenuListener, along with the whole list
 * and the holder's current position. updateAudio and both deleteAudio methods edit the base
 * adapter's list in place, matching entries by id. They then either rebind the visible holder or
 * post a removal notification. getPositionForSection maps a letter code to the first row whose
 * pinyin name starts with it.
 */
package com.selnolia.streamer.player.adapter.home;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.Music;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.adapter.BaseMusicAdapter;
import com.selnolia.streamer.player.tools.ImageUtils;
import com.selnolia.streamer.player.tools.MusicUtil;

import java.util.List;

public class HomeMusicListAdapter extends BaseMusicAdapter<Music, HomeMusicListAdapter.MusicListViewHolder> {

    private final Context context;
    private ZcpDevice device;
    private int type;
    private boolean isAllMusic;
    private String searchKey = "";

    public HomeMusicListAdapter(Context context, ZcpDevice device, boolean isAllMusic) {
        this.context = context;
        this.device = device;
        this.isAllMusic = isAllMusic;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setHighLight(String searchKey) {
        this.searchKey = searchKey;
    }

    @NonNull
    @Override
    public MusicListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_track_list, parent, false);
        return new MusicListViewHolder(view);
    }

    /**
     * Full rebind of one row. The playing marker shows only when position equals the base
     * adapter's selectedPosition. Every other row also clears any animation on the marker, so a
     * recycled holder stops animating.
     */
    @Override
    public void onBindViewHolder(@NonNull MusicListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Music item = getItem(position);
        if (position == selectedPosition) {
            holder.playingLayout.setVisibility(View.VISIBLE);
            holder.playing.setVisibility(View.VISIBLE);
        } else {
            holder.playingLayout.setVisibility(View.GONE);
            holder.playing.clearAnimation();
            holder.playing.setVisibility(View.GONE);
        }
        holder.favor_button.setVisibility(View.VISIBLE);
        String title = item.getTitle();
        holder.title.setText(title);

        // The info text is parsed as HTML, so markup returned by MusicUtil.getMusicInfo is
        // rendered rather than shown as literal tags.
        holder.info.setText(Html.fromHtml(MusicUtil.getMusicInfo(item)));

        // Stores the bind-time position on the row view; onPlayMusicViewHolder refreshes the same
        // tag.
        holder.itemView.setTag(position);
        //设置收藏按钮状态
        holder.favor.setImageResource(item.isFavor() ? R.drawable.music_ic_shoucang02_selected : R.drawable.music_ic_shoucang02_default);
        // The position is read at click time, not captured at bind, because removals shift rows
        // without rebinding them. getAdapterPosition returns -1 for a holder that is no longer
        // bound, and the range check drops that case.
        holder.favor.setOnClickListener(v -> {
            if (onItemMenuListener != null) {
                int layoutPosition = holder.getAdapterPosition();
                if (layoutPosition >= 0 && layoutPosition < getItemCount()) {
                    onItemMenuListener.onItemFavorClick(v, getList(), layoutPosition);
                }
            }
        });
        // Same click-time position check as the favorite button, forwarding the menu click
        // instead.
        holder.track_menu.setOnClickListener(v -> {
            if (onItemMenuListener != null) {
                int layoutPosition = holder.getAdapterPosition();
                if (layoutPosition >= 0 && layoutPosition < getItemCount()) {
                    onItemMenuListener.onItemMenuClick(v, getList(), layoutPosition);
                }
            }
        });
        ImageUtils.loadTrackCover(context,device,holder.image,item);
        holder.isMQA.setVisibility(item.isMQA() ? View.VISIBLE : View.GONE);

    }

    /**
     * Lighter refresh than onBindViewHolder: only the playing marker and the tag change, while
     * text, cover and listeners stay as last bound.
     */
    @Override
    protected void onPlayMusicViewHolder(RecyclerView.ViewHolder holder, int position) {
        MusicListViewHolder holder2 = (MusicListViewHolder) holder;
        if (position == selectedPosition) {
            holder2.playingLayout.setVisibility(View.VISIBLE);
            holder2.playing.setVisibility(View.VISIBLE);
        } else {
            holder2.playingLayout.setVisibility(View.GONE);
            holder2.playing.clearAnimation();
            holder2.playing.setVisibility(View.GONE);
        }
        holder.itemView.setTag(position);
    }

    /**
     * Replaces the first entry with the same id. If that row is on screen, its holder is rebound
     * directly; an offscreen row picks up the new data on its next bind. Nothing happens when no
     * id matches.
     */
    public void updateAudio(Music audioInfo, RecyclerView mRecyclerView) {
        List<Music> list = getList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == audioInfo.getId()) {
                list.set(i, audioInfo);
                MusicListViewHolder holder = (MusicListViewHolder) mRecyclerView.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    onBindViewHolder(holder, i);
                }
                break;
            }
        }
    }

    /**
     * Removes the first entry with a matching id and notifies that single index, so the row
     * animates out instead of the whole list redrawing. The list is passed back through
     * setListWithoutRefresh even when nothing matched.
     */
    public void deleteAudio(Music audioInfo) {
        List<Music> list = getList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == audioInfo.getId()) {
                list.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        setListWithoutRefresh(list);
    }

    /**
     * Repeats the single removal for each entry, re-reading the list every time so indices reflect
     * earlier removals. With [a, b, c] and input [a, c], a is removed at 0 and then c at 1.
     */
    public void deleteAudio(List<Music> audioInfoList) {
        for (Music audioInfo : audioInfoList) {
            List<Music> list = getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() == audioInfo.getId()) {
                    list.remove(i);
                    notifyItemRemoved(i);
                    break;
                }
            }
            setListWithoutRefresh(list);
        }
    }

    /**
     * Linear scan comparing the upper-cased first pinyin character with section as a char code;
     * for example, section 66 matches a name starting with b. A null or empty pinyin name throws
     * inside the try, and that row is skipped. The result is -1 when no row matches.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            try {
                String sortString = getItem(i).getPinyinName().toUpperCase();
                char firstChar = sortString.charAt(0);
                if (firstChar == section) {
                    return i;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public void setIsAllSelect(boolean isAllSelect) {
    }

    public void setSelectList(List<Long> ids) {
    }

    public void setSelectMode(boolean isSelectMode) {
    }

    public void setUnSelectList(List<Long> unselectIds) {
    }

    /**
     * Looks up each child view once per holder, so binds reuse the references instead of calling
     * findViewById again.
     */
    static class MusicListViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView info;
        private ImageView image;
        private ImageView playing;
        private ImageView isMQA;
        private ImageButton track_menu;
        private ImageButton favor;
        private RelativeLayout favor_button;
        private View playingLayout;

        private MusicListViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            info = itemView.findViewById(R.id.info);
            image = itemView.findViewById(R.id.image);
            playing = itemView.findViewById(R.id.playing);
            track_menu = itemView.findViewById(R.id.track_menu);
            favor = itemView.findViewById(R.id.favor);
            favor_button = itemView.findViewById(R.id.favor_button);
            playingLayout = itemView.findViewById(R.id.playingLayout);
            isMQA=itemView.findViewById(R.id.isMQA);
        }
    }
}
