/*
 * Shows a column of score labels, each with a colour swatch, and marks one of them as checked
 * through the label's selected state. The checked row is set either by setCheckPosition, which
 * mirrors a score into a row index, or by a click, which takes the focused row; in both cases the
 * previously checked row is rebound to clear its mark. setZeroGone can hide the last row, and
 * focus changes swap a row's background.
 */
package com.selnolia.radioparadise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.radioparadise.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class ScoreAdapter extends BaseRecyclerAdapter<String, ScoreAdapter.ViewHolder> {

    private Context context;
    /**
     * This is a row index, not a score, and -1 means no row is checked.
     */
    private int checkPosition = -1;
    private boolean isGone = true;

    public ScoreAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only the last row reads isGone, so only that row is rebound.
     */
    public void setZeroGone(boolean gone) {
        isGone = gone;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Takes a score and stores the mirrored row, because scores run from the bottom up: with 11
     * rows, score 7 checks row 11 - 1 - 7 = 3. A value of 0 or less, or one at or above the item
     * count, is ignored and the current check stays.
     */
    public void setCheckPosition(int position) {
        if (position > 0 && position < getItemCount()) {
            if (checkPosition >= 0) {
                notifyItemChanged(checkPosition);
            }
            checkPosition = getItemCount() - 1 - position;
            notifyItemChanged(checkPosition);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.score_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Indexed by row, so row 0 gets rating_color_10 and row 10 gets rating_color_0, which matches
     * the mirrored order in setCheckPosition. A row past these 11 entries throws inside the try
     * below; the exception is printed and that holder stays partly bound.
     */
    private static int[] ratingColors = new int[]{
            R.color.rating_color_10,
            R.color.rating_color_9,
            R.color.rating_color_8,
            R.color.rating_color_7,
            R.color.rating_color_6,
            R.color.rating_color_5,
            R.color.rating_color_4,
            R.color.rating_color_3,
            R.color.rating_color_2,
            R.color.rating_color_1,
            R.color.rating_color_0
    };

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        try {
            String score = getItem(position);
            holder.image.setImageResource(ratingColors[position]);
            holder.tvRating.setText(score);
            if (position == checkPosition) {
                holder.tvRating.setSelected(true);
            } else {
                holder.tvRating.setSelected(false);
            }
            // Only the last row can be hidden; every other row is forced visible because a
            // recycled holder may have been hidden before.
            if (position == getItemCount() - 1) {
                if (isGone) {
                    holder.itemView.setVisibility(View.GONE);
                } else {
                    holder.itemView.setVisibility(View.VISIBLE);
                }
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onItemFocusChange(View v, ViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(v, holder, hasFocus);
        if (hasFocus) {
            v.setBackgroundResource(R.drawable.rad_score_item_bg_focused);
        } else {
            // Resource id 0 removes the background.
            v.setBackgroundResource(0);
        }
    }

    /**
     * Rebinds the old checked row to clear its mark, then takes the base adapter's focused
     * position as the new check. The clicked holder is marked directly rather than through a
     * rebind.
     */
    @Override
    protected void onItemClick(View v, ViewHolder holder) {
        super.onItemClick(v, holder);
        notifyItemChanged(checkPosition);
        checkPosition = getFocusedPosition();
        holder.tvRating.setSelected(true);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView image;
        private TextView tvRating;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            tvRating = itemView.findViewById(R.id.tv_rating);
        }
    }
}
