/*
 * Looks up a tab row's text, count, arrow and image views once, so an adapter can fill them
 * through fields instead of repeated findViewById calls.
 */
package com.zalnorel.qqmusic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.qqmusic.R;

public class QQArtistTabViewHolder extends RecyclerView.ViewHolder {
    public TextView text;
    public TextView num;
    public ImageView arrow;
    public View image;

    public QQArtistTabViewHolder(View itemView) {
        super(itemView);
        this.text = itemView.findViewById(R.id.text);
        this.num = itemView.findViewById(R.id.num);
        this.arrow = itemView.findViewById(R.id.arrow);
        this.image = itemView.findViewById(R.id.image);
    }
}
