/*
 * Binds one critic review per row: author, issue name, review text, the reviewer's logo and an
 * optional rating bar. The logo URL comes from PrestoDataApi.getAlbumReViewImageUrl, with an
 * "awards/" prefix on the logo name. Only the first rating of a review is shown, and the filled
 * bar's width is scaled against a full width of 120dp.
 */
package com.selnolia.prestomusic.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.utils.ScreenUtils;
import com.selnolia.prestoapi.api.PrestoDataApi;
import com.selnolia.prestoapi.bean.PrestoAlbumReView;
import com.selnolia.prestomusic.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PrestoAlbumReViewItemAdapter extends BaseRecyclerAdapter<PrestoAlbumReView.Review, PrestoAlbumReViewItemAdapter.ViewHolder> {

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PrestoAlbumReView.Review item = getItem(position);
        holder.tvName.setText(item.getAuthor());
        // The issue name is shown in the view held as tvDate.
        holder.tvDate.setText(item.getIssueName());
        holder.tvContent.setText(item.getReviewText());
        String logoUrl = PrestoDataApi.getAlbumReViewImageUrl("awards/" +item.getReviewerLogo());
        Glide.with(holder.itemView.getContext()).load(logoUrl).into(holder.ivLogo);
        // The divider is hidden only under the last row. It is set visible otherwise, so a
        // recycled row does not keep a hidden divider.
        if (position==getItemCount()-1){
            holder.ivLine.setVisibility(View.GONE);
        }else {
            holder.ivLine.setVisibility(View.VISIBLE);
        }
        try {
            // Three outcomes: a non-empty first rating shows both bars at a scaled width, an empty
            // rating string hides them, and a review with no ratings hides them and restores the
            // full width.
            if (item.getRatings() != null && item.getRatings().size() > 0) {
                // Later ratings in the list are ignored.
                PrestoAlbumReView.Rating rating = item.getRatings().get(0);
                if(!TextUtils.isEmpty(rating.getRating())){
                    holder.ivRatings.setVisibility(View.VISIBLE);
                    holder.ivRatings2.setVisibility(View.VISIBLE);
                    // The filled bar takes the rating's share of 120dp. For example, rating "4"
                    // out of 5 gives 0.8, so the bar is 96dp. A rating that fails to parse throws,
                    // and the bars are then hidden below.
                    float d = Float.parseFloat(rating.getRating()) / rating.getRatingTotal();
                    ViewGroup.LayoutParams layoutParams = holder.ivRatings2.getLayoutParams();
                    layoutParams.width = ScreenUtils.dp2px(holder.itemView.getContext(), (int) (120*d));
                    holder.ivRatings2.setLayoutParams(layoutParams);
                }else {
                    holder.ivRatings.setVisibility(View.GONE);
                    holder.ivRatings2.setVisibility(View.GONE);
                }
            } else {
                holder.ivRatings.setVisibility(View.GONE);
                holder.ivRatings2.setVisibility(View.GONE);
                // Restores the filled bar to 120dp, so a holder reused for another review does not
                // carry a previous scaled width.
                ViewGroup.LayoutParams layoutParams = holder.ivRatings2.getLayoutParams();
                layoutParams.width = ScreenUtils.dp2px(holder.itemView.getContext(), 120);
                holder.ivRatings2.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            holder.ivRatings.setVisibility(View.GONE);
            holder.ivRatings2.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @Override
    public PrestoAlbumReViewItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PrestoAlbumReViewItemAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_presto_album_review_review, parent, false));
    }

    /**
     * Holds the row's views; the binder always shows or hides ivRatings and ivRatings2 together.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivLogo;
        private TextView tvDate;
        private TextView tvContent;
        private TextView tvName;
        private ImageView ivRatings;
        private ImageView ivRatings2;
        private ImageView ivLine;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivLogo = itemView.findViewById(R.id.iv_logo);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvName = itemView.findViewById(R.id.tv_name);
            ivRatings = itemView.findViewById(R.id.iv_ratings);
            ivRatings2 = itemView.findViewById(R.id.iv_ratings2);
            ivLine = itemView.findViewById(R.id.iv_line);
        }
    }
}
