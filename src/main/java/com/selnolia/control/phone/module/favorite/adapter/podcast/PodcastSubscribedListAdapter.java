/*
 * Lists subscribed podcasts as cover-and-title cells, one SubscribedPodcastBean per row, taken
 * from the list held by BaseRecyclerAdapter. onCreateViewHolder inflates the cell layout, and the
 * holder caches its cover and title views once per inflation. onBindViewHolder then fills those
 * views, loading the artwork asynchronously with Glide.
 */
package com.selnolia.control.phone.module.favorite.adapter.podcast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;
import com.selnolia.podcastui.bean.SubscribedPodcastBean;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PodcastSubscribedListAdapter extends BaseRecyclerAdapter<SubscribedPodcastBean, PodcastSubscribedListAdapter.PodcastListViewHolder> {

    private Context context;

    public PodcastSubscribedListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public PodcastListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflation uses the parent's context, while the Glide load below uses the context passed
        // to the constructor.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_item_local_album_list, parent, false);
        return new PodcastListViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull PodcastListViewHolder holder, @SuppressLint("RecyclerView") int position) {
        super.onBindViewHolder(holder, position);
        SubscribedPodcastBean item = getItem(position);

        holder.podcast_name.setText(item.getTitle());
        // The placeholder shows until the artwork arrives, and centerCrop fills the rounded image.
        // Glide ties each request to its target view, so a recycled holder's earlier load is
        // replaced by this one.
        Glide.with(this.context).load(item.getArtworkUrl()).placeholder(R.drawable.music_track_default).centerCrop().into(holder.podcast_image);
    }

    public static class PodcastListViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView podcast_image;
        TextView podcast_name;

        public PodcastListViewHolder(View inflate) {
            super(inflate);
            podcast_image = inflate.findViewById(R.id.coverImage);
            podcast_name = inflate.findViewById(R.id.title);
        }
    }
}
