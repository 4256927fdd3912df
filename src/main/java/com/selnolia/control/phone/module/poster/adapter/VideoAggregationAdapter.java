package com.selnolia.control.phone.module.poster.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.posterbean.Aggregation;
import com.selnolia.control.phone.R;

import java.util.List;

/**
 * The versions of one movie (its videos, e.g. the BD and the 4K file): one row each, one of them
 * selected; the first starts selected. A tap selects the row and tells the listener, which loads
 * that video's media info.
 */
public class VideoAggregationAdapter extends RecyclerView.Adapter<VideoAggregationAdapter.VideoViewHolder> {
    private final List<Aggregation> videos;
    private int selected = 0;
    private OnMovieListener onMovieListener;

    public VideoAggregationAdapter(List<Aggregation> videos) {
        this.videos = videos;
    }

    public void setOnMovieListener(OnMovieListener onMovieListener) {
        this.onMovieListener = onMovieListener;
    }

    /**
     * The selected video, or null when there is none.
     */
    public Aggregation getSelectedVideo() {
        return selected < videos.size() ? videos.get(selected) : null;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episode, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        holder.name.setText(videos.get(position).getName());
        holder.name.setSelected(position == selected);
        holder.itemView.setOnClickListener(v -> select(holder.getAdapterPosition()));
    }

    private void select(int position) {
        if (position < 0 || position >= videos.size()) {
            return;
        }
        int old = selected;
        selected = position;
        notifyItemChanged(old);
        notifyItemChanged(position);
        if (onMovieListener != null) {
            onMovieListener.onMovie(videos.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    static class VideoViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        VideoViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }

    public interface OnMovieListener {
        void onMovie(Aggregation body);
    }
}
