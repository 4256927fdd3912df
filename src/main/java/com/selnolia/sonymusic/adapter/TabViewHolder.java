package com.selnolia.sonymusic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.sonymusic.R;

/**
 * A tab's views (item_sony_main_tab and the tab layouts like it): its title, the mark under the
 * selected tab and the row that holds both.
 */
public class TabViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout lLayout;
    public TextView text;
    public ImageView image;

    public TabViewHolder(View view) {
        super(view);
        lLayout = view.findViewById(R.id.l_layout);
        text = view.findViewById(R.id.text);
        image = view.findViewById(R.id.image);
    }
}
