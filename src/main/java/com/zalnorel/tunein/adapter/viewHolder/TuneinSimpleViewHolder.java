package com.zalnorel.tunein.adapter.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnorel.tunein.R;
import com.zalnorel.tunein.bean.SimpleItemVo;
import com.zalnorel.tunein.bean.TuneinItemVo;

/**
 * A plain row (the account's follows): its title; a tap hands on the row's data.
 */
public class TuneinSimpleViewHolder extends TuneinBaseViewHolder implements View.OnClickListener {
    private final TextView mTitleTextView;

    public TuneinSimpleViewHolder(@NonNull View itemView) {
        super(itemView);
        mTitleTextView = itemView.findViewById(R.id.title);
        mItemView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(TuneinItemVo tuneinItemVo) {
        super.onBindViewHolder(tuneinItemVo);
        SimpleItemVo simpleItemVo = tuneinItemVo.castSimpleItemVo();
        mTitleTextView.setText(simpleItemVo.getTitle());
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener == null) {
            return;
        }
        mOnItemClickListener.onItemClick(v, getLayoutPosition(), mTuneinItemVo.castSimpleItemVo().getData());
    }
}
