package com.zalnorel.tunein.adapter.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnorel.tunein.R;
import com.zalnorel.tunein.bean.TuneinItemVo;

/**
 * One link of a link list: its title; a tap hands on the link's data.
 */
public class TuneinLinkViewHolder extends TuneinBaseViewHolder implements View.OnClickListener {
    private final TextView mTitleTextView;

    public TuneinLinkViewHolder(@NonNull View itemView) {
        super(itemView);
        mTitleTextView = itemView.findViewById(R.id.title);
        mItemView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(TuneinItemVo tuneinItemVo) {
        super.onBindViewHolder(tuneinItemVo);
        mTitleTextView.setText(tuneinItemVo.castLinkItemVo().getTitle());
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener == null) {
            return;
        }
        mOnItemClickListener.onItemClick(v, getLayoutPosition(), mTuneinItemVo.castLinkItemVo().getData());
    }
}
