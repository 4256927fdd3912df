/*
 * Binds a square tile with a cover image, a title and a play indicator that follows the item's
 * playable and playing-animation flags. A bind without payloads redraws everything. A bind whose
 * first payload is a Bundle with updatePlayingState set refreshes only the play indicator, so the
 * cover is not reloaded when just the playback state changes. Clicks on the whole tile pass the
 * item's data to mOnItemClickListener.
 */
package com.zalnorel.tunein.adapter.viewHolder;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.tunein.R;
import com.zalnorel.tunein.bean.SquareItemVo;
import com.zalnorel.tunein.bean.TuneinItemVo;

import java.util.List;

public class TuneinSquareViewHolder extends TuneinBaseViewHolder implements View.OnClickListener {
    private final ImageView mCoverImageView;
    private final View mIsPlayableBg;
    private final ImageView mIsPlaying;
    private final TextView mTitleTextView;

    public TuneinSquareViewHolder(@NonNull View itemView) {
        super(itemView);
        mCoverImageView = itemView.findViewById(R.id.coverImage);
        mIsPlayableBg = itemView.findViewById(R.id.view_playableBackground);
        mIsPlaying = itemView.findViewById(R.id.iv_playing);
        mTitleTextView = itemView.findViewById(R.id.title);

        // The holder itself handles clicks on the whole tile view (see onClick).
        mItemView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(TuneinItemVo tuneinItemVo, List<Object> payloads) {
        super.onBindViewHolder(tuneinItemVo, payloads);
        SquareItemVo squareItemVo = tuneinItemVo.castSquareItemVo();
        if (payloads.isEmpty()) {
            // The themed placeholder icon is used both while the image loads and when the load
            // fails.
            int resourceId = ThemeManager.getInstance().getResourceId(itemView.getContext(), R.attr.tunein_placeholder_icon);
            GlideApp.with(mContext)
                    .load(squareItemVo.getImageUrl())
                    .placeholder(resourceId)
                    .error(resourceId)
                    .into(mCoverImageView);

            // The background and the play icon are shown or hidden together, based on isPlayable.
            mIsPlayableBg.setVisibility(squareItemVo.isPlayable() ? View.VISIBLE : View.GONE);
            mIsPlaying.setVisibility(squareItemVo.isPlayable() ? View.VISIBLE : View.GONE);
            // The animated icon is used only when both isShowAnim and isPlayingAnim are true;
            // otherwise the static play icon is set.
            if (squareItemVo.isShowAnim() && squareItemVo.isPlayingAnim()) {
                int playingStateIconResourceId = ThemeManager.getInstance().getResourceId(itemView.getContext(), R.attr.tunein_item_play_state_icon);
                mIsPlaying.setImageResource(playingStateIconResourceId);
                // The cast expects the themed attribute to resolve to an AnimationDrawable. The
                // drawable is read after setImageResource because that call replaces it.
                AnimationDrawable drawable = (AnimationDrawable) mIsPlaying.getDrawable();
                drawable.start();

            } else {
                // Any running animation is stopped before its drawable is replaced with the static
                // icon.
                Drawable drawable = mIsPlaying.getDrawable();
                if (drawable instanceof AnimationDrawable) {
                    ((AnimationDrawable)drawable).stop();
                }
                int resourceId1 = ThemeManager.getInstance().getResourceId(itemView.getContext(), R.attr.tunein_item_play_icon);
                mIsPlaying.setImageResource(resourceId1);
            }

            mTitleTextView.setText(squareItemVo.getTitle());

        } else {
            // Only the first payload is read, and it must be a Bundle. A Bundle without
            // updatePlayingState reads as false and changes nothing.
            Bundle bundle = (Bundle) payloads.get(0);
            boolean updatePlayingState = bundle.getBoolean("updatePlayingState");
            if (updatePlayingState) {
                mIsPlayableBg.setVisibility(squareItemVo.isPlayable() ? View.VISIBLE : View.GONE);
                mIsPlaying.setVisibility(squareItemVo.isPlayable() ? View.VISIBLE : View.GONE);
                if (squareItemVo.isShowAnim() && squareItemVo.isPlayingAnim()) {
                    int playingStateIconResourceId = ThemeManager.getInstance().getResourceId(itemView.getContext(), R.attr.tunein_item_play_state_icon);
                    mIsPlaying.setImageResource(playingStateIconResourceId);
                    AnimationDrawable drawable = (AnimationDrawable) mIsPlaying.getDrawable();
                    drawable.start();

                } else {
                    Drawable drawable = mIsPlaying.getDrawable();
                    if (drawable instanceof AnimationDrawable) {
                        ((AnimationDrawable)drawable).stop();
                    }
                    int resourceId = ThemeManager.getInstance().getResourceId(itemView.getContext(), R.attr.tunein_item_play_icon);
                    mIsPlaying.setImageResource(resourceId);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks made before a listener is set are ignored.
        if (mOnItemClickListener == null) return;
        // The listener gets the item's getData object rather than the SquareItemVo, together with
        // the current layout position.
        Object data = mTuneinItemVo.castSquareItemVo().getData();
        mOnItemClickListener.onItemClick(view, getLayoutPosition(), data);
    }


}
