/*
 * Shows season items as rows with a name and an image, requesting the image from EmbyApi by the
 * item's id and showing a placeholder while it loads. Any exception while binding is caught and
 * logged, so a failing item leaves its row partly filled rather than stopping the list.
 * getPlayPosition always returns false, so no season row is treated as playing.
 */
package com.selnolia.control.phone.online.emby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.adapter.BaseOnlineMusicAdapter;
import com.selnolia.control.phone.online.emby.api.EmbyApi;
import com.selnolia.control.phone.online.emby.bean.EmbySeasonResult;

public class EmbySeasonAdapter extends BaseOnlineMusicAdapter<EmbySeasonResult.Item, EmbySeasonAdapter.ViewHolder> {
    public Context context;

    public EmbySeasonAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public EmbySeasonAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_emby_season, parent, false);
        return new EmbySeasonAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EmbySeasonAdapter.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        try {
            EmbySeasonResult.Item item = getItem(position);
            holder.text.setText(item.getName());
            // The image URL is built from the season's own id and cropped to fill the view.
            Glide.with(context).load(EmbyApi.getInstance(context).createMediaImageUrl(item.getId())).placeholder(R.drawable.movie_empty_h).centerCrop().into(holder.image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean getPlayPosition(int position, long id) {
        return false;
    }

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
