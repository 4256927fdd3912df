/*
 * Lists episodes, each as its name plus a cover image that Glide loads from a URL EmbyApi builds
 * from the item id. Views are inflated with the context the adapter was built with. Errors during
 * binding are caught and printed, so one bad item leaves its row only partly filled.
 */
package com.selnolia.embytvmusic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.embytvmusic.R;
import com.selnolia.embytvmusic.api.EmbyApi;
import com.selnolia.embytvmusic.bean.EmbyEpisodeResult;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class EmbyEpisodeAdapter extends BaseRecyclerAdapter<EmbyEpisodeResult.Item, EmbyEpisodeAdapter.ViewHolder> {
    public Context context;

    public EmbyEpisodeAdapter(Context context) {
        this.context =  context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView image;
        private TextView text;
        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            text = itemView.findViewById(R.id.text);
        }
    }

    @Override
    public EmbyEpisodeAdapter.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_emby_episode, parent, false);
        return new ViewHolder(view);
    }

    protected boolean getPlayPosition(int position, long id) {
        return false;
    }

    @Override
    public void onBindViewHolder(EmbyEpisodeAdapter.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Any exception thrown while reading the item, building the URL or starting the load is
        // printed, and the rest of that row's binding is skipped.
        try {
            EmbyEpisodeResult.Item item = getItem(position);
            holder.text.setText(item.getName());
            // The placeholder shows while the image loads, and centerCrop scales the image to fill
            // the rounded view and cuts off the overflow; the load runs asynchronously and is tied
            // to the target view.
            Glide.with(context)
                    .load(EmbyApi.getInstance(context).createMediaImageUrl(item.getId()))
                    .placeholder(R.drawable.movie_empty_v)
                    .centerCrop()
                    .into(holder.image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
