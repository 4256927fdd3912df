/*
 * Binds a header item to an artist header row: a cover with the themed placeholder, a blurred
 * backdrop from the same URL, the title, and an enter arrow shown only for library items. The play
 * and shuffle-play listeners are fixed in the constructor, while the cover and title listeners are
 * set or cleared on each bind from isLibrary. onClick maps the tapped view to a code and reports
 * it through onItemSubViewClick with the owning adapter's list and this row's layout position.
 */
package com.zalnorel.applemusic.common.vh;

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

public class ArtistHeaderViewHolder extends BaseViewHolder implements View.OnClickListener {

    private static final String TAG = "ArtistHeaderViewHolder";

    private final ImageView mBackgroundImageView;
    private final ImageView mCoverImageView;
    private final TextView mTitleTextView;
    private final ImageView mEnterImageView;
    private final View mPlayView;
    private final View mShufflePlayView;

    public ArtistHeaderViewHolder(@NonNull View itemView) {
        super(itemView);

        mBackgroundImageView = itemView.findViewById(R.id.iv_background);
        mCoverImageView = itemView.findViewById(R.id.iv_cover);
        mTitleTextView = itemView.findViewById(R.id.tv_title);
        mEnterImageView = itemView.findViewById(R.id.iv_enter);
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

        // An item of another type is logged, and the bind stops before any view or listener
        // changes.
        if (!(baseItemVo instanceof HeaderItemVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof HeaderItemVo) viewType=" + baseItemVo.getViewType());
            return;
        }

        HeaderItemVo itemVo = (HeaderItemVo) baseItemVo;

        int placeholderId = ThemeManager.getInstance().getResourceId(mContext, R.attr.applemusic_placeholder_icon);

        Glide.with(mCoverImageView)
                .load(itemVo.getCoverUrl())
                .placeholder(placeholderId)
                .error(placeholderId)
                .into(mCoverImageView);

        // The backdrop uses blur radius 15, downsampling 50 and the ImageUtils cross-fade, with no
        // placeholder.
        Glide.with(mBackgroundImageView)
                .load(itemVo.getCoverUrl())
                .transform(new BlurTransformation(15, 50))
                .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                .into(mBackgroundImageView);

        mTitleTextView.setText(itemVo.getTitle());

        // The arrow's visibility follows the same isLibrary flag as the listeners below, so the
        // arrow appears exactly when the cover and title respond to taps.
        mEnterImageView.setVisibility(itemVo.isLibrary() ? View.VISIBLE : View.GONE);

        // Cover and title are only clickable for library artists
        if (itemVo.isLibrary()) {
            mCoverImageView.setOnClickListener(this);
            mTitleTextView.setOnClickListener(this);
        } else {
            // Clearing is needed because holders are reused: without it, a row that once showed a
            // library artist would keep reporting cover and title taps after being bound to a
            // non-library one.
            mCoverImageView.setOnClickListener(null);
            mTitleTextView.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        if(mOnItemChildViewCLickListener != null) {
            // Cover and title share code 3, play sends 0 and shuffle play sends 1; the cover and
            // title only reach this point when the last bind attached this listener to them.
            if ( v.getId() == mCoverImageView.getId() || v.getId() == mTitleTextView.getId()) {
                mOnItemChildViewCLickListener.onItemSubViewClick(v, mAdapter.getList(), getLayoutPosition(), 3);
            } else if (v.getId() == mPlayView.getId()) {
                mOnItemChildViewCLickListener.onItemSubViewClick(v, mAdapter.getList(), getLayoutPosition(), 0);
            } else if (v.getId() == mShufflePlayView.getId()) {
                mOnItemChildViewCLickListener.onItemSubViewClick(v, mAdapter.getList(), getLayoutPosition(), 1);
            }
        }
    }
}
