/*
 * Shows a DataItemVo as a horizontal-list cell with a cover, a title and an optional description,
 * and reports taps on the row to the click listener held by the base class.
 */
package com.selnolia.control.phone.module.favorite.adapter.applemusic;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnorel.applemusic.base.AppleMusicBaseVH;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.common.vo.DataItemVo;
import com.valbedex.androidx.adapter.NestedContext;
import com.selnolia.control.phone.R;

public class HorizontalListItemVH extends AppleMusicBaseVH implements View.OnClickListener {
    private static final String TAG = "HorizontalListItemVH";

    private final ImageView mCoverImageView;
    private final TextView mTitleTextView;
    private final TextView mSubTitleTextView;

    public HorizontalListItemVH(View itemView, NestedContext<BaseItemVo> nestedContext) {
        super(itemView, nestedContext);
        mCoverImageView = itemView.findViewById(R.id.iv_cover);
        mTitleTextView = itemView.findViewById(R.id.tv_title);
        mSubTitleTextView = itemView.findViewById(R.id.tv_desc);

        itemView.setOnClickListener(this);
        // The holder is the focus-change listener through its base class; the cell adds no focus
        // behaviour of its own.
        itemView.setOnFocusChangeListener(this);
    }

    @Override
    public void onBindViewHolder(BaseItemVo baseItemVo) {
        super.onBindViewHolder(baseItemVo);
        if (!(baseItemVo instanceof DataItemVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof DataItemVo) viewType=" + baseItemVo.getViewType());
            return;
        }
        DataItemVo dataItemVo = (DataItemVo) baseItemVo;

        // Only a placeholder is set, with no separate error drawable.
        Glide.with(mCoverImageView)
                .load(dataItemVo.getCoverUrl())
                .placeholder(R.drawable.applemusic__common__placeholder)
                .into(mCoverImageView);

        mTitleTextView.setText(dataItemVo.getTitle());

        //设置描述(内容为短句，直接进行设置)
        mSubTitleTextView.setVisibility(TextUtils.isEmpty(dataItemVo.getDescription()) ? View.GONE : View.VISIBLE);
        mSubTitleTextView.setText(dataItemVo.getDescription());
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The layout position indexes the list from mNestedContext, so the listener resolves
            // the item against that same list.
            mOnItemClickListener.onItemClick(v, mNestedContext.getList(), getLayoutPosition());
        }
    }
}
