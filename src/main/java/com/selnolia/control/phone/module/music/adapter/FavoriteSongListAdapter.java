/*
 * Shows the user's playlists in a RecyclerView list that starts with a fixed "add new playlist"
 * row. getItemCount reports one more row than the backing list holds. onBindViewHolder treats
 * position 0 as that extra row and shifts every other position down by one to reach the list. Each
 * playlist cover is fetched from the device that the hosting fragment exposes, so the fragment
 * passed to the constructor must be a BaseFragment or an OnlineBaseFragment.
 */
package com.selnolia.control.phone.module.music.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.Utils;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class FavoriteSongListAdapter extends BaseRecyclerAdapter<SongList, FavoriteSongListAdapter.FavoriteSongListViewHolder> {
    private Fragment fragment;
    private final int width, height;
    private int favoriteCount = 0;

    public FavoriteSongListAdapter(Fragment fragment) {
        this.fragment = fragment;
        // Converts 20dp to pixels, so at density 3.0 this gives 60.
        width = (int) (20 * fragment.getResources().getDisplayMetrics().density);
        height = (int) (20 * fragment.getResources().getDisplayMetrics().density);
    }

    /**
     * Stores the count and asks for a rebind of adapter position 1, which is the first playlist
     * row because position 0 is the add row.
     */
    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
        notifyItemChanged(1);
    }

    @Override
    public int getItemCount() {
        // The extra slot is the add row at position 0, so an empty list still yields one row.
        return getList().size() + 1;
    }

    @NonNull
    @Override
    public FavoriteSongListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_favorite_song_list, viewGroup, false);
        return new FavoriteSongListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FavoriteSongListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (position == 0) {
            // Cancels any cover request left on a recycled holder, so it cannot later overwrite
            // the add icon set on the next line.
            Glide.with(holder.iconLayout).clear(holder.iconLayout);
            holder.iconLayout.setImageResource(ThemeManager.getInstance().getResourceId(holder.itemView.getContext(), R.attr.play_home_playlist_add));
            holder.title.setText(R.string.add_new_device_playlist);
            holder.subTitle.setVisibility(View.GONE);
        } else {
            // Adapter positions run one ahead of the list, so position 3 shows list item 2.
            SongList songList = getItem(position - 1);
            holder.title.setText(songList.getName());
            holder.subTitle.setVisibility(View.GONE);
            int resourceId = ThemeManager.getInstance().getResourceId(holder.itemView.getContext(), R.attr.play_img_playlist_default_icon);

            // Both fragment types expose getDevice, which supplies the host for the image URL; any
            // fragment that is not a BaseFragment is cast to OnlineBaseFragment.
            Object object = fragment;
            if (object instanceof BaseFragment) {
                String getImagePath = String.format("/SelnoliaMusicControl/v2/getImage?id=%s&musicType=%s&type=%s&target=%s", songList.getId(), 8, 8, 8);
                String url = Utils.toUrl(((BaseFragment) fragment).getDevice(), getImagePath);
                // The timestamp query parameter makes each URL unique and disk caching is off, so
                // the cover is requested from the device on every bind, with the themed default
                // icon shown until it arrives.
                RequestBuilder<Drawable> load = Glide.with(holder.iconLayout).load(url + "&d=" + System.currentTimeMillis()).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(resourceId);
                load.centerCrop().into(holder.iconLayout);
            } else {
                String getImagePath = String.format("/SelnoliaMusicControl/v2/getImage?id=%s&musicType=%s&type=%s&target=%s", songList.getId(), 8, 8, 8);
                String url = Utils.toUrl(((OnlineBaseFragment) fragment).getDevice(), getImagePath);
                RequestBuilder<Drawable> load = Glide.with(holder.iconLayout).load(url + "&d=" + System.currentTimeMillis()).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(resourceId);
                load.centerCrop().into(holder.iconLayout);
            }
        }
    }

    /**
     * Holds the icon and the two text views of one row; the subtitle is hidden for every row.
     */
    class FavoriteSongListViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconLayout;
        private TextView title, subTitle;

        FavoriteSongListViewHolder(@NonNull View itemView) {
            super(itemView);
            iconLayout = itemView.findViewById(R.id.icon_layout);
            title = itemView.findViewById(R.id.sheet_name);
            subTitle = itemView.findViewById(R.id.sheet_size);
        }
    }
}
