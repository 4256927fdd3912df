/*
 * Lists subscribed podcasts as rows of artwork and name, one per SubscribedPodcastBean read by
 * position from the base adapter's list. removeItem deletes an entry and refreshes the list.
 */
package com.selnolia.podcastui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.podcastui.R;
import com.selnolia.podcastui.bean.SubscribedPodcastBean;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class SubscriptionPodcastAdapter extends BaseRecyclerAdapter<SubscribedPodcastBean, SubscriptionPodcastAdapter.ViewHolder> {
    private Context mContext;

    public SubscriptionPodcastAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.podcast_item_top, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SubscribedPodcastBean bean = getItem(position);
        // Each row carries its bind-time position as a tag; after removeItem's full refresh the
        // rows are bound again, so their tags match the shifted positions.
        holder.itemView.setTag(position);
        holder.podcast_name.setText(bean.getTitle());
        // The default drawable is shown while the artwork loads.
        Glide.with(mContext).load(bean.getArtworkUrl())
                .placeholder(R.drawable.music_track_default)
                .centerCrop()
                .into(holder.podcast_image);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView podcast_image;
        TextView podcast_name;

        public ViewHolder(View itemView) {
            super(itemView);
            podcast_image = itemView.findViewById(R.id.podcast_image);
            podcast_name = itemView.findViewById(R.id.podcast_name);
        }
    }

    /**
     * Only an empty list is rejected, so the caller must still pass a valid index. After removing,
     * it sends a removal notice, a change notice carrying the new item count as payload, then
     * notifyDataSetChanged, which rebinds all rows; removing index 2 of 5 leaves 4 items, with the
     * old rows 3 and 4 now at 2 and 3.
     */
    public void removeItem(int position) {
        if (getList().size() > 0) {
            getList().remove(position);
            notifyItemRemoved(position);
            notifyItemChanged(position, getItemCount());
            notifyDataSetChanged();
        }

    }
}
