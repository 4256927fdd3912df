/*
 * Lays out an album's review page as exactly two rows, with awards at position 0 and reviews at
 * position 1. A row whose list is null or empty becomes a placeholder from
 * PrestoAlbumExploreAdapter.NullViewHolder instead. Both content rows share one layout and
 * ReViewHolder, which fills a nested vertical list with PrestoAlbumAwardAdapter or
 * PrestoAlbumReViewItemAdapter.
 */
package com.selnolia.prestomusic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.prestoapi.bean.PrestoAlbumReView;
import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.databinding.ItemPrestoAlbumReviewListBinding;

import java.util.List;

public class PrestoAlbumReViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types for the two content rows; any other position, or an empty list, maps to -1, the
     * placeholder type.
     */
    private final static int VIEW_AWARD = 1;
    private final static int VIEW_REVIEW = 2;
    /**
     * Payload read on every type and bind call; it must be non-null, since getItemViewType
     * dereferences it.
     */
    private PrestoAlbumReView.Payload data;

    public PrestoAlbumReViewAdapter(PrestoAlbumReView.Payload data) {
        this.data = data;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on both position and data, so with no awards row 0 is a placeholder
        // while row 1 can still show reviews.
        if (position == 0 && data.getAwards() != null && !data.getAwards().isEmpty()) {
            return VIEW_AWARD;
        } else if (position == 1 && data.getReviews() != null && !data.getReviews().isEmpty()) {
            return VIEW_REVIEW;
        } else {
            return -1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        // Award and review rows fall through to the same layout; which nested adapter they get is
        // decided later in onBindViewHolder.
        switch (viewType) {
            case VIEW_AWARD:
            case VIEW_REVIEW:
                View view = inflater.inflate(R.layout.item_presto_album_review_list, parent, false);
                holder = new PrestoAlbumReViewAdapter.ReViewHolder(view);
                break;
            default:
                View view2 = inflater.inflate(R.layout.item_presto_explore_null, parent, false);
                holder = new PrestoAlbumExploreAdapter.NullViewHolder(view2);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's own type, which is the one it was created with in
        // onCreateViewHolder, so each cast matches its holder class.
        switch (holder.getItemViewType()) {
            case VIEW_AWARD:
                ((PrestoAlbumReViewAdapter.ReViewHolder) holder).bind(data.getAwards());
                break;
            case VIEW_REVIEW:
                ((PrestoAlbumReViewAdapter.ReViewHolder) holder).bind2(data.getReviews());
                break;
            default:
                ((PrestoAlbumExploreAdapter.NullViewHolder) holder).bind(position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at two, so both sections always have a row even when their lists are empty.
        return 2;
    }

    public static class ReViewHolder extends RecyclerView.ViewHolder {

        private ItemPrestoAlbumReviewListBinding binding;

        ReViewHolder(View view) {
            super(view);
            binding = ItemPrestoAlbumReviewListBinding.bind(view);
        }

        /**
         * Each call sets a fresh layout manager and a new award adapter on the nested list,
         * replacing whatever the recycled holder showed before.
         */
        void bind(List<PrestoAlbumReView.Award> list) {
            Context context = binding.getRoot().getContext();
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            PrestoAlbumAwardAdapter prestoAlbumAwardAdapter = new PrestoAlbumAwardAdapter();
            prestoAlbumAwardAdapter.setList(list);
            binding.recyclerView.setAdapter(prestoAlbumAwardAdapter);
        }

        void bind2(List<PrestoAlbumReView.Review> list) {
            Context context = binding.getRoot().getContext();
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            PrestoAlbumReViewItemAdapter reViewItemAdapter = new PrestoAlbumReViewItemAdapter();
            reViewItemAdapter.setList(list);
            binding.recyclerView.setAdapter(reViewItemAdapter);
        }
    }
}
