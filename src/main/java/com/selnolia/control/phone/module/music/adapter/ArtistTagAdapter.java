package com.selnolia.control.phone.module.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;

import java.util.List;

/**
 * The sources an artist's image can be matched from (ArtistImageDialog, ArtistRematchDialog): one
 * row per tag, the chosen one (pos) marked; a tap reports the row's position.
 */
public class ArtistTagAdapter extends RecyclerView.Adapter<ArtistTagAdapter.TagViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    private final Context context;
    private final List<String> tags;
    private int pos;
    private OnItemClickListener itemClickListener;

    public ArtistTagAdapter(Context context, List<String> tags) {
        this.context = context;
        this.tags = tags;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TagViewHolder(LayoutInflater.from(context).inflate(R.layout.item_artist_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
        holder.title.setText(tags.get(position));
        holder.title.setSelected(position == pos);
        holder.itemView.setOnClickListener(v -> {
            int p = holder.getAdapterPosition();
            if (p == RecyclerView.NO_POSITION) {
                return;
            }
            pos = p;
            notifyDataSetChanged();
            if (itemClickListener != null) {
                itemClickListener.onItemClick(p);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tags == null ? 0 : tags.size();
    }

    static class TagViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        TagViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }
}
