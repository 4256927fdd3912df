/*
 * Shows one episode row from an EpisodeVo: an optional cover, a title, a description, an optional
 * menu, and a play-state area with a play/pause icon and an animated indicator. A full bind
 * refreshes everything. A partial bind whose first payload is a Bundle with refreshPlayState true
 * only reruns refreshPlayState. The menu, play and add-to-queue views forward taps to
 * mOnItemActionListener as ACTION_MENU, ACTION_PLAY and ACTION_ADD_TO_QUEUE, together with the
 * context list and the layout position.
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
import com.zalnorel.spreaker.util.ViewUtils;

import java.util.List;

public class EpisodeViewHolder extends SpreakerNestedViewHolder implements View.OnClickListener {
    private static final String TAG = "EpisodeViewHolder";
    private final ImageView mCoverImageView;
    private final ImageView mPlayStateBgImageView;
    private final ImageView mPlayStateImageView;
    private final TextView mTitleTextView;
    private final TextView mDescritionTextView;
    private final View mMenuView;
    private final View mCoverView;
    private final View mPlayStateView;
    private final View mAddQueueView;
    private final ImageView mPlayStateImageView2;

    public EpisodeViewHolder(View itemView, NestedContext<SpreakerItemVo> nestedContext) {
        super(itemView, nestedContext);
        mCoverView = itemView.findViewById(R.id.layout_cover);
        mCoverImageView = itemView.findViewById(R.id.iv_cover);
        mTitleTextView = itemView.findViewById(R.id.tv_title);
        mDescritionTextView = itemView.findViewById(R.id.tv_description);
        mMenuView = itemView.findViewById(R.id.layout_menu);

        mPlayStateView = itemView.findViewById(R.id.layout_playState2);
        mPlayStateBgImageView = itemView.findViewById(R.id.iv_playStateBg);
        mPlayStateImageView = itemView.findViewById(R.id.iv_playState);
        mPlayStateImageView2 = itemView.findViewById(R.id.iv_playState2);
        mAddQueueView = itemView.findViewById(R.id.layout_addQueue);

        // The row itself is not clickable here; only the menu, the play area and the add-to-queue
        // area are. The play and add-to-queue areas also get the pressed effect.
        mMenuView.setOnClickListener(this);
        ViewUtils.setOnPressedEffect(mPlayStateView);
        ViewUtils.setOnPressedEffect(mAddQueueView);
        mPlayStateView.setOnClickListener(this);
        mAddQueueView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(SpreakerItemVo baseItemVo, List<Object> payloads) {
        super.onBindViewHolder(baseItemVo, payloads);
        if (!(baseItemVo instanceof EpisodeVo)){
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof EpisodeVo) viewType=" + baseItemVo.getViewType());
            return;
        }
        EpisodeVo episodeVo = (EpisodeVo) baseItemVo;
        // The first payload is cast straight to Bundle, so callers must send a non-empty payload
        // list that starts with a Bundle. A missing key reads as false and changes nothing.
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

        // Running refreshPlayState on every full bind stops any indicator animation that a
        // recycled holder may still carry from its previous episode.
        refreshPlayState(episodeVo);

        // A hidden cover skips the Glide load entirely.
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

        // The menu is shown only when isShowMenu is true, which also decides whether ACTION_MENU
        // can be sent from this row.
        mMenuView.setVisibility(episodeVo.isShowMenu() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Ids select the action, and each action is dropped when no action listener is attached.
        if (v.getId() == mMenuView.getId()){
            if (mOnItemActionListener != null) {
                mOnItemActionListener.onItemAction(v, mNestedContext.getList(), getLayoutPosition(), SpreakerAdapter.ACTION_MENU, null);
            }
        } else if (v.getId() == mPlayStateView.getId()){
            if (mOnItemActionListener != null) {
                mOnItemActionListener.onItemAction(v, mNestedContext.getList(), getLayoutPosition(), SpreakerAdapter.ACTION_PLAY, null);
            }
        } else if (v.getId() == mAddQueueView.getId()){
            if (mOnItemActionListener != null) {
                mOnItemActionListener.onItemAction(v, mNestedContext.getList(), getLayoutPosition(), SpreakerAdapter.ACTION_ADD_TO_QUEUE, null);
            }
        }
    }

    /**
     * Sets the play/pause icon, the indicator visibility and the indicator animation from
     * isShowPlayState and isPlayAnim, and the pause icon needs both to be true. For example,
     * showPlayState true with playAnim false gives the play icon and a visible but stopped
     * indicator. showPlayState false with playAnim true still gives the play icon, hides the
     * indicator and stops it.
     */
    private void refreshPlayState(EpisodeVo episodeVo){
        boolean playAnim = episodeVo.isShowPlayState() && episodeVo.isPlayAnim();
        if (playAnim){
            int useAttr = ThemeManager.getInstance().getResourceId(itemView.getContext(), R.attr.spreaker_item_btn_pause_icon);
            mPlayStateImageView2.setImageResource(useAttr);
        } else {
            int useAttr = ThemeManager.getInstance().getResourceId(itemView.getContext(), R.attr.spreaker_item_btn_play_icon);
            mPlayStateImageView2.setImageResource(useAttr);
        }
        mPlayStateBgImageView.setVisibility(episodeVo.isShowPlayState() ? View.VISIBLE : View.GONE);
        mPlayStateImageView.setVisibility(episodeVo.isShowPlayState() ? View.VISIBLE : View.GONE);
        // Only an AnimationDrawable can be started or stopped; any other drawable keeps only the
        // visibility set above.
        Drawable drawable = mPlayStateImageView.getDrawable();
        if (!(drawable instanceof AnimationDrawable)){
            return;
        }
        AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
        // The animation is started only when stopped and stopped only when running, so repeated
        // binds with the same state leave a running animation undisturbed.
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
