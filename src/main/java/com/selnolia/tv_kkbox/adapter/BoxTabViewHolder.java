/*
 * Holds the views of one tab row, found once in the inflated item view so an adapter can bind the
 * row without repeated lookups.
 */
package com.selnolia.tv_kkbox.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.tv_kkbox.R;

public class BoxTabViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout rLayout;
    public TextView text, num;
    public View image;

    public BoxTabViewHolder(@NonNull View view) {
        super(view);
        rLayout = view.findViewById(R.id.r_layout);
        text = view.findViewById(R.id.text);
        image = view.findViewById(R.id.image);
        // num stays null when the layout has no count view, so code using it must check for null
        // first.
        if (view.findViewById(R.id.num) != null)
            num = view.findViewById(R.id.num);
    }
}
