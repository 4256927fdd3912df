/*
 * Binds the header of a playlist page. The same cover URL is loaded twice: sharp into the cover
 * view, and blurred with a cross-fade into the background view. The title is always set, while the
 * subtitle and description are hidden when empty. The description, play and shuffle-play views
 * share one click handler, which reports to the child-view click listener with a separate code for
 * each view. Other views and a missing listener cause no callback.
 */
package com.zalnorel.applemusic.common.vh;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.base.BaseViewHolder;
import com.zalnorel.applemusic.common.vo.HeaderItemVo;
import com.zalnorel.applemusic.utils.ViewUtils;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ImageUtils;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class PlaylistHeaderViewHolder extends BaseViewHolder implements View.OnClickListener{
    private static final String TAG = "PlaylistHeaderViewHolde";

    private final ImageView mBackgroundImageView;
    private final ImageView mCoverImageView;
    private final TextView mTitleTextView;
    private final TextView mSubTitleTextView;
    private final TextView mDescriptionTextView;
    private final View mPlayView;
    private final View mShufflePlayView;

    public PlaylistHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
        mBackgroundImageView = itemView.findViewById(R.id.iv_background);
        mCoverImageView = itemView.findViewById(R.id.iv_cover);
        mTitleTextView = itemView.findViewById(R.id.tv_title);
        mSubTitleTextView = itemView.findViewById(R.id.tv_subTitle);
        mDescriptionTextView = itemView.findViewById(R.id.tv_description);
        mPlayView = itemView.findViewById(R.id.layout_play);
        mShufflePlayView = itemView.findViewById(R.id.layout_shufflePlay);

        mDescriptionTextView.setOnClickListener(this);
        mPlayView.setOnClickListener(this);
        mShufflePlayView.setOnClickListener(this);

        // Press feedback is applied to the two play controls only, not to the description.
        ViewUtils.setOnPressedEffect(mPlayView);
        ViewUtils.setOnPressedEffect(mShufflePlayView);
    }

    @Override
    public void onBindViewHolder(BaseItemVo baseItemVo) {
        super.onBindViewHolder(baseItemVo);
        if (!(baseItemVo instanceof HeaderItemVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof HeaderItemVo) " + "viewType=" + baseItemVo.getViewType());
            return;
        }
        HeaderItemVo headerItemVo = (HeaderItemVo) baseItemVo;

        int placeholderIconId = ThemeManager.getInstance().getResourceId(mContext, R.attr.applemusic_placeholder_icon);
        Glide.with(mCoverImageView)
                .load(headerItemVo.getCoverUrl())
                .placeholder(placeholderIconId)
                .error(placeholderIconId)
                .into(mCoverImageView);

        // BlurTransformation takes a blur radius of 15 and a sampling factor of 50, so the image
        // is scaled down heavily before blurring. Unlike the cover, this load sets no placeholder
        // or error image.
        Glide.with(mBackgroundImageView)
                .load(headerItemVo.getCoverUrl())
                .transform(new BlurTransformation(15, 50))
                .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                .into(mBackgroundImageView);

        mTitleTextView.setText(headerItemVo.getTitle());

        // Subtitle and description visibility is set both ways on every bind, so a reused header
        // does not keep views hidden or shown from an earlier item.
        mSubTitleTextView.setVisibility((TextUtils.isEmpty(headerItemVo.getSubTitle())) ? View.GONE : View.VISIBLE);
        mSubTitleTextView.setText(headerItemVo.getSubTitle());

        mDescriptionTextView.setVisibility((TextUtils.isEmpty(headerItemVo.getDescription())) ? View.GONE : View.VISIBLE);
        mDescriptionTextView.setText(headerItemVo.getDescription());
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id, so the three views need distinct ids in the layout. The
        // receiver gets 5 for the description, 0 for play and 1 for shuffle play, and must match
        // these codes.
        if (mOnItemChildViewCLickListener != null) {
            if (v.getId() == mDescriptionTextView.getId()) {
                mOnItemChildViewCLickListener.onItemSubViewClick(v, mAdapter.getList(), getLayoutPosition(), 5);
            } else if (v.getId() == mPlayView.getId()) {
                mOnItemChildViewCLickListener.onItemSubViewClick(v, mAdapter.getList(), getLayoutPosition(), 0);
            } else if (v.getId() == mShufflePlayView.getId()) {
                mOnItemChildViewCLickListener.onItemSubViewClick(v, mAdapter.getList(), getLayoutPosition(), 1);
            }
        }
    }
}
