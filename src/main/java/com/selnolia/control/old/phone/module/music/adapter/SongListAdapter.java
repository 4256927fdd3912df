/*
 * Shows saved song lists, each row with the list name, its song count and a set of album images.
 * The count is derived from each list's space-separated id string. remove and rename update the
 * held list in place and notify only the affected row, so the RecyclerView can animate that
 * change.
 */
package com.selnolia.control.old.phone.module.music.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.old.phone.R;
import com.zalnorel.mylibrary.base.BaseFragment;
import com.selnolia.control.phone.base.BaseRecyclerAdapter;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.selnolia.control.old.phone.module.music.utils.MusicImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SongListAdapter extends BaseRecyclerAdapter<SongList, SongListAdapter.SongListViewHolder> {
    private BaseFragment fragment;
    private MusicImageLoader imageLoader;
    private final int width, height;
    public SongListAdapter(BaseFragment fragment) {
        this.fragment = fragment;
        // Converts 20dp to pixels for the album images; at density 3 this is 60 px, and the height
        // matches to give a square.
        width = (int) (20 * fragment.getResources().getDisplayMetrics().density);
        height = width;
        imageLoader = MusicImageLoader.create(fragment);
    }

    /**
     * 根据ID 删除数据
     */
    public void remove(SongList songList) {
        // Builds a copy without the entries whose id matches, and index ends as the position of
        // the last match.
        List<SongList> list = getList();
        List<SongList> newList = new ArrayList<>();
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            SongList songList1 = list.get(i);
            if (songList1.getId() == songList.getId()) {
                index = i;
            } else {
                newList.add(songList1);
            }
        }
        // With no match, both the list and the view are left unchanged.
        if (index != -1) {
            // The list is replaced without a full refresh so that notifyItemRemoved can animate
            // only that row.
            setListWithoutRefresh(newList);
            notifyItemRemoved(index);
        }
    }

    /**
     * 重命名列表
     */
    public void rename(int id, String name) {
        List<SongList> list = getList();
        SongList songList;
        // Only the first entry with the id is renamed and refreshed.
        for (int i = 0; i < list.size(); i++) {
            songList = list.get(i);
            if (songList.getId() == id) {
                songList.setName(name);
                notifyItemChanged(i);
                break;
            }
        }
    }
    @Override
    public SongListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.old_app_item_song_list, parent, false);
        return new SongListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SongListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SongList songList = getItem(position);
        holder.title.setText(songList.getName());
        String musicIds = songList.getMusicIds();
        int count = 0;
        // Ids are separated by single spaces, so "3 7 12" counts 3 songs, and a null or empty
        // string gives 0.
        if (!TextUtils.isEmpty(musicIds)) {
            count = musicIds.split(" ").length;
        }
        holder.itemView.getContext();
        // The subtitle shows the number of songs in the list.
        holder.subTitle.setText(String.valueOf(count));

        // 加载图片
        MusicImageLoader.loadAlbumImages(fragment, holder.iconLayout, songList.getMusicIds(), width, height, R.drawable.old_app_ic_song_list_def);
    }

    class SongListViewHolder extends RecyclerView.ViewHolder {
        private TextView title, subTitle;
        private RelativeLayout iconLayout;
        private SongListViewHolder(View itemView) {
            super(itemView);
            iconLayout = itemView.findViewById(R.id.icon_layout);
            title = itemView.findViewById(R.id.sheet_name);
            subTitle = itemView.findViewById(R.id.sheet_size);
        }
    }

}
