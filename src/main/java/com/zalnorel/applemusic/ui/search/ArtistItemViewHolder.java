/*
 * Binds a search-result artist tile of cover image and title from a DataItemVo, with the title's
 * line limit taken from the item. Taps go to the item-click listener. When the root view is a
 * FocusableLayout, focus changes start or stop the title marquee and are forwarded to the
 * focus-change listener with the backing list, layout position and a gained/lost flag. No cover
 * fetch is requested here; the cover shows whatever URL the item already holds.
 */
package com.zalnorel.applemusic.ui.search;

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

/**
 * 艺术家条目
 *
 */
public class ArtistItemViewHolder extends AppleMusicBaseVH implements View.OnClickListener, FocusableLayout.OnFocusListener {

    private static final String TAG = "ArtistItemViewHolder";

    private final ImageView mCoverImageView;
    private final TextView mTitleTextView;


    public ArtistItemViewHolder(@NonNull View itemView, NestedContext<BaseItemVo> context) {
        super(itemView, context);
        mCoverImageView = itemView.findViewById(R.id.iv_cover);
        mTitleTextView = itemView.findViewById(R.id.tv_title);
        itemView.setOnClickListener(this);
        // Focus callbacks are registered only for a FocusableLayout root; with any other root
        // view, the marquee and focus forwarding stay inactive.
        if (itemView instanceof FocusableLayout) {
            ((FocusableLayout) itemView).setOnFocusListener(this);
        }
    }

    @Override
    public void onBindViewHolder(BaseItemVo itemVo) {
        super.onBindViewHolder(itemVo);
        if (!(itemVo instanceof DataItemVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof DataItemVo) viewType=" + itemVo.getViewType());
            return;
        }
        DataItemVo item = (DataItemVo) itemVo;
        Glide.with(mCoverImageView)
                .load(item.getCoverUrl())
                .placeholder(R.drawable.applemusic__common__placeholder)
                .into(mCoverImageView);
        // The limit is applied on each bind, because a recycled view would otherwise keep the
        // previous item's line limit.
        mTitleTextView.setMaxLines(item.getTitleMaxLine());
        mTitleTextView.setText(item.getTitle());
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, mNestedContext.getList(), getLayoutPosition());
        }
    }

    @Override
    public void onGainFocus(View v, int pos, Rect rect) {
        // A TextView marquee scrolls only while the view is selected, so selection and MARQUEE
        // ellipsize are set together.
        mTitleTextView.setSelected(true);
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        if (mOnItemFocusChangeListener != null) {
            mOnItemFocusChangeListener.onFocusChange(v, mNestedContext.getList(), getLayoutPosition(), true);
        }
    }

    @Override
    public void onLostFocus(View v, int pos, Rect rect) {
        // Deselecting and switching back to END ellipsize stops the scroll and cuts a long title
        // with an ellipsis again.
        mTitleTextView.setSelected(false);
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        if (mOnItemFocusChangeListener != null) {
            mOnItemFocusChangeListener.onFocusChange(v, mNestedContext.getList(), getLayoutPosition(), false);
        }
    }
}
