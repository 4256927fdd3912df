/*
 * Shows a row of rating icons, one per Integer item, and marks as selected each icon whose value
 * is at or below the current rating. setRating stores the new rating and redraws every row.
 */
package com.selnolia.jriver.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.jriver.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class JRiverRatingAdapter extends BaseRecyclerAdapter<Integer, JRiverRatingAdapter.RatingViewHolder> {
    /**
     * With the starting value of -1, no positive item is selected.
     */
    private int rating = -1;

    public void setRating(int rating) {
        this.rating = rating;
        notifyDataSetChanged();
    }

    @Override
    public RatingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jriver_rating, parent, false);
        return new RatingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RatingViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Integer item = getItem(position);
        // With items 1 to 5 and rating 3, the first three icons are selected and the last two are
        // not.
        holder.ivRating.setSelected(item <= rating);
    }

    public static class RatingViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivRating;
        public RatingViewHolder(View itemView) {
            super(itemView);
            ivRating = itemView.findViewById(R.id.iv_rating);
        }
    }
}
