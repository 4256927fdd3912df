/*
 * Lists candidate images for a poster or backdrop and marks one of them as chosen. Callers set the
 * base URL and the poster flag, and then move the mark with setSelectPos, which redraws only the
 * two affected rows. While binding, each image's URL is built from the base URL and the file path,
 * Glide loads it, and the row's label shows either the "current" text or the image size.
 */
package com.selnolia.control.phone.module.poster.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.image.GlideApp;
import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.module.poster.bean.MoviePosterImage;

public class MoviePosterImageAdapter extends BaseRecyclerAdapter<MoviePosterImage.Image, MoviePosterImageAdapter.ViewHolder> {

    private String baseUrl;
    /**
     * Starts at 0, so the first row is marked as chosen until a caller says otherwise.
     */
    private int selectPos = 0;
    /**
     * Chooses the placeholder image that is shown while an image loads: movie_empty_h when true,
     * movie_empty_v when false.
     */
    private boolean isPoster = false;

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setIsPoster(boolean poster) {
        isPoster = poster;
    }

    /**
     * Only the old and new rows are refreshed; positions outside 0 to count-1, such as -1, are
     * stored but not redrawn.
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poster_movie_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MoviePosterImage.Image item = getItem(position);
        holder.select.setVisibility(position == selectPos ? View.VISIBLE : View.GONE);
        holder.box.setVisibility(position == selectPos ? View.VISIBLE : View.GONE);
        // With baseUrl null, string concatenation gives "null" followed by the path.
        String url = baseUrl + item.getFilePath();
        // An image that reports a width and height of 0 is treated as holding a full address in
        // its path, so the base URL is not added.
        if (item.getWidth() == 0 && item.getHeight() == 0) {
            url = item.getFilePath();
        }
        GlideApp.with(holder.itemView.getContext()).load(url).placeholder(isPoster ? R.drawable.movie_empty_h : R.drawable.movie_empty_v).centerCrop().into(holder.image);
        // Row 0 is always labelled as the current image, whatever its size; every other row shows
        // its size, for example "1000 X 1500".
        if(position == 0) {
            holder.text.setText(R.string.favorite_current);
        } else {
            holder.text.setText(item.getWidth() + " X " + item.getHeight());
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView select;
        private ImageView box;
        private ImageView image;
        private TextView text;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            select = itemView.findViewById(R.id.select);
            box = itemView.findViewById(R.id.box);
            image = itemView.findViewById(R.id.image);
            text = itemView.findViewById(R.id.text);
        }
    }
}
