/*
 * Shows search matches as a two-level list: each group row is a matched track wrapped with its
 * match key, and child rows are the entries under a group as supplied by BaseMusicAdapter. Group
 * rows highlight the matched characters of the title and load album art, while child rows show a
 * numbered title and a tree connector. A favourite tap updates the Music object, sends the change
 * through MusicManager and rebinds the row; the menu button reuses the base long-click handler.
 */
package com.selnolia.control.phone.module.music.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.module.music.utils.MusicImageLoader;
import com.selnolia.control.phone.module.music.utils.MusicUtils;

import java.util.Stack;

import org.garrotec.tool.match.KeyArray;
import org.garrotec.tool.match.KeyName;
import org.garrotec.tool.match.MatchOptional;

/**
 * @describe 搜索结果Adatper
 */
public class MusicResultAdapter extends BaseMusicAdapter<MatchOptional<Music>, MusicResultAdapter.MusicResultViewHolder> {

    /**
     * Created from the owning fragment and reused for the album art of every group row.
     */
    private final MusicImageLoader imageLoader;

    public MusicResultAdapter(BaseFragment fragment) {
        imageLoader = MusicImageLoader.create(fragment);
    }

    public void removeItem(int position) {
        // Out-of-range positions, including -1 and anything at or past getItemCount(), are ignored
        // so a stale index does not throw.
        if(position <= -1 || position >= getItemCount()) {
            return;
        }
        getList().remove(position);
        notifyItemRemoved(position);
    }

    @Override
    protected boolean isGroup(int position, long condition) {
        // A group matches when the id of its wrapped Music equals the given value.
        return getGroup(position).getResult().getId() == condition;
    }

    @NonNull
    @Override
    public MusicResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MusicResultViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType == 0 ? R.layout.item_music
                : R.layout.item_music_child, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // y is the child index within the group and is -1 for group rows, giving view type 0 for
        // groups and 1 for children; onCreateViewHolder picks the layout from this.
        int childPosition = getPositions(position).y;
        return childPosition == -1 ? 0 : 1;
    }

    @Override
    protected void onBindViewHolder(@NonNull MusicResultViewHolder holder, int groupPosition, int childPosition) {
        super.onBindViewHolder(holder, groupPosition, childPosition);
        Music music;
        if(childPosition == -1) {
            MatchOptional<Music> optional = getGroup(groupPosition);
            music = optional.getResult();
            holder.title.setText(toSpan(holder.itemView.getContext(), music.getTitle(), optional.getKeyName()));
            MusicUtils.setupInfo(holder.artist, music, true);
            imageLoader.music(music).placeholder(ThemeManager.getInstance().getResourceId(holder.itemView.getContext(),
                    R.attr.play_img_track_default_icon)).loadAlbum().into(holder.image);
        } else {
            music = getChild(groupPosition, childPosition);
            // Number and title are joined by a dot, e.g. number 3 and title Intro give 3.Intro; an
            // empty artist clears the field so a recycled row keeps no old text.
            holder.title.setText(String.format("%s.%s", music.getNumber(), music.getTitle()));
            if(TextUtils.isEmpty(music.getArtist())) {
                holder.artist.setText("");
            } else {
                String txt2 = " - " + music.getArtist();
                holder.artist.setText(txt2);
            }

            // The last child of a group gets the bottom connector image so the tree line ends
            // there.
            boolean isLast = childPosition == getChildCount(groupPosition) - 1;
            holder.pre.setImageResource(isLast ? R.drawable.img_sub_pre_bottom_2 : R.drawable.img_sub_pre_2);
        }

        // List entries get no favourite or menu button and show the arrow instead, set at the end
        // of this method.
        holder.favor.setVisibility(music.isList() ? View.GONE : View.VISIBLE);
        holder.menu.setVisibility(music.isList() ? View.GONE : View.VISIBLE);
        holder.favor.setSelected(music.isFavor());
        holder.menu.setOnClickListener(view -> onItemLongClick(view, holder));
        holder.favor.setOnClickListener(v -> {
            // The button is not toggled yet, so both calls use the new value; notifyItemChanged
            // then rebinds the row, which reads isFavor() back into the selected state. The rebind
            // is skipped when the holder has no adapter position.
            music.setFavor(!holder.favor.isSelected());
            MusicManager.getAsync().favor(music, !holder.favor.isSelected());
            int adapterPosition = holder.getAdapterPosition();
            if(adapterPosition != RecyclerView.NO_POSITION) {
                notifyItemChanged(adapterPosition);
            }
        });
        holder.arrow.setVisibility(music.isList() ? View.VISIBLE : View.GONE);
    }

    /**
     * Colours the characters listed in the key only when the text equals the key's filter name,
     * otherwise returns the text unstyled. Each KeyArray covers count characters from start, e.g.
     * start 1 and count 2 colours the second and third characters.
     */
    private SpannableString toSpan(Context context, String text,KeyName keyName) {
        SpannableString stringBuilder = new SpannableString(text);
        if ((TextUtils.equals(text, keyName.getFilterName()))) {
            Stack<KeyArray> keyArrays = keyName.getKeyArrays();
            if (keyArrays != null) {
                for (KeyArray k : keyArrays) {
                    stringBuilder.setSpan(new ForegroundColorSpan(ThemeManager.getInstance().getColor(context, R.attr.play_main_color)), k.getStart(), k.getStart() + k.getCount(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return stringBuilder;
    }

    class MusicResultViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView artist;
        private ImageView image;
        private ImageView pre;
        private ImageView menu;
        private ImageView favor;
        private ImageView arrow;

        MusicResultViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            artist = itemView.findViewById(R.id.artist);
            image = itemView.findViewById(R.id.image);
            pre = itemView.findViewById(R.id.pre);
            menu = itemView.findViewById(R.id.menu);
            favor = itemView.findViewById(R.id.favor);
            arrow = itemView.findViewById(R.id.arrow);
        }
    }
}
