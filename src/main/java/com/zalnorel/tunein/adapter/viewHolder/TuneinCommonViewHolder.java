/*
 * Binds a general list row made of an optional cover, a playing animation over the cover, a live
 * tag, a subtitle and a trailing arrow, each toggled by flags on the CommonItemVo. A full bind,
 * with empty payloads, sets every view and loads the cover through Glide with a themed
 * placeholder. A partial bind, with a Bundle whose "updatePlayingState" is true, refreshes only
 * the playing overlay and its animation, leaving the image and text untouched. A tap anywhere on
 * the row sends the item's data to the shared item-click listener.
 */
package com.zalnorel.tunein.adapter.viewHolder;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.tunein.R;
import com.zalnorel.tunein.bean.CommonItemVo;
import com.zalnorel.tunein.bean.TuneinItemVo;

import java.util.List;

public class TuneinCommonViewHolder extends TuneinBaseViewHolder implements View.OnClickListener {
    private final ViewGroup mCoverLayout;
    private final View mIsPlayingBg;
    private final ImageView mIsPlaying;
    private final TextView mLiveTextView;
    private final ImageView mCoverImageView;
    private final TextView mTitleTextView;
    private final TextView mSubTitleTextView;
    private final ImageView mNextIconImageView;

    public TuneinCommonViewHolder(@NonNull View itemView) {
        super(itemView);

        mCoverLayout = itemView.findViewById(R.id.layout_cover);
        mIsPlayingBg = itemView.findViewById(R.id.view_playingBackground);
        mIsPlaying = itemView.findViewById(R.id.iv_playing);
        mLiveTextView = itemView.findViewById(R.id.tv_live);
        mCoverImageView = itemView.findViewById(R.id.iv_cover);
        mTitleTextView = itemView.findViewById(R.id.tv_title);
        mSubTitleTextView = itemView.findViewById(R.id.tv_subTitle);
        mNextIconImageView = itemView.findViewById(R.id.iv_next);

        // The listener is registered once; onClick reads the item currently bound, so rebinding
        // never needs a new listener.
        mItemView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(TuneinItemVo tuneinItemVo, List<Object> payloads) {
        super.onBindViewHolder(tuneinItemVo, payloads);

        CommonItemVo commonItemVo = tuneinItemVo.castCommonItemVo();

        // Empty payloads mean a full rebind; a non-empty list comes from a notifyItemChanged call
        // that passed a payload.
        if (payloads.isEmpty()) {
            mCoverLayout.setVisibility(commonItemVo.isShowImage() ? View.VISIBLE : View.GONE);

            mIsPlayingBg.setVisibility(commonItemVo.isShowAnim() ? View.VISIBLE : View.GONE);
            mIsPlaying.setVisibility(commonItemVo.isShowAnim() ? View.VISIBLE : View.GONE);

            // This assumes the playing icon's drawable is an AnimationDrawable. It is explicitly
            // started or stopped on every bind because a recycled holder may still be running the
            // previous item's animation.
            AnimationDrawable animationDrawable = (AnimationDrawable) mIsPlaying.getDrawable();
            if (commonItemVo.isPlayingAnim()) {
                animationDrawable.start();
            } else {
                animationDrawable.stop();
            }

            mLiveTextView.setVisibility(commonItemVo.isShowLive() ? View.VISIBLE : View.GONE);
            mSubTitleTextView.setVisibility(commonItemVo.isShowSubTitle() ? View.VISIBLE : View.GONE);
            mNextIconImageView.setVisibility(commonItemVo.isShowNextIcon() ? View.VISIBLE : View.GONE);

            // The placeholder is resolved from the current theme, and the same id is used for
            // loading and for errors.
            int placeholderId = ThemeManager.getInstance().getResourceId(itemView.getContext(), R.attr.tunein_placeholder_icon);

            GlideApp.with(mContext)
                    .load(commonItemVo.getImageUrl())
                    .placeholder(placeholderId)
                    .error(placeholderId)
                    .into(mCoverImageView);

            mTitleTextView.setText(commonItemVo.getTitle());
            // The subtitle text is set even when its view is hidden.
            mSubTitleTextView.setText(commonItemVo.getSubTitle());
        } else {
            // Only the first payload is read, and it must be a Bundle; any further payloads in the
            // list are ignored.
            Bundle payload = (Bundle) payloads.get(0);

            // If the key is absent, getBoolean returns false and nothing on the row changes.
            if (payload.getBoolean("updatePlayingState")) {
                mIsPlayingBg.setVisibility(commonItemVo.isShowAnim() ? View.VISIBLE : View.GONE);
                mIsPlaying.setVisibility(commonItemVo.isShowAnim() ? View.VISIBLE : View.GONE);

                AnimationDrawable animationDrawable = (AnimationDrawable) mIsPlaying.getDrawable();
                if (commonItemVo.isPlayingAnim()) {
                    animationDrawable.start();
                } else {
                    animationDrawable.stop();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener == null) {
            return;
        }

        // The data comes from the item held by the base holder, so the click always reports
        // whatever was bound most recently.
        Object data = mTuneinItemVo.castCommonItemVo().getData();
        mOnItemClickListener.onItemClick(v, getLayoutPosition(), data);
    }
}
