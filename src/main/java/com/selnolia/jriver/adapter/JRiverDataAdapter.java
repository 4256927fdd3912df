/*
 * Turns each JRiverDataResponse item into a row that shows its name and a cover image. JRiverApi
 * builds the image URL from the item's value, and Glide loads it into the row. DataViewHolder
 * looks up the two child views once, so each bind only sets the text and starts the image load.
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
import com.selnolia.jriverapi.bean.JRiverDataResponse;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class JRiverDataAdapter extends BaseRecyclerAdapter<JRiverDataResponse.Item, JRiverDataAdapter.DataViewHolder> {

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params, and
        // leaves attaching it to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jriver_data, parent, false);
        return new DataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DataViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        JRiverDataResponse.Item item = getItem(position);
        holder.name.setText(item.getName());
        // The image URL comes from the item's value rather than its name, so two rows with the
        // same name can still show different images.
        String imageUrl = JRiverApi.getInstance(holder.image.getContext()).getImageUrl(item.getValue());
        // Glide shows the placeholder until the image arrives, then center-crops it to fill the
        // rounded view.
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
