/*
 * Shows a single search keyword from a SearchKeywordItemVo as a text row and reports taps on the
 * row to the inherited item-click listener, along with the adapter's list and the current
 * position.
 */
package com.zalnorel.applemusic.common.vh;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.base.BaseViewHolder;
import com.zalnorel.applemusic.common.vo.SearchKeywordItemVo;

public class SearchHintsItemViewHolder extends BaseViewHolder implements View.OnClickListener{
    private static final String TAG = "SearchHintsItemViewHold";

    private final TextView mTitleTextView;

    public SearchHintsItemViewHolder(View itemView) {
        super(itemView);
        mTitleTextView = itemView.findViewById(R.id.tv_title);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(BaseItemVo baseItemVo) {
        super.onBindViewHolder(baseItemVo);
        // Items of any other type are logged and left unbound, so the title keeps its earlier
        // text.
        if(!(baseItemVo instanceof SearchKeywordItemVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof SearchKeywordItemVo) ,viewType=" + baseItemVo.getViewType());
            return;
        }
        SearchKeywordItemVo itemVo = (SearchKeywordItemVo) baseItemVo;
        mTitleTextView.setText(itemVo.getKeyword());
    }

    @Override
    public void onClick(View v) {
        // When no listener is set, taps are ignored.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, mAdapter.getList(), getLayoutPosition());
        }
    }
}
