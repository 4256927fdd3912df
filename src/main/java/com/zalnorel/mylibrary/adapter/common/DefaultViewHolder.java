/*
 * Fallback holder for NestedAdapter's default view type; it shows only the row's layout position
 * as its title.
 */
package com.zalnorel.mylibrary.adapter.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.R;

public class DefaultViewHolder<T extends NestedItemVo> extends NestedViewHolder<T> {
    private final TextView mTitleTextView;

    public DefaultViewHolder(@NonNull View itemView, NestedContext<T> nestedContext) {
        super(itemView, nestedContext);
        mTitleTextView = itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void onBindViewHolder(T itemVo) {
        super.onBindViewHolder(itemVo);
        // Shows the row number, not item data, so the third row displays "2".
        mTitleTextView.setText(String.valueOf(getLayoutPosition()));
    }
}
