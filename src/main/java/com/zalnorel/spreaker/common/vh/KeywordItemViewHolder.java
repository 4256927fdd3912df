/*
 * Binds a search keyword item to a single title text and registers the whole row for clicks. Since
 * no onClick is declared here, click handling comes from the NestedViewHolder base.
 */
package com.zalnorel.spreaker.common.vh;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.adapter.common.NestedContext;
import com.zalnorel.mylibrary.adapter.common.NestedViewHolder;
import com.zalnorel.spreaker.R;
import com.zalnorel.spreaker.base.SpreakerItemVo;
import com.zalnorel.spreaker.common.vo.SearchKeywordItemVo;

public class KeywordItemViewHolder extends NestedViewHolder<SpreakerItemVo> implements View.OnClickListener {
    private static final String TAG = "KeywordItemViewHolder";
    private final TextView mTitleTextView;

    public KeywordItemViewHolder(@NonNull View itemView, NestedContext<SpreakerItemVo> nestedContext) {
        super(itemView, nestedContext);
        mTitleTextView = itemView.findViewById(R.id.tv_title);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(SpreakerItemVo baseItemVo) {
        super.onBindViewHolder(baseItemVo);
        // Any other item type is logged with its view type and leaves the row showing whatever
        // text it held from its last bind.
        if (!(baseItemVo instanceof SearchKeywordItemVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof SearchKeywordItemVo) ,viewType=" + baseItemVo.getViewType());
            return;
        }

        SearchKeywordItemVo searchKeywordItemVo = (SearchKeywordItemVo) baseItemVo;
        mTitleTextView.setText(searchKeywordItemVo.getKeyword());
    }
}
