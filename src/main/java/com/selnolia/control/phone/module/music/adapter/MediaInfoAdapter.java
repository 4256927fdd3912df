package com.selnolia.control.phone.module.music.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;

import java.util.List;

/**
 * A video's media lines (the movie details: video, audio and subtitle streams as the device
 * describes them), one text row each.
 */
public class MediaInfoAdapter extends RecyclerView.Adapter<MediaInfoAdapter.MediaViewHolder> {
    private final List<String> medias;

    public MediaInfoAdapter(List<String> medias) {
        this.medias = medias;
    }

    @NonNull
    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MediaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MediaViewHolder holder, int position) {
        holder.text.setText(medias.get(position));
    }

    @Override
    public int getItemCount() {
        return medias == null ? 0 : medias.size();
    }

    static class MediaViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        MediaViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
        }
    }
}
