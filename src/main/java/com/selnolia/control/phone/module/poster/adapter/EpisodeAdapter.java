/*
 * Lists episodes by name and tracks one selected position, which starts at 0. A tap moves the
 * selection, redraws the old and new rows and reports the new episode to the listener. The
 * caller's list is used directly.
 */
package com.selnolia.control.phone.module.poster.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.posterbean.EpisodeVideo;
import com.selnolia.control.phone.R;

import java.util.List;

public class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.EpisodeViewHolder> {
    private List<EpisodeVideo> episodeVideos;
    private int selectedPosition = 0;
    private OnEpisodeListener onEpisodeListener;
    public EpisodeAdapter(List<EpisodeVideo> episodeVideos) {
        this.episodeVideos = episodeVideos;
    }

    public void setOnEpisodeListener(OnEpisodeListener onEpisodeListener) {
        this.onEpisodeListener = onEpisodeListener;
    }

    /**
     * Returns null when the selection falls outside the list, as with an empty list.
     */
    public EpisodeVideo getSelectedEpisode() {
        if (selectedPosition >= 0 && selectedPosition < episodeVideos.size()) {
            return episodeVideos.get(selectedPosition);
        } else {
            return null;
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @NonNull
    @Override
    public EpisodeAdapter.EpisodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episode, parent, false);
        return new EpisodeAdapter.EpisodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EpisodeViewHolder holder, int position) {
        EpisodeVideo episodeVideo = episodeVideos.get(position);
        holder.name.setText(episodeVideo.getName());
        // The selected state lets the TextView's state-based styling mark the current episode.
        holder.name.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(new ItemListener(holder));
    }

    @Override
    public int getItemCount() {
        return episodeVideos.size();
    }

    class EpisodeViewHolder extends RecyclerView.ViewHolder {
        private final TextView name;

        private EpisodeViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }

    public interface OnEpisodeListener {
        void onEpisode(EpisodeVideo episodeVideo, int position);
    }

    private class ItemListener implements View.OnClickListener {
        private EpisodeViewHolder holder;

        private ItemListener(EpisodeViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            int adapterPosition = holder.getAdapterPosition();
            // Without a listener a tap changes nothing, not even the selection.
            if (onEpisodeListener != null && adapterPosition >= 0 && adapterPosition <= episodeVideos.size()) {
                // The previous position is saved first so both rows can be redrawn: the old one
                // loses its selected state and the new one gains it.
                int positionO = selectedPosition;
                selectedPosition = adapterPosition;
                notifyItemChanged(positionO);
                notifyItemChanged(adapterPosition);
                onEpisodeListener.onEpisode(episodeVideos.get(adapterPosition), adapterPosition);
            }
        }
    }
}
