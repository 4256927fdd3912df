/*
 * Shows seasons in a RecyclerView, binding each row to the season's name and an image. The image
 * URL is built by EmbyApi from the season id and loaded through Glide into a rounded view. Binding
 * is wrapped so that an exception for one item is logged instead of crashing the list.
 */
package com.selnolia.embytvmusic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.embytvmusic.R;
import com.selnolia.embytvmusic.api.EmbyApi;
import com.selnolia.embytvmusic.bean.EmbySeasonResult;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class EmbySeasonAdapter extends BaseRecyclerAdapter<EmbySeasonResult.Item, EmbySeasonAdapter.ViewHolder> {
    public Context context;

    public EmbySeasonAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's, and uses item_emby_season for
        // every view type.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_emby_season, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // On an exception the remaining steps are skipped after logging, so the row can keep text
        // or an image from the item this recycled holder showed before.
        try {
            EmbySeasonResult.Item item = getItem(position);
            holder.text.setText(item.getName());
            String url = EmbyApi.getInstance(context).createMediaImageUrl(item.getId());
            // movie_empty_h is shown while the image loads, and centerCrop fills the rounded view.
            Glide.with(context).load(url).placeholder(R.drawable.movie_empty_h).centerCrop().into(holder.image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the image and title views, looked up once when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView image;
        private TextView text;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            text = itemView.findViewById(R.id.text);
        }
    }
}
