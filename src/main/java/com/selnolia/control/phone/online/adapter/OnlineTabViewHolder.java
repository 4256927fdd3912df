package com.selnolia.control.phone.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.online.R;

/**
 * A tab of OnlineTabViewAdapter (es_item_online_tab): its label and the mark under the selected
 * tab. isSelected is kept by the adapter so a focus change can restore the label's colour.
 */
public class OnlineTabViewHolder extends RecyclerView.ViewHolder {
    public TextView text;
    public ImageView image;
    public boolean isSelected;

    public OnlineTabViewHolder(@NonNull View itemView) {
        super(itemView);
        text = itemView.findViewById(R.id.text);
        image = itemView.findViewById(R.id.image);
    }
}
