package com.zalnorel.tunein.adapter.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnorel.tunein.R;
import com.zalnorel.tunein.bean.TuneinItemVo;

/**
 * A section title inside a list.
 */
public class TuneinTitleViewHolder extends TuneinBaseViewHolder {
    private final TextView mTitleTextView;

    public TuneinTitleViewHolder(@NonNull View itemView) {
        super(itemView);
        mTitleTextView = itemView.findViewById(R.id.title);
    }

    @Override
    public void onBindViewHolder(TuneinItemVo tuneinItemVo) {
        super.onBindViewHolder(tuneinItemVo);
        mTitleTextView.setText(tuneinItemVo.castTitleItemVo().getTitle());
    }
}
