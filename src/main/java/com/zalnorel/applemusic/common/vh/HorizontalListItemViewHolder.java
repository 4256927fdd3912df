/*
 * Binds one entry of a horizontal list: a cover image with a themed placeholder, an optional track
 * number, a title and a description. When the number is shown, the title's top margin is set to
 * zero. When the number is hidden, the number view is removed and the title gets a top margin
 * whose size depends on AppleUtils.isVerticalCacheValue(). A click anywhere on the item goes to
 * the item click listener, with the adapter's list and this holder's layout position.
 */
package com.zalnorel.applemusic.common.vh;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.base.BaseViewHolder;
import com.zalnorel.applemusic.common.vo.DataItemVo;
import com.zalnorel.applemusic.utils.AppleUtils;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.Utils;

public class HorizontalListItemViewHolder extends BaseViewHolder implements View.OnClickListener{
    private static final String TAG = "HorizontalListItemViewH";

    private final ImageView mCoverImageView;
    private final TextView mNumberTextView;
    private final TextView mTitleTextView;
    private final TextView mSubTitleTextView;

    public HorizontalListItemViewHolder(@NonNull View itemView) {
        super(itemView);
        mCoverImageView = itemView.findViewById(R.id.iv_cover);
        mNumberTextView = itemView.findViewById(R.id.tv_number);
        mTitleTextView = itemView.findViewById(R.id.tv_title);
        mSubTitleTextView = itemView.findViewById(R.id.tv_subTitle);

        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(BaseItemVo baseItemVo) {
        super.onBindViewHolder(baseItemVo);
        if (!(baseItemVo instanceof DataItemVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof DataItemVo) " + "viewType=" + baseItemVo.getViewType());
            return;
        }
        DataItemVo dataItemVo = (DataItemVo) baseItemVo;

        int placeholderIconId = ThemeManager.getInstance().getResourceId(mContext, R.attr.applemusic_placeholder_icon);
        // into() replaces any earlier load on this reused view, and the themed placeholder also
        // serves as the error image.
        Glide.with(mCoverImageView)
                .load(dataItemVo.getCoverUrl())
                .placeholder(placeholderIconId)
                .error(placeholderIconId)
                .into(mCoverImageView);

        // 序号
        if (dataItemVo.isShowNumber()) {
            mNumberTextView.setVisibility(View.VISIBLE);
            // String.valueOf is needed here: an int passed straight to setText would be read as a
            // string resource id.
            mNumberTextView.setText(String.valueOf(dataItemVo.getTrackNumber()));

            // The cast expects the title's parent to give it margin layout params. setLayoutParams
            // is called after the edit so that the new margin takes effect in a layout pass.
            ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) mTitleTextView.getLayoutParams());
            params.topMargin = 0;
            mTitleTextView.setLayoutParams(params);
        } else {
            mNumberTextView.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) mTitleTextView.getLayoutParams());
            // The margin is reassigned in both branches because a reused holder may carry the zero
            // margin of a numbered item. True picks the sw_5dp dimension; false picks 8dp
            // converted through Utils.dip2px.
            if (AppleUtils.isVerticalCacheValue()) {
                params.topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.sw_5dp);
            } else {
                params.topMargin = Utils.dip2px(mContext, 8);
            }
            mTitleTextView.setLayoutParams(params);
        }

        // 标题
        mTitleTextView.setMaxLines(dataItemVo.getTitleMaxLine());
        mTitleTextView.setText(dataItemVo.getTitle());

        // 描述
        mSubTitleTextView.setVisibility((TextUtils.isEmpty(dataItemVo.getDescription())) ? View.GONE : View.VISIBLE);
        mSubTitleTextView.setText(dataItemVo.getDescription());
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, mAdapter.getList(), getLayoutPosition());
        }
    }
}
