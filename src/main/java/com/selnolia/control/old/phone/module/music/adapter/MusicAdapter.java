/*
 * Shows tracks as expandable groups whose children are the tracks inside a list-type music item,
 * built on the position mapping and selection state of BaseMusicAdapter. Group rows carry a title,
 * artist, extension badge and an expand, collapse or MQA marker, while child rows carry a numbered
 * title and album art loaded through MusicImageLoader. setShowNumber switches group titles to a
 * numbered form.
 */
package com.selnolia.control.old.phone.module.music.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.old.phone.R;
import com.zalnorel.mylibrary.base.BaseFragment;
import com.zalnorel.mylibrary.musicbean.Music;
import com.selnolia.control.old.phone.module.music.utils.MusicImageLoader;

import java.lang.ref.WeakReference;

/**
 * 音频适配器
 */
public class MusicAdapter extends BaseMusicAdapter<Music, MusicAdapter.MusicViewHolder> {
    private final MusicImageLoader imageLoader;
    private boolean showNumber;
    private WeakReference<Context> mContext;
    public MusicAdapter(BaseFragment fragment) {
        // The loader is created from the fragment and is used for child album art.
        imageLoader = MusicImageLoader.create(fragment);
        mContext = new WeakReference<>(fragment.getContext());
    }

    /**
     * 显示音频的序号，默认关闭
     */
    public void setShowNumber(boolean showNumber) {
        this.showNumber = showNumber;
    }

    @Override
    protected boolean isGroup(int groupPosition, int id) {
        // Groups are matched by their music id.
        return getGroup(groupPosition).getId() == id;
    }

    @Override
    public MusicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        if (viewType == 0) {
            layout = R.layout.old_app_item_music;
        } else {
            layout = R.layout.old_app_item_music_child;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new MusicViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // A y of -1 marks a group row, and view type 0 selects the group layout in
        // onCreateViewHolder.
        return getPositions(position).y == -1 ? 0 : 1;
    }

    @Override
    protected void onBindViewHolder(MusicViewHolder holder, int groupPosition, int childPosition) {
        super.onBindViewHolder(holder, groupPosition, childPosition);
        boolean select = false;
        if (childPosition == -1) {
            select = groupPosition == groupSelection;
            Music group = getGroup(groupPosition);
            if (showNumber) {
                // With numbering on, number 5 and title "Song" display as "5. Song".
                holder.title.setText(String.format("%s. %s", group.getNumber(), group.getTitle()));
            } else {
                holder.title.setText(group.getTitle());
            }
            holder.artist.setText(group.getArtist());
            String extension = group.getDisplayExtension();
            // Short extensions get a larger font: "mp3" gets 12sp, while "flac" or anything longer
            // gets 10sp.
            if (extension.length() < 4) {
                holder.extension.setTextSize(12);
            } else {
                holder.extension.setTextSize(10);
            }
            holder.extension.setText(extension);
            // The list check comes first, so an item that is both a list and MQA shows the expand
            // or collapse arrow rather than the MQA marker.
            if (group.isList()) {
                holder.expandCollapse.setVisibility(View.VISIBLE);
                // An expanded group shows the collapse icon and a collapsed one shows the expand
                // icon.
                if (isGroupExpanded(groupPosition)) {
                    holder.expandCollapse.setImageResource(R.drawable.old_app_ic_collapse);
                } else {
                    holder.expandCollapse.setImageResource(R.drawable.old_app_ic_expand);
                }
            } else if (group.isMQA()) {
                holder.expandCollapse.setVisibility(View.VISIBLE);
                holder.expandCollapse.setImageResource(R.drawable.old_app_icon_mqa_list);
            } else {
                holder.expandCollapse.setVisibility(View.GONE);
            }
        } else {
            select = groupPosition == groupSelection && childPosition == childSelection;
            Music child = getChild(groupPosition, childPosition);
            // Child titles have no space after the dot, for example "2.Track".
            String title = String.format("%s.%s", child.getNumber(), child.getTitle());
            holder.title.setText(title);
            // The view keeps its place with empty text instead of being hidden, but the text must
            // still be reset because holders are recycled.
            if (TextUtils.isEmpty(child.getArtist())) {
                holder.artist.setText("");
            } else {
                String artist = " - " + child.getArtist();
                holder.artist.setText(artist);
            }
            boolean last = childPosition == getChildCount(groupPosition) - 1;
            // The same placeholder shows while loading and when loading fails, so rows without
            // album art still get an image.
            imageLoader.music(child)
                    .loadAlbum()
                    .placeholder(R.drawable.img_track_bg)
                    .error(R.drawable.img_track_bg)
                    .into(holder.pre);
        }
        holder.title.setSelected(select);
        holder.artist.setSelected(select);
    }

    class MusicViewHolder extends RecyclerView.ViewHolder {
        private TextView title, artist, extension;
        private ImageView pre;
        private final ImageView expandCollapse;

        MusicViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            artist = itemView.findViewById(R.id.artist);
            extension = itemView.findViewById(R.id.extension);
            pre = itemView.findViewById(R.id.pre);
            expandCollapse = itemView.findViewById(R.id.expand_collapse);
        }
    }
}
