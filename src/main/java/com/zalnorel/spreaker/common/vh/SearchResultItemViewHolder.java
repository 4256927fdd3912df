/*
 * Shows a show's cover image, title and description as a search result row. A click anywhere on
 * the row goes to the item click listener. Unlike the Spreaker holders, it extends
 * NestedViewHolder directly and defines its own onClick, which reports only plain item clicks with
 * the row's layout position.
 */
package com.zalnorel.spreaker.common.vh;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.adapter.common.NestedContext;
import com.zalnorel.mylibrary.adapter.common.NestedViewHolder;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.spreaker.R;
import com.zalnorel.spreaker.base.SpreakerItemVo;
import com.zalnorel.spreaker.common.vo.ShowVo;

public class SearchResultItemViewHolder extends NestedViewHolder<SpreakerItemVo> {
    private static final String TAG = "SearchResultItemViewHol";

    private final ImageView mCoverImageView;
    private final TextView mTitleTextView;
    private final TextView mDescriptionTextView;

    public SearchResultItemViewHolder(@NonNull View itemView, NestedContext<SpreakerItemVo> nestedContext) {
        super(itemView, nestedContext);

        mCoverImageView = itemView.findViewById(R.id.iv_cover);
        mTitleTextView = itemView.findViewById(R.id.tv_title);
        mDescriptionTextView = itemView.findViewById(R.id.tv_description);

        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(SpreakerItemVo baseItemVo) {
        // The super call runs before the type check, so the base class sees every item, even one
        // this row then refuses to draw.
        super.onBindViewHolder(baseItemVo);
        if(!(baseItemVo instanceof ShowVo)){
            Log.w(TAG, "onBindViewHolder: viewType=" + baseItemVo.getViewType());
            return;
        }

        ShowVo showVo = (ShowVo) baseItemVo;

        // The theme attribute is resolved on each bind. The same image is used while the cover is
        // loading and when loading fails, so an empty or bad URL still shows an image.
        int placeHolder = ThemeManager.getInstance().getResourceId(itemView.getContext(), R.attr.spreaker_placeholder_icon);
        // Glide.with(view) ties the request to that view's lifecycle. into() clears any earlier
        // request on this ImageView, so a recycled row does not show the previous show's cover.
        Glide.with(mCoverImageView).load(showVo.getCoverUrl())
                .placeholder(placeHolder)
                .error(placeHolder)
                .into(mCoverImageView);

        mTitleTextView.setText(showVo.getTitle());
        mDescriptionTextView.setText(showVo.getDescription());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only clicks on the row view itself count. When no click listener is set, the click is
        // dropped.
        if(id== itemView.getId()){
            if(mOnItemClickListener!=null){
                mOnItemClickListener.onItemClick(v,mNestedContext.getList(),getLayoutPosition());
            }
        }
    }
}
