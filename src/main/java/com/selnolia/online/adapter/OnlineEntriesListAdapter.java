/*
 * Binds online entries as list rows, with an optional header view taking adapter position 0. While
 * a header is set, view type 1 and an item count one higher shift every data index by one.
 * onBindViewHolder and updateTrack convert between adapter and data positions to match. Rows show
 * a title, greyed for tracks without streams, a more icon for entries that are neither tracks nor
 * mixes, and artwork loaded by Glide at size 300 with a placeholder chosen by kind.
 */
package com.selnolia.online.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.bean.ActionsBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.online.R;
import com.selnolia.online.utils.OnlineUtils;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class OnlineEntriesListAdapter extends BaseRecyclerAdapter<OnlineRootBean.ContentBean.EntriesBean, OnlineEntriesListAdapter.OnlineEntriesListViewHolder> {
    private OnMenuClickListener onMenuClickListener;
    private View mHeaderView;

    @Override
    public OnlineEntriesListViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // The header reuses the one view given to addHeader rather than inflating a layout.
        if (type == 1) {
            return new OnlineEntriesListViewHolder(mHeaderView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.es_item_online_list_entries, parent, false);
        return new OnlineEntriesListViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is a header, and only while isHasHeader is set.
        return (isHasHeader && position == 0) ? 1 : 0;
    }

    private boolean isHasHeader = false;

    public boolean isHasHeader() {
        return isHasHeader;
    }

    @Override
    public void onBindViewHolder(OnlineEntriesListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        if (isHasHeader && position == 0) {
            // header
            return;
        }
        // With a header, adapter position 3 reads data item 2.
        if (isHasHeader) {
            position = position - 1;
        }
        holder.itemView.setTag(position);
        OnlineRootBean.ContentBean.EntriesBean entriesBean = getItem(position);
        // INVISIBLE rather than GONE keeps the row layout the same width for tracks and mixes.
        holder.more.setVisibility(entriesBean.isTrack() || entriesBean.isMix() ? View.INVISIBLE : View.VISIBLE);
        holder.title.setText(entriesBean.getTitle());
        // Tracks with a null or empty stream list get the disabled colour; the colour is set on
        // every bind because rows are recycled.
        if (entriesBean.isTrack()) {
            List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = entriesBean.getStreams();
            if (streams == null || streams.isEmpty()) {
                holder.title.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.es_txt_disable));
            } else {
                holder.title.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.title_color));
            }
        } else {
            holder.title.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.title_color));
        }
        List<OnlineRootBean.ImagesBean> images = entriesBean.getImages();

        holder.image.setTransitionName(entriesBean.getUrl() + System.currentTimeMillis());
        int holderPicture;
        if (entriesBean.isTrack() || entriesBean.isTrackList() || entriesBean.isMix()) {
            holderPicture = R.drawable.tidal_placeholder_track;
        } else if (entriesBean.isArtist() || entriesBean.isArtistList()) {
            holderPicture = R.drawable.tidal_placeholder_artist;
        } else if (entriesBean.isPlaylist() || entriesBean.isPlaylistList()) {
            holderPicture = R.drawable.tidal_placeholder_playlist;
        } else {
            holderPicture = R.drawable.tidal_placeholder_album;
        }
        // Without an image list the placeholder is set directly and Glide is not used.
        if (images != null) {
            String directoryImage = OnlineUtils.findDirectoryImage(images, 300, false);
            Glide.with(holder.itemView.getContext())
                    .load(directoryImage)
                    .placeholder(holderPicture)
                    .into(holder.image);
        } else {
            holder.image.setImageResource(holderPicture);
        }
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header so the last data item is still reachable after the shift.
        return isHasHeader ? super.getItemCount() + 1 : super.getItemCount();
    }

    /**
     * Neither addHeader nor hideHeader notifies the adapter, so the caller must refresh the list
     * after changing the header.
     */
    public void addHeader(View view) {
        isHasHeader = true;
        mHeaderView = view;
    }

    public void hideHeader() {
        isHasHeader = false;
    }

    public interface OnMenuClickListener {
        void onMenuClick(OnlineRootBean.ContentBean.EntriesBean entriesBean, String imageUrl);
    }

    /**
     * Updates the first entry whose URL equals url, then refreshes its row shifted past the
     * header, e.g. data index 4 refreshes adapter position 5.
     */
    public void updateTrack(String url,ActionsBean actions) {
        List<OnlineRootBean.ContentBean.EntriesBean> list = getList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUrl().equals(url)){
                list.get(i).setActionsBean(actions);
                notifyItemChanged(isHasHeader ? i + 1 : i);
                break;
            }
        }
    }

    class OnlineEntriesListViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView image;
        private ImageView more;

        private OnlineEntriesListViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            image = itemView.findViewById(R.id.image);
            more = itemView.findViewById(R.id.more);
        }
    }
}
