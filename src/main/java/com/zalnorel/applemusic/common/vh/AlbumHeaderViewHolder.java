/*
 * Binds a header item to an album header row: a cover with the themed placeholder, a blurred
 * backdrop loaded from the same cover URL, the release date, the title and an optional subtitle.
 * The constructor looks up the views once and registers this holder as the click listener for the
 * subtitle, play and description views. onBindViewHolder fills the views for each item. onClick
 * turns a tap into one onItemSubViewClick call that carries the owning adapter's list, this row's
 * layout position and a code that tells the three views apart.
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

public class AlbumHeaderViewHolder extends BaseViewHolder implements View.OnClickListener {

    private static final String TAG = "AlbumHeaderViewHolder";

    private final ImageView mBackgroundImageView;
    private final ImageView mCoverImageView;
    private final TextView mReleaseDateTextView;
    private final TextView mTitleTextView;
    private final TextView mSubTitleTextView;
    private final View mPlayView;
    private final View mDescriptionView;

    public AlbumHeaderViewHolder(@NonNull View itemView) {
        super(itemView);

        mBackgroundImageView = itemView.findViewById(R.id.iv_background);
        mCoverImageView = itemView.findViewById(R.id.iv_cover);
        mReleaseDateTextView = itemView.findViewById(R.id.tv_releaseDate);
        mTitleTextView = itemView.findViewById(R.id.tv_title);
        mSubTitleTextView = itemView.findViewById(R.id.tv_subTitle);
        mPlayView = itemView.findViewById(R.id.layout_play);
        mDescriptionView = itemView.findViewById(R.id.layout_description);

        mSubTitleTextView.setOnClickListener(this);
        mPlayView.setOnClickListener(this);
        mDescriptionView.setOnClickListener(this);

        ViewUtils.setOnPressedEffect(mPlayView);
        ViewUtils.setOnPressedEffect(mDescriptionView);
    }

    @Override
    public void onBindViewHolder(BaseItemVo baseItemVo) {
        super.onBindViewHolder(baseItemVo);

        // An item of another type is only logged, and the recycled views keep whatever the
        // previous bind put into them.
        if (!(baseItemVo instanceof HeaderItemVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof HeaderItemVo) viewType=" + baseItemVo.getViewType());
            return;
        }

        HeaderItemVo itemVo = (HeaderItemVo) baseItemVo;

        // The placeholder is resolved from a theme attribute through ThemeManager and is used both
        // while the cover loads and when the load fails.
        int placeholderId = ThemeManager.getInstance().getResourceId(mContext, R.attr.applemusic_placeholder_icon);

        Glide.with(mCoverImageView)
                .load(itemVo.getCoverUrl())
                .placeholder(placeholderId)
                .error(placeholderId)
                .into(mCoverImageView);

        // The backdrop reuses the cover URL with blur radius 15 and downsampling 50, and fades in
        // with the cross-fade factory from ImageUtils; it sets no placeholder or error image.
        Glide.with(mBackgroundImageView)
                .load(itemVo.getCoverUrl())
                .transform(new BlurTransformation(15, 50))
                .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                .into(mBackgroundImageView);

        mReleaseDateTextView.setText(itemVo.getReleaseDate());
        mTitleTextView.setText(itemVo.getTitle());
        // TextUtils.isEmpty treats null and "" alike, so a missing subtitle hides the view; the
        // text is still set, so a reused row never keeps an old subtitle.
        mSubTitleTextView.setVisibility(TextUtils.isEmpty(itemVo.getSubTitle()) ? View.GONE : View.VISIBLE);
        mSubTitleTextView.setText(itemVo.getSubTitle());
    }

    @Override
    public void onClick(View v) {
        if(mOnItemChildViewCLickListener != null) {
            if (v.getId() == mSubTitleTextView.getId()) {
                // Codes sent are 3 for the subtitle, 0 for play and 4 for the description; the
                // listener gets the adapter's full list plus this row's position, not the item
                // itself.
                mOnItemChildViewCLickListener.onItemSubViewClick(v, mAdapter.getList(), getLayoutPosition(), 3);
            } else if (v.getId() == mPlayView.getId()) {
                mOnItemChildViewCLickListener.onItemSubViewClick(v, mAdapter.getList(), getLayoutPosition(), 0);
            } else if (v.getId() == mDescriptionView.getId()) {
                mOnItemChildViewCLickListener.onItemSubViewClick(v, mAdapter.getList(), getLayoutPosition(), 4);
            }
        }
    }
}
