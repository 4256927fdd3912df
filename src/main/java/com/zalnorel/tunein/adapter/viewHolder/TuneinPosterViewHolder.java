/*
 * Binds a single poster tile. It loads the cover from a URL with a placeholder, shows the title
 * only when it is non-empty, and reports clicks and focus changes to the listeners held by the
 * base holder. While focused, the title scrolls as a marquee; otherwise it ends in an ellipsis.
 * Each report passes the tile's layout position and the data of the item currently bound.
 */
package com.zalnorel.tunein.adapter.viewHolder;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.tunein.R;
import com.zalnorel.tunein.bean.PosterItemVo;
import com.zalnorel.tunein.bean.TuneinItemVo;
import com.zalnorel.tunein.view.FocusableLayout;

public class TuneinPosterViewHolder extends TuneinBaseViewHolder implements View.OnClickListener, FocusableLayout.OnFocusListener {


    private final ImageView mCoverImageView;

    private final TextView mTitleTextView;

    public TuneinPosterViewHolder(View itemView) {
        super(itemView);
        mCoverImageView = itemView.findViewById(R.id.iv_cover);

        mTitleTextView = itemView.findViewById(R.id.tv_title);

        // Clicks go to this holder; the cast on the next statement requires the row's root view to
        // be a FocusableLayout.
        mItemView.setOnClickListener(this);
        ((FocusableLayout) mItemView).setOnFocusListener(this);
    }

    @Override
    public void onBindViewHolder(TuneinItemVo tuneinItemVo) {
        super.onBindViewHolder(tuneinItemVo);

        PosterItemVo posterItemVo = tuneinItemVo.castPosterItemVo();

        GlideApp.with(mContext).load(posterItemVo.getImageUrl()).placeholder(R.drawable.tunein_placeholder_banner).into(mCoverImageView);

        mTitleTextView.setVisibility(TextUtils.isEmpty(posterItemVo.getTitle()) ? View.GONE : View.VISIBLE);
        mTitleTextView.setText(posterItemVo.getTitle());
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener == null) {
            return;
        }

        // Reads the data from the item bound at click time, so a recycled holder reports its
        // current item, not an earlier one.
        Object data = mTuneinItemVo.castPosterItemVo().getData();
        mOnItemClickListener.onItemClick(view, getLayoutPosition(), data);
    }

    @Override
    public void onGainFocus(View view, int direction,Rect rect) {
        // A TextView marquee scrolls only while the view is selected, so selection and ellipsize
        // are switched together here and in onLostFocus.
        mTitleTextView.setSelected(true);
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        if (mOnItemFocusListener == null) {
            return;
        }
        Object data = mTuneinItemVo.castPosterItemVo().getData();
        mOnItemFocusListener.onItemFocus(view, true,direction, rect,getLayoutPosition(),data);
    }

    @Override
    public void onLostFocus(View view, int direction,Rect rect) {
        mTitleTextView.setSelected(false);
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        if (mOnItemFocusListener == null) {
            return;
        }
        Object data = mTuneinItemVo.castPosterItemVo().getData();
        mOnItemFocusListener.onItemFocus(view, false,direction, rect,getLayoutPosition(),data);
    }
}
