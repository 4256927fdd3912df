/*
 * Binds the trailing see-more tile. The label is fixed at construction, and each bind only swaps
 * the icon resource. Clicks go to the more-click listener and focus changes to the item-focus
 * listener, both carrying the bound SeeMoreItemVo's data. Before the first bind, neither listener
 * is called.
 */
package com.zalnorel.tunein.adapter.viewHolder;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnorel.tunein.R;
import com.zalnorel.tunein.bean.SeeMoreItemVo;
import com.zalnorel.tunein.bean.TuneinItemVo;
import com.valbedex.androidx.view.FocusZoomFrameLayout;

public class TuneinSeeMoreViewHolder extends TuneinBaseViewHolder implements View.OnClickListener, FocusZoomFrameLayout.OnFocusListener {


    private final ImageView mIconImageView;

    private final TextView mTitleTextView;

    private SeeMoreItemVo mSeeMoreItemVo;

    public TuneinSeeMoreViewHolder(View itemView) {
        super(itemView);

        mIconImageView = itemView.findViewById(R.id.iv_cover);

        mTitleTextView = itemView.findViewById(R.id.tv_title);
        // The label does not depend on the bound item, so it is set once here rather than on every
        // bind.
        mTitleTextView.setText(mContext.getString(R.string.tunein_see_more));

        // The cast on the next statement requires the row's root view to be a
        // FocusZoomFrameLayout.
        mItemView.setOnClickListener(this);

        ((FocusZoomFrameLayout) mItemView).setOnFocusListener(this);
    }

    @Override
    public void onBindViewHolder(TuneinItemVo tuneinItemVo) {
        super.onBindViewHolder(tuneinItemVo);

        mSeeMoreItemVo = tuneinItemVo.castSeeMoreItemVo();

        mIconImageView.setImageResource(mSeeMoreItemVo.getIconRes());
    }

    @Override
    public void onClick(View view) {
        if (mOnMoreClickListener != null && mSeeMoreItemVo != null) {
            mOnMoreClickListener.onMoreClick(view, mSeeMoreItemVo.getData());
        }
    }

    @Override
    public void onGainFocus(View view, boolean hasFocus, int keyEvent, Rect direction) {
        // Called on both gaining and losing focus; hasFocus selects marquee scrolling or an end
        // ellipsis.
        mTitleTextView.setSelected(hasFocus);

        if(hasFocus) {
            mTitleTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        }else {
            mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        }

        if (mOnItemFocusListener != null && mSeeMoreItemVo != null) {
            mOnItemFocusListener.onItemFocus(view, hasFocus, keyEvent, direction, getLayoutPosition(), mSeeMoreItemVo.getData());
        }
    }
}
