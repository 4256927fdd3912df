package com.selnolia.prestomusic.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selnolia.prestoapi.api.PrestoDataApi;
import com.selnolia.prestoapi.bean.PrestoAlbumReView;
import com.selnolia.prestomusic.databinding.ItemPrestoAlbumReviewAwardBinding;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * One award per row: its title, award name, issue and logo, with a divider between rows.
 */
public class PrestoAlbumAwardAdapter extends BaseRecyclerAdapter<PrestoAlbumReView.Award, PrestoAlbumAwardAdapter.ViewHolder> {

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PrestoAlbumReView.Award item = getItem(position);
        holder.binding.tvTitle.setText(item.getTitle());
        holder.binding.tvName.setText(item.getAwardName());
        holder.binding.tvDate.setText(item.getIssueName());
        // Award logos lie under "awards/" on the image host, as the reviewers' logos do.
        String url = PrestoDataApi.getAlbumReViewImageUrl("awards/" + item.getAwardLogo());
        Glide.with(holder.itemView.getContext()).load(url).into(holder.binding.ivLogo);
        holder.binding.ivLine.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemPrestoAlbumReviewAwardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final ItemPrestoAlbumReviewAwardBinding binding;

        public ViewHolder(@NonNull ItemPrestoAlbumReviewAwardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
