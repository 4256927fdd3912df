/*
 * Binds catalogue entries into a grid. Artist entries inflate an artist cell layout and all others
 * a generic cell, with the choice made through the view type. Each bind sets the title, an artist
 * subtitle, a menu button shown only for tracks and a high-res badge. It also loads a cover at
 * size 500 through Glide, falling back to a themed default icon. Menu taps go to an
 * OnlineEntriesAdapter.OnMenuClickListener along with the entry and the chosen image URL.
 */
package com.selnolia.control.phone.online.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.OnlineUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.online.R;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class OnlineEntriesGrideAdapter extends BaseRecyclerAdapter<OnlineRootBean.ContentBean.EntriesBean, OnlineEntriesGrideAdapter.OnlineEntriesGrideViewHolder> {

    private OnlineEntriesAdapter.OnMenuClickListener onMenuClickListener;

    @Override
    public int getItemViewType(int position) {
        // View type 1 marks artist entries; onCreateViewHolder picks the artist grid layout for
        // it.
        return getItem(position).isArtist() ? 1 : 0;
    }

    @Override
    public OnlineEntriesGrideViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new OnlineEntriesGrideViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(viewType == 1 ? R.layout.item_online_entries_artist_grid : R.layout.item_online_entries_grid, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(OnlineEntriesGrideViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final OnlineRootBean.ContentBean.EntriesBean entriesBean = getItem(position);
        holder.itemView.setTag(position);
        holder.title.setText(entriesBean.getTitle());
        try {
            // Only the artist title is used as subtitle. It is hidden when empty, and any
            // exception is only logged, which leaves the view's previous state.
            String tip = "";
            if (entriesBean.getArtist() != null) {
                tip = entriesBean.getArtist().getTitle();
            }
            holder.url.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
            holder.url.setText(tip);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener below is attached for every entry, but GONE hides the button for
        // non-tracks, so only tracks can be tapped.
        holder.track_menu.setVisibility(entriesBean.isTrack() ? View.VISIBLE : View.GONE);
        List<OnlineRootBean.ImagesBean> images = entriesBean.getImages();
        int res;
        // Appending the current time makes the image's transition name differ on every bind. The
        // title's name, built from url and title, stays the same across binds of one entry.
        holder.image.setTransitionName(entriesBean.getUrl() + System.currentTimeMillis());
        holder.title.setTransitionName(entriesBean.getUrl() + entriesBean.getTitle());
        if (entriesBean.isTrack()) {
            res = ThemeManager.getInstance().getResourceId(holder.itemView.getContext(), R.attr.play_img_track_default_icon);
        } else if (entriesBean.isArtist()) {
            res = ThemeManager.getInstance().getResourceId(holder.itemView.getContext(), R.attr.play_img_artist_default_icon);
        } else {
            res = ThemeManager.getInstance().getResourceId(holder.itemView.getContext(), R.attr.play_img_album_default_icon);
        }
        // Clears any pending load from the recycled cell before the new request.
        Glide.with(holder.image.getContext()).clear(holder.image);
        // Stays null without images; Glide then shows the themed default icon from placeholder or
        // error.
        String directoryImage = null;
        if (images != null) {
            directoryImage = OnlineUtils.findDirectoryImage(images, 500, false);
        }
        Glide.with(holder.itemView.getContext()).load(directoryImage).placeholder(res).error(res).into(holder.image);
        // The badge shows only when qualities exist and report high-res.
        boolean hasHires = entriesBean.getQualities() != null && entriesBean.getQualities().isHighres();
        holder.highres_icon.setVisibility(hasHires ? View.VISIBLE : View.GONE);
        final String finalDirectoryImage = directoryImage;
        holder.track_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so it must be set through the setter
                // before a tap.
                onMenuClickListener.onMenuClick(entriesBean, finalDirectoryImage);
            }
        });
    }

    public void setOnMenuClickListener(OnlineEntriesAdapter.OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    class OnlineEntriesGrideViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView url;
        private ImageButton track_menu;
        private ImageView highres_icon;
        private RoundedImageView image;

        private OnlineEntriesGrideViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            url = itemView.findViewById(R.id.url);
            image = itemView.findViewById(R.id.image);
            track_menu = itemView.findViewById(R.id.track_menu);
            highres_icon = itemView.findViewById(R.id.highres_icon);
        }
    }

}
