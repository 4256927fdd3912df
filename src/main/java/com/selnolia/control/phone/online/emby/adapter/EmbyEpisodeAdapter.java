/*
 * Binds episode result items to rows that show the episode name and an image fetched from the Emby
 * image URL built from its id. Rows get no click handling from this adapter.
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
import com.selnolia.control.phone.online.emby.bean.EmbyEpisodeResult;

public class EmbyEpisodeAdapter extends BaseOnlineMusicAdapter<EmbyEpisodeResult.Item,EmbyEpisodeAdapter.ViewHolder> {

    public Context context;

    public EmbyEpisodeAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_emby_episode,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Any exception while reading the item or starting the image load is printed and
        // swallowed. A failing row can then stay partly bound instead of stopping the whole list.
        try{
            EmbyEpisodeResult.Item item = getItem(position);
            holder.text.setText(item.getName());

            // The vertical empty-movie drawable is shown while the image loads, and the image is
            // center-cropped into the rounded view.
            String url = EmbyApi.getInstance(context).createMediaImageUrl(item.getId());
            Glide.with(context)
                    .load(url)
                    .placeholder(R.drawable.movie_empty_v)
                    .centerCrop()
                    .into(holder.image);

        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @Override
    protected boolean getPlayPosition(int position, long id) {
        return false;
    }

    /**
     * Declared static, unlike the holders in the other adapters, so it keeps no reference to the
     * adapter instance.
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
