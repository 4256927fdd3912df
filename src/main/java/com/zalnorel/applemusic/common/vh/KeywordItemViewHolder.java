/*
 * Shows a single search keyword as text and sends a tap anywhere on the item to the item click
 * listener. The call passes the adapter's list and this holder's layout position, so the receiver
 * can look up the tapped keyword.
 */
package com.zalnorel.applemusic.common.vh;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.base.BaseViewHolder;
import com.zalnorel.applemusic.common.vo.SearchKeywordItemVo;

public class KeywordItemViewHolder extends BaseViewHolder implements View.OnClickListener {
    private static final String TAG = "KeywordItemViewHolder";
    private final TextView mTitleTextView;

    public KeywordItemViewHolder(@NonNull View itemView) {
        super(itemView);
        mTitleTextView = itemView.findViewById(R.id.tv_title);

        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(BaseItemVo baseItemVo) {
        super.onBindViewHolder(baseItemVo);
        // An item of another type is logged and left unbound, so the text view keeps whatever an
        // earlier bind put there.
        if (!(baseItemVo instanceof SearchKeywordItemVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof SearchKeywordItemVo) ," + "viewType=" + baseItemVo.getViewType());
            return;
        }
        SearchKeywordItemVo searchKeywordItemVo = (SearchKeywordItemVo) baseItemVo;
        mTitleTextView.setText(searchKeywordItemVo.getKeyword());
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, mAdapter.getList(), getLayoutPosition());
        }
    }
}
