/*
 * Holds the views of one tab item, looked up by id once when the holder is created so binding does
 * not search the layout again. Each cast expects the layout to supply a view of that type under
 * the id.
 */
package com.selnolia.control.phone.online.emby.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.embytvmusic.R;

public class TabViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout lLayout;
    public RelativeLayout rLayout;
    public TextView text;
    public RoundedImageView image;

    public TabViewHolder(@NonNull View itemView) {
        super(itemView);
        // A layout that lacks one of these ids leaves the matching field null.
        lLayout = (LinearLayout) itemView.findViewById(R.id.l_layout);
        rLayout = (RelativeLayout) itemView.findViewById(R.id.r_layout);
        text = (TextView) itemView.findViewById(R.id.text);
        image = (RoundedImageView) itemView.findViewById(R.id.image);
    }
}
