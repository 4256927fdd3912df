/*
 * Binds a library item's title to the row's only text view and registers the whole row as a click
 * source. The click response comes from SpreakerNestedViewHolder.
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
import com.zalnorel.spreaker.common.vo.LibraryItemVo;

public class LibraryItemViewHolder extends SpreakerNestedViewHolder {
    private static final String TAG = "MainCategoryViewHolder";
    private final TextView mTitleTextView;

    public LibraryItemViewHolder(@NonNull View itemView, NestedContext<SpreakerItemVo> nestedContext) {
        super(itemView, nestedContext);
        mTitleTextView = itemView.findViewById(R.id.tv_title);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(SpreakerItemVo baseItemVo) {
        super.onBindViewHolder(baseItemVo);
        // A mismatched item is only logged. The recycled row keeps the title from its previous
        // bind.
        if (!(baseItemVo instanceof LibraryItemVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof LibraryItemVo) ,viewType=" + baseItemVo.getViewType());
            return;
        }

        LibraryItemVo libraryItemVo = (LibraryItemVo) baseItemVo;
        mTitleTextView.setText(libraryItemVo.getTitle());
    }
}
