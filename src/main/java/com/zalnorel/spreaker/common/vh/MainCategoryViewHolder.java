/*
 * Binds a category item's title to the row's single text view and registers the whole row as a
 * click source. The click response comes from SpreakerNestedViewHolder.
 */
package com.zalnorel.spreaker.common.vh;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.adapter.common.NestedContext;
import com.zalnorel.spreaker.R;
import com.zalnorel.spreaker.base.SpreakerItemVo;
import com.zalnorel.spreaker.base.SpreakerNestedViewHolder;
import com.zalnorel.spreaker.common.vo.CategoryVo;

public class MainCategoryViewHolder extends SpreakerNestedViewHolder {
    private static final String TAG = "MainCategoryViewHolder";
    private final TextView mTitleTextView;

    public MainCategoryViewHolder(@NonNull View itemView, NestedContext<SpreakerItemVo> nestedContext) {
        super(itemView, nestedContext);
        mTitleTextView = itemView.findViewById(R.id.tv_title);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(SpreakerItemVo baseItemVo) {
        super.onBindViewHolder(baseItemVo);
        // For a non-CategoryVo item, only the view type is logged. The title text is left as it
        // was from the previous bind.
        if (!(baseItemVo instanceof CategoryVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof CategoryVo) ,viewType=" + baseItemVo.getViewType());
            return;
        }

        CategoryVo categoryItemVo = (CategoryVo) baseItemVo;
        mTitleTextView.setText(categoryItemVo.getTitle());
    }
}
