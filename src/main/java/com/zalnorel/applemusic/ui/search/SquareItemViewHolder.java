/*
 * Binds a square tile from a DataItemVo: a cover image, a title whose line limit comes from the
 * item, and a subtitle taken from the item's description. Taps go to the item-click listener. When
 * the root view is a FocusableLayout, focus toggles the title marquee and is forwarded to the
 * focus-change listener with the backing list, layout position and a gained/lost flag.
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
 * 焦点时标题跑马灯
 *
 */
public class SquareItemViewHolder extends AppleMusicBaseVH implements View.OnClickListener, FocusableLayout.OnFocusListener {

    private static final String TAG = "SquareItemViewHolder";


    private final ImageView mCoverImageView;
    private final TextView mTitleTextView;
    private final TextView mSubTitleTextView;


    public SquareItemViewHolder(@NonNull View itemView, NestedContext<BaseItemVo> context) {
        super(itemView, context);
        mCoverImageView = itemView.findViewById(R.id.iv_cover);
        mTitleTextView = itemView.findViewById(R.id.tv_title);
        mSubTitleTextView = itemView.findViewById(R.id.tv_subTitle);
        itemView.setOnClickListener(this);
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
        // The item's line limit is applied on each bind, because a recycled tile would otherwise
        // keep the previous item's limit.
        mTitleTextView.setMaxLines(item.getTitleMaxLine());
        mTitleTextView.setText(item.getTitle());

        // A null or empty description hides the subtitle. The text is still set on the next line,
        // so a hidden subtitle does not keep the previous item's text.
        mSubTitleTextView.setVisibility(TextUtils.isEmpty(item.getDescription()) ? View.GONE : View.VISIBLE);
        mSubTitleTextView.setText(item.getDescription());
    }


    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, mNestedContext.getList(), getLayoutPosition());
        }
    }

    @Override
    public void onGainFocus(View v, int pos, Rect rect) {
        // Selection plus MARQUEE makes a long title scroll while the tile has focus; the listener
        // is told afterwards, with true for gained focus.
        mTitleTextView.setSelected(true);
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        if (mOnItemFocusChangeListener != null) {
            mOnItemFocusChangeListener.onFocusChange(v, mNestedContext.getList(), getLayoutPosition(), true);
        }
    }

    @Override
    public void onLostFocus(View v, int pos, Rect rect) {
        // Deselecting stops the marquee, and END ellipsis cuts the title again before the listener
        // is told with false.
        mTitleTextView.setSelected(false);
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        if (mOnItemFocusChangeListener != null) {
            mOnItemFocusChangeListener.onFocusChange(v, mNestedContext.getList(), getLayoutPosition(), false);
        }
    }

}
