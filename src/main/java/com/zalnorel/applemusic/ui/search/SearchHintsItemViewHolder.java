/*
 * Binds a search-hint row that shows the keyword of a SearchKeywordItemVo and reports taps to the
 * item-click listener with the backing list and layout position. When the root view is a
 * FocusableLayout, gaining focus scrolls a long keyword as a marquee and losing focus truncates it
 * with an end ellipsis. Focus changes are handled only inside the row and are not forwarded to a
 * focus-change listener.
 */
package com.zalnorel.applemusic.ui.search;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.AppleMusicBaseVH;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.common.vo.SearchKeywordItemVo;
import com.zalnorel.applemusic.view.FocusableLayout;
import com.valbedex.androidx.adapter.NestedContext;

/**
 * 搜索提示词条目
 *
 */
public class SearchHintsItemViewHolder extends AppleMusicBaseVH implements View.OnClickListener,
        FocusableLayout.OnFocusListener {

    private static final String TAG = "SearchHintsItemViewHold";

    private final TextView mTitleTextView;


    public SearchHintsItemViewHolder(@NonNull View itemView, NestedContext<BaseItemVo> context) {
        super(itemView, context);
        mTitleTextView = itemView.findViewById(R.id.tv_title);//关键词
        if (itemView instanceof FocusableLayout) {
            ((FocusableLayout) itemView).setOnFocusListener(this);
        }
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(BaseItemVo itemVo) {
        super.onBindViewHolder(itemVo);
        // A wrong item type is only logged, and the title keeps the text of whatever item this
        // recycled view showed last.
        if (!(itemVo instanceof SearchKeywordItemVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof SearchKeywordItemVo) ,viewType=" + itemVo.getViewType());
            return;
        }

        SearchKeywordItemVo item = (SearchKeywordItemVo) itemVo;
        mTitleTextView.setText(item.getKeyword());
    }

    @Override
    public void onGainFocus(View v, int direction, Rect previouslyFocusedRect) {
        // A TextView marquee scrolls only while the view is selected, so both settings are paired
        // here.
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mTitleTextView.setSelected(true);
    }

    @Override
    public void onLostFocus(View v, int direction, Rect previouslyFocusedRect) {
        // Reverting to END and deselecting stops the scroll and leaves a long keyword cut with an
        // ellipsis.
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleTextView.setSelected(false);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, mNestedContext.getList(), getLayoutPosition());
        }
    }

}
