/*
 * Binds a DataItemVo into a grid cell with a Glide-loaded cover, an optional number above the
 * title, a title whose line limit comes from the item, and an optional subtitle. Because the
 * number sits above the title, the title's top margin changes with whether the number is shown.
 * Taps on the whole cell go to the inherited item-click listener with the adapter's list and
 * position.
 */
package com.zalnorel.applemusic.common.vh;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.base.BaseViewHolder;
import com.zalnorel.applemusic.common.vo.DataItemVo;
import com.zalnorel.mylibrary.play.ThemeManager;

public class VerticalGridItemViewHolder extends BaseViewHolder implements View.OnClickListener {
    private static final String TAG = "VerticalGridItemViewHol";

    private final ImageView mCoverImageView;
    private final TextView mNumberTextView;
    private final TextView mTitleTextView;
    private final TextView mSubTitleTextView;

    public VerticalGridItemViewHolder(View itemView) {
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
        if(!(baseItemVo instanceof DataItemVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof DataItemVo) viewType=" + baseItemVo.getViewType());
            return;
        }
        DataItemVo itemVo = (DataItemVo) baseItemVo;
        int placeholderIconResourceId = ThemeManager.getInstance().getResourceId(mContext, R.attr.applemusic_placeholder_icon);
        // The theme placeholder is shown while loading and on failure.
        Glide.with(mCoverImageView).load(itemVo.getCoverUrl()).placeholder(placeholderIconResourceId).error(placeholderIconResourceId).into(mCoverImageView);
        // Both branches rewrite visibility and the top margin, because a recycled cell may come
        // from an item with the opposite setting. A shown number gives a margin of 0, while a
        // hidden one gives the sw_5dp dimension in pixels.
        if(itemVo.isShowNumber()){
            ViewGroup.MarginLayoutParams marginLayoutParams;
            mNumberTextView.setVisibility(View.VISIBLE);
            mNumberTextView.setText(String.valueOf(itemVo.getTrackNumber()));
            // The cast needs the title's parent to supply MarginLayoutParams. setLayoutParams is
            // called again so the changed margin is applied on the next layout pass.
            marginLayoutParams = (ViewGroup.MarginLayoutParams) mTitleTextView.getLayoutParams();
            marginLayoutParams.topMargin = 0;
            mTitleTextView.setLayoutParams(marginLayoutParams);
        }else{
            ViewGroup.MarginLayoutParams marginLayoutParams;
            mNumberTextView.setVisibility(View.GONE);
            marginLayoutParams = (ViewGroup.MarginLayoutParams) mTitleTextView.getLayoutParams();
            marginLayoutParams.topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.sw_5dp);
            mTitleTextView.setLayoutParams(marginLayoutParams);
        }
        // The item's getTitleMaxLine value is applied unchanged on every bind.
        mTitleTextView.setMaxLines(itemVo.getTitleMaxLine());
        mTitleTextView.setText(itemVo.getTitle());
        // The subtitle is hidden for a null or empty description, but its text is set either way,
        // so a recycled cell never keeps an earlier subtitle.
        mSubTitleTextView.setVisibility(TextUtils.isEmpty(itemVo.getDescription())?View.GONE:View.VISIBLE);
        mSubTitleTextView.setText(itemVo.getDescription());
    }

    @Override
    public void onClick(View v) {
        // When no listener is set, taps are ignored. The position passed on is the layout position
        // at click time.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, mAdapter.getList(), getLayoutPosition());
        }
    }
}
