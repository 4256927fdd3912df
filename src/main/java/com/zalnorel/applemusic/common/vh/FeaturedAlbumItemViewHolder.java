/*
 * Binds a data item to a featured album card: a cover with the themed placeholder, a title whose
 * line limit comes from the item, and the description as an optional subtitle. The card is one
 * click target, and a tap is reported to the item click listener with the owning adapter's list
 * and this row's layout position.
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

public class FeaturedAlbumItemViewHolder extends BaseViewHolder implements View.OnClickListener {

    private static final String TAG = "FeaturedAlbumItemViewHo";

    private final ImageView mCoverImageView;
    private final TextView mTitleTextView;
    private final TextView mSubTitleTextView;

    public FeaturedAlbumItemViewHolder(@NonNull View itemView) {
        super(itemView);

        mCoverImageView = itemView.findViewById(R.id.iv_cover);
        mTitleTextView = itemView.findViewById(R.id.tv_title);
        mSubTitleTextView = itemView.findViewById(R.id.tv_subTitle);

        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(BaseItemVo baseItemVo) {
        super.onBindViewHolder(baseItemVo);

        // Mismatched item types are logged and skipped, leaving the card as it was last bound.
        if (!(baseItemVo instanceof DataItemVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof DataItemVo) viewType=" + baseItemVo.getViewType());
            return;
        }

        DataItemVo itemVo = (DataItemVo) baseItemVo;

        int placeholderId = ThemeManager.getInstance().getResourceId(mContext, R.attr.applemusic_placeholder_icon);

        Glide.with(mCoverImageView)
                .load(itemVo.getCoverUrl())
                .placeholder(placeholderId)
                .error(placeholderId)
                .into(mCoverImageView);

        // The max-lines limit is set on every bind, since a recycled card would otherwise keep the
        // limit of the item it showed before.
        mTitleTextView.setMaxLines(itemVo.getTitleMaxLine());
        mTitleTextView.setText(itemVo.getTitle());
        // A null or empty description hides the subtitle with GONE.
        mSubTitleTextView.setVisibility(TextUtils.isEmpty(itemVo.getDescription()) ? View.GONE : View.VISIBLE);
        mSubTitleTextView.setText(itemVo.getDescription());
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, mAdapter.getList(), getLayoutPosition());
        }
    }
}
