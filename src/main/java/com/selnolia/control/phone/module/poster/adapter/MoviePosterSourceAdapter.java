/*
 * Lists search results for matching a movie or TV show, one card per result, and marks one card as
 * chosen. For each result the card shows its title, date, a rating and an image loaded with Glide.
 * TV results also get a label whose image depends on whether the device language starts with "zh",
 * which is read once when the adapter is built. setSelectPos moves the chosen mark and redraws
 * only the two affected cards.
 */
package com.selnolia.control.phone.module.poster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.image.GlideApp;
import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.module.poster.bean.MovieSourceData;
import com.selnolia.control.phone.tool.Utils;

public class MoviePosterSourceAdapter extends BaseRecyclerAdapter<MovieSourceData.Item, MoviePosterSourceAdapter.ViewHolder> {

    /**
     * -1 means no card is marked until a caller chooses one.
     */
    private int selectPos = -1;
    boolean isChinese = false;
    public MoviePosterSourceAdapter(Context context) {
        // Read once; a language change after the adapter is built is not picked up.
        isChinese = Utils.getLanguage(context).startsWith("zh");
    }

    /**
     * Positions outside 0 to count-1 are stored but not redrawn, so -1 clears the mark from the
     * row that had it.
     */
    public void setSelectPos(int selectPos) {
        if (selectPos == this.selectPos) {
            return;
        }
        int oldPos = this.selectPos;
        this.selectPos = selectPos;
        if (oldPos > -1 && oldPos < getItemCount()) {
            notifyItemChanged(oldPos);
        }
        if (this.selectPos > -1 && this.selectPos < getItemCount()) {
            notifyItemChanged(this.selectPos);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poster_movie_source, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MovieSourceData.Item item = getItem(position);
        // The tick and the frame are both shown only on the chosen card.
        holder.select.setVisibility(position == selectPos ? View.VISIBLE : View.GONE);
        holder.box.setVisibility(position == selectPos ? View.VISIBLE : View.GONE);
        holder.name.setText(item.getTitle());
        holder.year.setText(item.getDate());
        // The average vote is cast to float; the rating bar's own settings decide how the number
        // is drawn.
        holder.voteRating.setRating((float) item.getVoteAverage());
        GlideApp.with(holder.itemView.getContext()).load(item.getImage()).placeholder(R.drawable.movie_empty_h).centerCrop().into(holder.image);
        // An isTv value of 1 marks a TV show; any other value hides the label.
        holder.ivTV.setVisibility(item.getIsTv() == 1 ? View.VISIBLE : View.GONE);
        if(holder.ivTV.getVisibility() == View.VISIBLE) {
            holder.ivTV.setImageResource(isChinese ? R.drawable.ic_label_tv_zh : R.drawable.ic_label_tv_en);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView select;
        private ImageView image;
        private ImageView box;
        private ImageView ivTV;
        private TextView name;
        private TextView year;
        private RatingBar voteRating;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            select = itemView.findViewById(R.id.select);
            image = itemView.findViewById(R.id.image);
            box = itemView.findViewById(R.id.box);
            ivTV = itemView.findViewById(R.id.iv_tv);
            name = itemView.findViewById(R.id.name);
            year = itemView.findViewById(R.id.year);
            voteRating = itemView.findViewById(R.id.vote_rating);
        }
    }
}
