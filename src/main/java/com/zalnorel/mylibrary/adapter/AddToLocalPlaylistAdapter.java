/*
 * Lists the device's playlists behind a leading "add new playlist" row. Row 0 is that extra row,
 * and each later row maps to list index position minus one. Cover art is loaded with Glide from a
 * URL built from the device captured in the constructor.
 */
package com.zalnorel.mylibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnorel.mylibrary.R;
import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.Utils;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class AddToLocalPlaylistAdapter extends BaseRecyclerAdapter<SongList, AddToLocalPlaylistAdapter.ViewHolder> {
    /**
     * Read from the App once, in the constructor, so this adapter does not see a device change
     * made afterwards.
     */
    private ZcpDevice currentDevice;

    public AddToLocalPlaylistAdapter(Context context) {
        currentDevice = ((App) context.getApplicationContext()).getDevice();
    }

    @Override
    public int getItemCount() {
        // Adds one row for the add-new entry, so three playlists give a count of 4.
        return getList().size() + 1;
    }

    @Override
    public AddToLocalPlaylistAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_local_playlist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (position == 0) {
            holder.iconLayout.setImageResource(ThemeManager.getInstance().getResourceId(holder.itemView.getContext(),R.attr.play_add_to_playlist));
            holder.title.setText(R.string.add_new_device_playlist);
            holder.subTitle.setVisibility(View.GONE);
        } else {
            // Skips past the add-new row, so position 2 shows list item 1.
            SongList songList = getItem(position - 1);
            holder.title.setText(songList.getName());
            holder.subTitle.setVisibility(View.GONE);

            // The playlist id fills the id parameter. The other three parameters all take the same
            // fixed value.
            String path = String.format("/SelnoliaMusicControl/v2/getImage?id=%s&musicType=%s&type=%s&target=%s",songList.getId(), 8, 8, 8);
            String url = Utils.toUrl(currentDevice, path);
            // The timestamp parameter and the disabled disk cache make every bind fetch the image
            // again, so a changed cover shows up. The placeholder shows while the image loads.
            Glide.with(holder.iconLayout)
                    .load(url + "&d=" + System.currentTimeMillis())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.img_playlist_bg)
                    .centerCrop()
                    .into(holder.iconLayout);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row, the add-new row included, hands its click to the base adapter's
                // onItemClick along with this holder.
                onItemClick(v, holder);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconLayout;
        private TextView title;
        private TextView subTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            iconLayout = itemView.findViewById(R.id.icon_layout);
            title = itemView.findViewById(R.id.sheet_name);
            subTitle = itemView.findViewById(R.id.sheet_size);
        }

    }
}
