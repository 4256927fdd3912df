/*
 * Binds a data item to a plain album row: a cover loaded with the themed placeholder, a title, and
 * the item's description shown as a subtitle only when it is non-empty. The whole row is one click
 * target, and a tap goes to the item click listener with the owning adapter's list and this row's
 * layout position.
 */
package com.zalnorel.applemusic.common.vh;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.base.BaseViewHolder;
import com.zalnorel.applemusic.common.vo.DataItemVo;
import com.zalnorel.mylibrary.play.ThemeManager;

public class AlbumItemViewHolder extends BaseViewHolder implements View.OnClickListener {

    private static final String TAG = "AlbumItemViewHolder";

    private final ImageView mCoverImageView;
    private final TextView mTitleTextView;
    private final TextView mSubTitleTextView;

    public AlbumItemViewHolder(@NonNull View itemView) {
        super(itemView);

        mCoverImageView = itemView.findViewById(R.id.iv_cover);
        mTitleTextView = itemView.findViewById(R.id.tv_title);
        mSubTitleTextView = itemView.findViewById(R.id.tv_subTitle);

        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(BaseItemVo baseItemVo) {
        super.onBindViewHolder(baseItemVo);

        // Items of another type are logged and skipped, leaving the previous bind's content in
        // place.
        if (!(baseItemVo instanceof DataItemVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof DataItemVo) viewType=" + baseItemVo.getViewType());
            return;
        }

        DataItemVo itemVo = (DataItemVo) baseItemVo;

        // The same themed placeholder covers both the loading state and a failed load.
        int placeholderId = ThemeManager.getInstance().getResourceId(mContext, R.attr.applemusic_placeholder_icon);

        Glide.with(mCoverImageView)
                .load(itemVo.getCoverUrl())
                .placeholder(placeholderId)
                .error(placeholderId)
                .into(mCoverImageView);

        mTitleTextView.setText(itemVo.getTitle());
        // The subtitle line shows getDescription, not a subtitle field; a null or empty
        // description hides it with GONE.
        mSubTitleTextView.setVisibility(TextUtils.isEmpty(itemVo.getDescription()) ? View.GONE : View.VISIBLE);
        mSubTitleTextView.setText(itemVo.getDescription());
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a tap does nothing.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, mAdapter.getList(), getLayoutPosition());
        }
    }
}
