/*
 * Lists subscribed podcasts followed by one extra add tile at the end. The item count is the data
 * size plus one, and getItemViewType marks the position equal to the data size as TYPE_ADD, which
 * onCreateViewHolder and onBindViewHolder use to choose the layout and the click handling. Clicks
 * and long clicks go to one optional listener, read at click time, so rows bound before
 * setOnItemClickListener still reach it.
 */
package com.selnolia.podcastui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.podcastui.R;
import com.selnolia.podcastui.bean.SubscribedPodcastBean;

import java.util.List;

public class PodcastLocalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    /**
     * The same list object that was given to the constructor; setData changes it in place.
     */
    private List<SubscribedPodcastBean> data;
    private PodcastLocalAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * View types: TYPE_ADD for the trailing tile and TYPE_ITEM for a podcast row.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_ITEM = 2;

    public PodcastLocalAdapter(Context context, List<SubscribedPodcastBean> list) {
        mContext = context;
        data = list;
    }

    /**
     * Clears and refills the list passed to the constructor, so the caller's list changes too,
     * then rebinds every row.
     */
    public void setData(List<SubscribedPodcastBean> list) {
        data.clear();
        data.addAll(list);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (TYPE_ADD == viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.podcast_item_add_file,
                    parent, false);
            return new PodcastLocalAdapter.AddFileHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.podcast_item_top,
                    parent, false);
            return new PodcastLocalAdapter.ViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Example: with 3 podcasts the count is 4, so positions 0 to 2 are podcasts and position 3
        // is the add tile; with an empty list only the add tile shows.
        if (getItemViewType(position) == TYPE_ADD) {
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onAddItemClick(v);
                }
            });
        } else {
            // The cast holds because onCreateViewHolder builds a ViewHolder for every type other
            // than TYPE_ADD.
            PodcastLocalAdapter.ViewHolder tag = (PodcastLocalAdapter.ViewHolder) holder;
            SubscribedPodcastBean bean = data.get(position);
            tag.podcast_name.setText(bean.getTitle());
            int defResId = ThemeManager.getInstance().getResourceId(mContext, R.attr.play_img_playlist_default_icon);
            Glide.with(mContext).load(bean.getArtworkUrl())
                    .placeholder(defResId).centerCrop().into(tag.podcast_image);
            holder.itemView.setTag(bean);
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, bean);
                }
            });
            // position is captured when the row is bound and stays that value until the row is
            // bound again. Returning true consumes the long press, so the plain click listener
            // does not also fire.
            holder.itemView.setOnLongClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemLongClick(v, bean, position);
                }
                return true;
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == data.size()) {
            return TYPE_ADD;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows at all, not even the add tile.
        return data == null ? 0 : data.size() + 1;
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

    public static class AddFileHolder extends RecyclerView.ViewHolder {

        public AddFileHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * onAddItemClick comes from the trailing tile; the other two carry the podcast bound to the
     * row.
     */
    public interface OnRecyclerViewItemClickListener {
        void onAddItemClick(View view);

        void onItemClick(View view, SubscribedPodcastBean data);

        void onItemLongClick(View view, SubscribedPodcastBean data, int position);
    }

    public void setOnItemClickListener(PodcastLocalAdapter.OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
