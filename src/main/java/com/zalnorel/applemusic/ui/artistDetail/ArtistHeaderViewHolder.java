/*
 * Binds the artist header row of the detail list. The constructor finds the cover, title, play,
 * shuffle-play and menu views, and registers the holder as the click listener of the three action
 * views. onBindViewHolder fills only the cover and title, and only from an
 * ArtistDetailHeaderItemVo.
 */
package com.zalnorel.applemusic.ui.artistDetail;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.AppleMusicBaseVH;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.valbedex.androidx.adapter.NestedContext;

public class ArtistHeaderViewHolder extends AppleMusicBaseVH implements View.OnClickListener {

    private static final String TAG = "ArtistHeaderViewHolder";

    public ArtistHeaderViewHolder(View itemView, NestedContext<BaseItemVo> context) {
        super(itemView, context);
        mCoverImageView = itemView.findViewById(R.id.iv_cover);
        mTitleTextView = itemView.findViewById(R.id.tv_title);
        mPlayView = itemView.findViewById(R.id.layout_play);
        mShufflePlayView = itemView.findViewById(R.id.layout_shufflePlay);
        mMenuView = itemView.findViewById(R.id.layout_menu);
        mPlayView.setOnClickListener(this);
        mShufflePlayView.setOnClickListener(this);
        mMenuView.setOnClickListener(this);
    }

    private final ImageView mCoverImageView;
    private final TextView mTitleTextView;
    private final View mPlayView;
    private final View mShufflePlayView;
    private final View mMenuView;

    @Override
    public void onBindViewHolder(BaseItemVo baseItemVo) {
        super.onBindViewHolder(baseItemVo);
        // Items of any other class are logged and left unbound, so the views keep whatever they
        // showed for a previous item.
        if (!(baseItemVo instanceof ArtistDetailHeaderItemVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof ArtistDetailHeaderItemVo) ,viewType=" + baseItemVo.getViewType());
            return;
        }
        final ArtistDetailHeaderItemVo itemVo = (ArtistDetailHeaderItemVo) baseItemVo;
        // Glide ties the request to the view's lifecycle and shows the placeholder until the image
        // arrives. Loading into the same ImageView replaces any earlier request on it when the
        // holder is rebound.
        Glide.with(mCoverImageView)
                .load(itemVo.getCoverUrl())
                    .placeholder(R.drawable.applemusic__common__placeholder)
                .into(mCoverImageView);
        mTitleTextView.setText(itemVo.getTitle());
    }

    @Override
    public void onClick(View v) {
    }
}
