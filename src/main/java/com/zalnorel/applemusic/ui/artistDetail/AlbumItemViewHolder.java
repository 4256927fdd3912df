/*
 * Shows one album entry in the artist detail list. On bind, a DataItemVo supplies the cover, title
 * and optional description. A click reports the current list and adapter position to the listener
 * inherited from the base holder. When the item view is a FocusableLayout, gaining focus makes the
 * title scroll as a marquee, and losing focus returns it to ending with an ellipsis.
 */
package com.zalnorel.applemusic.ui.artistDetail;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.AppleMusicBaseVH;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.common.vo.DataItemVo;
import com.zalnorel.applemusic.view.FocusableLayout;
import com.valbedex.androidx.adapter.NestedContext;

public class AlbumItemViewHolder extends AppleMusicBaseVH implements View.OnClickListener, FocusableLayout.OnFocusListener {
    private static final String TAG = "AlbumItemViewHolder";

    private final ImageView mCoverImageView;
    private final TextView mTitleTextView;
    private final TextView mSubTitleTextView;

    public AlbumItemViewHolder(@NonNull View itemView, NestedContext<BaseItemVo> nestedContext) {
        super(itemView, nestedContext);
        mCoverImageView = itemView.findViewById(R.id.iv_cover);
        mTitleTextView = itemView.findViewById(R.id.tv_title);
        mSubTitleTextView = itemView.findViewById(R.id.tv_subTitle);
        itemView.setOnClickListener(this);
        // Focus callbacks are registered only for FocusableLayout roots. Any other root type gets
        // click handling but no marquee behaviour.
        if (itemView instanceof FocusableLayout) {
            ((FocusableLayout) itemView).setOnFocusListener(this);
        }
    }

    @Override
    public void onBindViewHolder(BaseItemVo baseItemVo) {
        super.onBindViewHolder(baseItemVo);
        if (baseItemVo instanceof DataItemVo) {
            DataItemVo dataItemVo = (DataItemVo) baseItemVo;
            // Glide shows the placeholder drawable until the cover URL has loaded into the image
            // view.
            Glide.with(mCoverImageView).load(dataItemVo.getCoverUrl())
                    .placeholder(R.drawable.applemusic__common__placeholder)
                    .into(mCoverImageView);

            mTitleTextView.setText(dataItemVo.getTitle());
            // The subtitle is hidden when the description is null or empty, so a title-only album
            // does not keep an empty line.
            mSubTitleTextView.setVisibility(TextUtils.isEmpty(dataItemVo.getDescription()) ? View.GONE : View.VISIBLE);
            mSubTitleTextView.setText(dataItemVo.getDescription());
        } else {
            // For any other item type the views are left as they were. A recycled holder can
            // therefore still show the previous item's content.
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof DataItemVo) viewType=" + baseItemVo.getViewType());
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // getLayoutPosition gives the position in the current layout. The listener can use it
            // to index into the list from the nested context.
            mOnItemClickListener.onItemClick(v, mNestedContext.getList(), getLayoutPosition());
        }
    }

    @Override
    public void onGainFocus(View v, int focusState, Rect previouslyFocusedRect) {
        // A TextView scrolls a marquee only while selected. The selected state is therefore set
        // alongside the MARQUEE ellipsize.
        mTitleTextView.setSelected(true);
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }

    @Override
    public void onLostFocus(View v, int focusState, Rect newlyFocusedRect) {
        mTitleTextView.setSelected(false);
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
    }
}
