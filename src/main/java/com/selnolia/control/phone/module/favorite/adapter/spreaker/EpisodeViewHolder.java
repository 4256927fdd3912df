/*
 * Binds one episode into a list row: a cover image loaded with a placeholder, a title, a
 * description and an animated play-state indicator. A full bind fills every view. A payload bind
 * only re-runs refreshPlayState, so play-state changes can be pushed without reloading the cover
 * or text. The holder registers itself for focus, click and key events on the row. Focus switches
 * the title between scrolling and truncated. Click and the menu key are forwarded, with the nested
 * list and the layout position, to listeners kept by the base holder.
 */
package com.selnolia.control.phone.module.favorite.adapter.spreaker;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.zalnorel.spreaker.base.SpreakerBaseViewHolder;
import com.zalnorel.spreaker.base.SpreakerItemVo;
import com.zalnorel.spreaker.common.vo.EpisodeVo;
import com.zalnorel.mylibrary.adapter.common.NestedContext;
import com.selnolia.control.phone.R;

import java.util.List;

public class EpisodeViewHolder extends SpreakerBaseViewHolder implements View.OnClickListener, View.OnKeyListener {
    private static final String TAG = "EpisodeViewHolder";

    private final ImageView mCoverImageView;
    private final TextView mTitleTextView;
    private final TextView mDescritionTextView;
    private final ImageView mPlayStateBgImageView;
    private final ImageView mPlayStateImageView;

    public EpisodeViewHolder(@NonNull View itemView, NestedContext<SpreakerItemVo> nestedContext) {
        super(itemView, nestedContext);
        mCoverImageView = itemView.findViewById(R.id.iv_cover);
        mTitleTextView = itemView.findViewById(R.id.tv_title);
        mDescritionTextView = itemView.findViewById(R.id.tv_desc);
        mPlayStateBgImageView = itemView.findViewById(R.id.iv_playAnimBg);
        mPlayStateImageView = itemView.findViewById(R.id.iv_playAnim);

        itemView.setOnFocusChangeListener(this);
        itemView.setOnClickListener(this);
        itemView.setOnKeyListener(this);
    }

    /**
     * Partial rebind. Only the first payload is read, as a Bundle, so callers must pass at least
     * one payload of that type. Any other flags in that bundle are ignored here.
     */
    @Override
    public void onBindViewHolder(SpreakerItemVo baseItemVo, @NonNull List<Object> payloads) {
        super.onBindViewHolder(baseItemVo, payloads);
        if (!(baseItemVo instanceof EpisodeVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof EpisodeVo) viewType=" + baseItemVo.getViewType());
            return;
        }
        EpisodeVo episodeVo = (EpisodeVo)baseItemVo;
        Bundle bundle = (Bundle)payloads.get(0);
        if (bundle.getBoolean("refreshPlayState")) {
            refreshPlayState(episodeVo);
        }
    }

    /**
     * Full bind: play state first, then cover, title and description. Non-episode items are logged
     * and left as the base bind set them.
     */
    @Override
    public void onBindViewHolder(SpreakerItemVo baseItemVo) {
        super.onBindViewHolder(baseItemVo);
        if (!(baseItemVo instanceof EpisodeVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof EpisodeVo) viewType=" + baseItemVo.getViewType());
            return;
        }

        EpisodeVo episodeVo = (EpisodeVo)baseItemVo;
        refreshPlayState(episodeVo);
        // Glide ties the request to this image view, so a recycled row's earlier cover load is
        // replaced. The placeholder shows until the new cover arrives.
        Glide.with(mCoverImageView)
                .load(episodeVo.getCoverUrl())
                .placeholder(R.drawable.spreaker__common__placeholder)
                .into(mCoverImageView);
        mTitleTextView.setText(episodeVo.getTitle());
        mDescritionTextView.setText(episodeVo.getDescription());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        // A TextView runs a MARQUEE only while selected or focused, so selecting the title makes
        // it scroll while the row has focus. On losing focus it goes back to plain end truncation.
        if (hasFocus) {
            mTitleTextView.setSelected(true);
            mTitleTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        } else {
            mTitleTextView.setSelected(false);
            mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click is dropped. The position passed on is the layout
        // position, not the adapter position.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, mNestedContext.getList(), getLayoutPosition());
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the MENU key's up event fires item action code 1 and is consumed. The down event
        // returns false and carries on to other handlers, as do all other keys.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (mOnItemActionListener != null) {
                    mOnItemActionListener.onItemAction(v, mNestedContext.getList(), getLayoutPosition(), 1, null);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Maps the episode's flags onto the indicator. When hidden, both images are GONE and the
     * animation is stopped. When shown with playAnim, the animation runs. When shown without
     * playAnim, it is stopped. Visibility is applied even when the drawable is not an
     * AnimationDrawable; only the animation control is skipped then.
     */
    private void refreshPlayState(EpisodeVo episodeVo) {
        mPlayStateBgImageView.setVisibility(episodeVo.isShowPlayState() ? View.VISIBLE : View.GONE);
        mPlayStateImageView.setVisibility(episodeVo.isShowPlayState() ? View.VISIBLE : View.GONE);

        Drawable drawable = mPlayStateImageView.getDrawable();
        if (!(drawable instanceof AnimationDrawable)) {
            return;
        }

        AnimationDrawable animationDrawable = (AnimationDrawable)drawable;
        if (!episodeVo.isShowPlayState()) {
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
            return;
        }

        if (episodeVo.isPlayAnim()) {
            if (!animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        } else {
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
    }
}
