/*
 * Binds a HeaderItemVo into a header with a cover, a blurred copy of the same cover as the
 * background, a title, and play and shuffle-play buttons. The two images come from the same cover
 * URL through two separate Glide requests. Button taps go to the inherited child-view click
 * listener with an index that tells which button was pressed.
 */
package com.zalnorel.applemusic.common.vh;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

public class SongsHeaderViewHolder extends BaseViewHolder implements View.OnClickListener {
    private static final String TAG = "SongsHeaderViewHolder";

    private final ImageView mBackgroundImageView;
    private final ImageView mCoverImageView;
    private final TextView mTitleTextView;
    private final View mPlayView;
    private final View mShufflePlayView;

    public SongsHeaderViewHolder(View itemView) {
        super(itemView);
        mBackgroundImageView = itemView.findViewById(R.id.iv_background);
        mCoverImageView = itemView.findViewById(R.id.iv_cover);
        mTitleTextView = itemView.findViewById(R.id.tv_title);
        mPlayView = itemView.findViewById(R.id.layout_play);
        mShufflePlayView = itemView.findViewById(R.id.layout_shufflePlay);
        mPlayView.setOnClickListener(this);
        mShufflePlayView.setOnClickListener(this);

        ViewUtils.setOnPressedEffect(mPlayView);
        ViewUtils.setOnPressedEffect(mShufflePlayView);
    }

    @Override
    public void onBindViewHolder(BaseItemVo baseItemVo) {
        super.onBindViewHolder(baseItemVo);
        // Items of any other type are logged and skipped, so both images and the title keep their
        // earlier content.
        if(!(baseItemVo instanceof HeaderItemVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof HeaderItemVo) viewType=" + baseItemVo.getViewType());
            return;
        }
        HeaderItemVo itemVo = (HeaderItemVo) baseItemVo;
        int placeholderIconResourceId = ThemeManager.getInstance().getResourceId(mContext, R.attr.applemusic_placeholder_icon);
        // The cover uses the theme placeholder for loading and failure. The background request
        // below reuses the URL with a blur of radius 15 and sampling 50 and a crossfade, but sets
        // no placeholder or error image.
        Glide.with(mCoverImageView).load(itemVo.getCoverUrl()).placeholder(placeholderIconResourceId).error(placeholderIconResourceId).into(mCoverImageView);
        // 背景使用封面的模糊图
        Glide.with(mBackgroundImageView)
                .load(itemVo.getCoverUrl())
                .transform(new BlurTransformation(15, 50)).transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                .into(mBackgroundImageView);
        mTitleTextView.setText(itemVo.getTitle());
    }

    @Override
    public void onClick(View v) {
        // Without a child-view listener, neither button does anything.
        if(mOnItemChildViewCLickListener == null)return;
        if(v.getId() == mPlayView.getId()){
            // Index 0 marks the play button and 1 marks the shuffle button, so one listener can
            // serve both. The position is the header's layout position at click time.
            mOnItemChildViewCLickListener.onItemSubViewClick(v,mAdapter.getList(),getLayoutPosition(),0);

        }else if(v.getId() == mShufflePlayView.getId()){
            mOnItemChildViewCLickListener.onItemSubViewClick(v,mAdapter.getList(),getLayoutPosition(),1);

        }

    }
}
