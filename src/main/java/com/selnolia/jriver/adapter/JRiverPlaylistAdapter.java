/*
 * Shows playlist items as rows with a name and an image. It works like the data adapter, except
 * the row layout can be replaced through setLayoutId. JRiverApi builds each image URL from the
 * item's value, and Glide loads it with a placeholder.
 */
package com.selnolia.jriver.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.jriver.R;
import com.selnolia.jriverapi.api.JRiverApi;
import com.selnolia.jriverapi.bean.JRiverPlaylistResponse;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class JRiverPlaylistAdapter extends BaseRecyclerAdapter<JRiverPlaylistResponse.Item, JRiverPlaylistAdapter.DataViewHolder> {

    /**
     * A value of -1 selects item_jriver_data. A replacement layout must contain the image and name
     * ids that DataViewHolder looks up. It only applies to holders created after the call.
     */
    private int layoutId = -1;

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId == -1 ? R.layout.item_jriver_data : layoutId, parent, false);
        return new DataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DataViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        JRiverPlaylistResponse.Item item = getItem(position);
        holder.name.setText(item.getName());
        // The URL is built from the item's value, as in the data adapter.
        String imageUrl = JRiverApi.getInstance(holder.image.getContext()).getImageUrl(item.getValue());
        Glide.with(holder.image.getContext())
                .load(imageUrl)
                .placeholder(R.drawable.placeholder_jriver)
                .centerCrop()
                .into(holder.image);
    }

    public static class DataViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView image;
        private TextView name;
        public DataViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
        }
    }
}
