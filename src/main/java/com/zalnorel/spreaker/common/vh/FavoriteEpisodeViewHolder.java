/*
 * Shows an episode row like EpisodeViewHolder, but its only inputs are a row-wide tap and a menu,
 * and it has no play/pause icon. A full bind sets the play state, the optional cover, the title,
 * the description and the menu visibility. A partial bind whose first payload is a Bundle with
 * refreshPlayState true redraws only the play state. Row taps go to
 * mOnItemClickListener.onItemClick and menu taps go to mOnItemActionListener as ACTION_MENU, both
 * with the context list and the layout position.
 */
package com.zalnorel.spreaker.common.vh;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.adapter.common.NestedContext;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.spreaker.R;
import com.zalnorel.spreaker.base.SpreakerItemVo;
import com.zalnorel.spreaker.base.SpreakerNestedViewHolder;
import com.zalnorel.spreaker.common.SpreakerAdapter;
import com.zalnorel.spreaker.common.vo.EpisodeVo;

import java.util.List;

public class FavoriteEpisodeViewHolder extends SpreakerNestedViewHolder implements View.OnClickListener {
    private static final String TAG = "FavoriteEpisodeViewHold";
    private final ImageView mCoverImageView;
    private final ImageView mPlayStateBgImageView;
    private final ImageView mPlayStateImageView;
    private final TextView mTitleTextView;
    private final TextView mDescritionTextView;
    private final View mMenuView;
    private final View mCoverView;

    public FavoriteEpisodeViewHolder(View itemView, NestedContext<SpreakerItemVo> nestedContext) {
        super(itemView, nestedContext);
        mCoverView = itemView.findViewById(R.id.layout_cover);
        mCoverImageView = itemView.findViewById(R.id.iv_cover);
        mPlayStateBgImageView = itemView.findViewById(R.id.iv_playStateBg);
        mPlayStateImageView = itemView.findViewById(R.id.iv_playState);
        mTitleTextView = itemView.findViewById(R.id.tv_title);
        mDescritionTextView = itemView.findViewById(R.id.tv_description);
        mMenuView = itemView.findViewById(R.id.layout_menu);

        // The whole row and the menu both listen. A tap on the menu is handled by the menu view
        // itself, so onClick sees the menu id rather than the row's.
        itemView.setOnClickListener(this);
        mMenuView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(SpreakerItemVo baseItemVo, List<Object> payloads) {
        super.onBindViewHolder(baseItemVo, payloads);
        if (!(baseItemVo instanceof EpisodeVo)){
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof EpisodeVo) viewType=" + baseItemVo.getViewType());
            return;
        }
        EpisodeVo episodeVo = (EpisodeVo) baseItemVo;
        // Same precondition as the episode holder: the first payload must be a Bundle, and a
        // missing key reads as false.
        boolean refreshPlayState = ((Bundle) payloads.get(0)).getBoolean("refreshPlayState");
        if (refreshPlayState) {
            refreshPlayState(episodeVo);
        }
    }

    @Override
    public void onBindViewHolder(SpreakerItemVo baseItemVo) {
        super.onBindViewHolder(baseItemVo);
        if (!(baseItemVo instanceof EpisodeVo)){
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof EpisodeVo) viewType=" + baseItemVo.getViewType());
            return;
        }
        EpisodeVo episodeVo = (EpisodeVo) baseItemVo;

        // Refreshed on every full bind so that a recycled holder does not keep the previous row's
        // indicator animation running.
        refreshPlayState(episodeVo);

        if (episodeVo.isHideCover()){
            mCoverView.setVisibility(View.GONE);
        } else {
            mCoverView.setVisibility(View.VISIBLE);

            int useAttr = ThemeManager.getInstance().getResourceId(itemView.getContext(), R.attr.spreaker_placeholder_icon);
            Glide.with(mCoverImageView)
                    .load(episodeVo.getCoverUrl())
                    .placeholder(useAttr)
                    .error(useAttr)
                    .into(mCoverImageView);
        }

        mTitleTextView.setText(episodeVo.getTitle());

        mDescritionTextView.setText(episodeVo.getDescription());

        mMenuView.setVisibility(episodeVo.isShowMenu() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Branches compare ids, so the row root and the menu need different ids. When the matching
        // listener is absent, the tap is dropped.
        if (v.getId() == itemView.getId()){
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, mNestedContext.getList(), getLayoutPosition());
            }
        } else if (v.getId() == mMenuView.getId()){
            if (mOnItemActionListener != null) {
                mOnItemActionListener.onItemAction(v, mNestedContext.getList(), getLayoutPosition(), SpreakerAdapter.ACTION_MENU, null);
            }
        }
    }

    /**
     * Shows the indicator and its background only when isShowPlayState is true, and runs an
     * AnimationDrawable only when show and playAnim are both true. For example, show true with
     * playAnim false leaves the indicator visible but stopped, and show false stops and hides it.
     * A drawable that is not animated returns right after the visibility change.
     */
    private void refreshPlayState(EpisodeVo episodeVo){
        mPlayStateBgImageView.setVisibility(episodeVo.isShowPlayState() ? View.VISIBLE : View.GONE);
        mPlayStateImageView.setVisibility(episodeVo.isShowPlayState() ? View.VISIBLE : View.GONE);
        Drawable drawable = mPlayStateImageView.getDrawable();
        if (!(drawable instanceof AnimationDrawable)){
            return;
        }
        AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
        if (episodeVo.isShowPlayState()){
            if (episodeVo.isPlayAnim()){
                if (!animationDrawable.isRunning()){
                    animationDrawable.start();
                }
            } else {
                if (animationDrawable.isRunning()){
                    animationDrawable.stop();
                }
            }
        } else {
            if (animationDrawable.isRunning()){
                animationDrawable.stop();
            }
        }
    }
}
