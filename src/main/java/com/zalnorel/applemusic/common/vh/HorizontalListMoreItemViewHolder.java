/*
 * Row view holder that reports a click as item action 3 on the whole nested list at its layout
 * position. It runs the title as a marquee while the row holds focus and goes back to an end
 * ellipsis when focus leaves.
 */
package com.zalnorel.applemusic.common.vh;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.AppleMusicBaseVH;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.view.FocusableLayout;
import com.valbedex.androidx.adapter.NestedContext;

public class HorizontalListMoreItemViewHolder extends AppleMusicBaseVH implements View.OnClickListener, FocusableLayout.OnFocusListener{
    private final TextView mTitleTextView;
    public HorizontalListMoreItemViewHolder(@NonNull View itemView, NestedContext<BaseItemVo> nestedContext) {
        super(itemView, nestedContext);
        mTitleTextView = itemView.findViewById(R.id.tv_title);
        itemView.setOnClickListener(this);
        // Focus callbacks are only wired when the row root is a FocusableLayout; with any other
        // root the title keeps the ellipsize mode from its layout.
        if (itemView instanceof FocusableLayout) {
            ((FocusableLayout) itemView).setOnFocusListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing until a listener is set on the holder.
        if (mOnItemActionListener != null) {
            // Action 3 opens the "more" view for the list
            mOnItemActionListener.onItemAction(v, mNestedContext.getList(), getLayoutPosition(), 3, null);
        }
    }

    @Override
    public void onGainFocus(View itemView, int index, Rect rect) {
        // A TextView marquee only scrolls while the view is selected, so selection is toggled
        // together with the ellipsize mode.
        mTitleTextView.setSelected(true);
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }

    @Override
    public void onLostFocus(View itemView, int index, Rect rect) {
        mTitleTextView.setSelected(false);
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
    }
}
