/*
 * Binds a search keyword row: the keyword of a SearchKeywordItemVo goes into the single title
 * view, and a tap on the row reports the backing list and current layout position to the
 * item-click listener. Other item types are only logged, and the row keeps whatever text the
 * recycled view held.
 */
package com.zalnorel.applemusic.ui.search;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.AppleMusicBaseVH;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.common.vo.SearchKeywordItemVo;
import com.valbedex.androidx.adapter.NestedContext;

/**
 * 搜索关键词条目
 *
 */
public class KeywordItemViewHolder extends AppleMusicBaseVH implements View.OnClickListener {

    private static final String TAG = "KeywordItemViewHolder";

    private final TextView mTitleTextView;


    public KeywordItemViewHolder(@NonNull View itemView, NestedContext<BaseItemVo> context) {
        super(itemView, context);
        mTitleTextView = itemView.findViewById(R.id.tv_title);//关键词
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(BaseItemVo itemVo) {
        super.onBindViewHolder(itemVo);
        if (!(itemVo instanceof SearchKeywordItemVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof SearchKeywordItemVo) ,viewType=" + itemVo.getViewType());
            return;
        }
        SearchKeywordItemVo item = (SearchKeywordItemVo) itemVo;
        mTitleTextView.setText(item.getKeyword());
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // getLayoutPosition gives the position as currently laid out, which can differ from
            // the adapter position while updates are pending.
            mOnItemClickListener.onItemClick(v, mNestedContext.getList(), getLayoutPosition());
        }
    }

}
