/*
 * Binds a show into a row: a cover image loaded through Glide with a placeholder, and a title. The
 * row registers this holder for focus and click events. No handlers are declared here, so their
 * behavior comes from the inherited implementations. Items that are not shows are logged and
 * skipped after the base bind.
 */
package com.selnolia.control.phone.module.favorite.adapter.spreaker;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.zalnorel.spreaker.base.SpreakerBaseViewHolder;
import com.zalnorel.spreaker.base.SpreakerItemVo;
import com.zalnorel.spreaker.common.vo.ShowVo;
import com.zalnorel.mylibrary.adapter.common.NestedContext;
import com.selnolia.control.phone.R;

public class ShowViewHolder extends SpreakerBaseViewHolder implements View.OnClickListener {
    private static final String TAG = "ShowViewHolder";

    private final ImageView mCoverImageView;
    private final TextView mTitleTextView;

    public ShowViewHolder(@NonNull View itemView, NestedContext<SpreakerItemVo> nestedContext) {
        super(itemView, nestedContext);
        mCoverImageView = itemView.findViewById(R.id.iv_cover);
        mTitleTextView = itemView.findViewById(R.id.tv_title);

        itemView.setOnFocusChangeListener(this);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(SpreakerItemVo baseItemVo) {
        super.onBindViewHolder(baseItemVo);
        if (!(baseItemVo instanceof ShowVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof ShowVo) viewType=" + baseItemVo.getViewType());
            return;
        }

        ShowVo showVo = (ShowVo) baseItemVo;
        // The placeholder is shown until the cover loads, and the request is tied to this view so
        // a recycled row's earlier load is replaced.
        Glide.with(mCoverImageView)
                .load(showVo.getCoverUrl())
                .placeholder(R.drawable.spreaker__common__placeholder)
                .into(mCoverImageView);
        mTitleTextView.setText(showVo.getTitle());
    }

}
