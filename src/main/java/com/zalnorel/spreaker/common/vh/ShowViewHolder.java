/*
 * Shows a show's cover image and title as one item. It binds the same way as the search result row
 * but has no description. The whole row is registered as a click source. Because no onClick is
 * declared here, the response comes from SpreakerNestedViewHolder.
 */
package com.zalnorel.spreaker.common.vh;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.adapter.common.NestedContext;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.spreaker.R;
import com.zalnorel.spreaker.base.SpreakerItemVo;
import com.zalnorel.spreaker.base.SpreakerNestedViewHolder;
import com.zalnorel.spreaker.common.vo.ShowVo;

public class ShowViewHolder extends SpreakerNestedViewHolder implements View.OnClickListener{
    private static final String TAG = "HorizontalListItemViewH";

    private final ImageView mCoverImageView;
    private final TextView mTitleTextView;

    public ShowViewHolder(@NonNull View itemView, NestedContext<SpreakerItemVo> nestedContext) {
        super(itemView, nestedContext);

        mCoverImageView = itemView.findViewById(R.id.iv_cover);
        mTitleTextView = itemView.findViewById(R.id.tv_title);

        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(SpreakerItemVo baseItemVo) {
        super.onBindViewHolder(baseItemVo);

        // A non-ShowVo item is only logged. The cover and title from the previous bind stay on
        // screen.
        if(!(baseItemVo instanceof ShowVo)){
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof ShowVo) viewType=" + baseItemVo.getViewType());
            return;
        }

        ShowVo showVo = (ShowVo) baseItemVo;

        // Resolved from the current theme on each bind and used for both the loading and the
        // failure image, so the cover never stays blank. into() also clears any earlier request on
        // this view when the row is recycled.
        int errorId = ThemeManager.getInstance().getResourceId(itemView.getContext(), R.attr.spreaker_placeholder_icon);
        Glide.with(mCoverImageView).load(showVo.getCoverUrl())
                .placeholder(errorId)
                .error(errorId)
                .into(mCoverImageView);

        mTitleTextView.setText(showVo.getTitle());
    }


}
