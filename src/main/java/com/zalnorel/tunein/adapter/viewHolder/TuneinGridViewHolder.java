/*
 * Binds a grid tile showing a cover image, a title and a play overlay that appears only for
 * playable items. The overlay icon is a themed animated play-state drawable, started when the item
 * both shows and is playing its animation; otherwise it is a static play icon. A full bind sets
 * everything. A Bundle payload with "updatePlayingState" true redoes only the overlay, using the
 * same icon logic as the full bind. Tapping the tile forwards the grid item's data to the shared
 * item-click listener.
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
import com.zalnorel.tunein.bean.GridItemVo;
import com.zalnorel.tunein.bean.TuneinItemVo;

import java.util.List;

public class TuneinGridViewHolder extends TuneinBaseViewHolder implements View.OnClickListener {
    private final ImageView mCoverImageView;
    private final View mIsPlayableBg;
    private final ImageView mIsPlaying;
    private final TextView mTitleTextView;

    public TuneinGridViewHolder(@NonNull View itemView) {
        super(itemView);

        mCoverImageView = itemView.findViewById(R.id.coverImage);
        mIsPlayableBg = itemView.findViewById(R.id.view_playableBackground);
        mIsPlaying = itemView.findViewById(R.id.iv_playing);
        mTitleTextView = itemView.findViewById(R.id.title);

        mItemView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(TuneinItemVo tuneinItemVo, List<Object> payloads) {
        super.onBindViewHolder(tuneinItemVo, payloads);

        GridItemVo gridItemVo = tuneinItemVo.castGridItemVo();

        if (payloads.isEmpty()) {
            int placeholderId = ThemeManager.getInstance().getResourceId(itemView.getContext(), R.attr.tunein_placeholder_icon);

            GlideApp.with(mContext)
                    .load(gridItemVo.getImageUrl())
                    .placeholder(placeholderId)
                    .error(placeholderId)
                    .into(mCoverImageView);

            // The overlay background and the icon share the isPlayable flag, so they always appear
            // and disappear together.
            mIsPlayableBg.setVisibility(gridItemVo.isPlayable() ? View.VISIBLE : View.GONE);
            mIsPlaying.setVisibility(gridItemVo.isPlayable() ? View.VISIBLE : View.GONE);

            // Both flags must be true to animate; for example, isShowAnim true with isPlayingAnim
            // false falls through to the static play icon.
            if (gridItemVo.isShowAnim() && gridItemVo.isPlayingAnim()) {
                int resourceId = ThemeManager.getInstance().getResourceId(itemView.getContext(), R.attr.tunein_item_play_state_icon);
                // setImageResource replaces the drawable, and the cast below assumes the themed
                // attribute resolves to an AnimationDrawable.
                mIsPlaying.setImageResource(resourceId);
                AnimationDrawable animationDrawable = (AnimationDrawable) mIsPlaying.getDrawable();
                animationDrawable.start();
            }  else {
                // The current drawable is checked with instanceof because it may already be the
                // static icon. A running animation is stopped before it is swapped out.
                Drawable drawable = mIsPlaying.getDrawable();
                if (drawable instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable).stop();
                }

                // The static play icon is resolved from the theme on each bind, so it follows the
                // active theme.
                int resourceId = ThemeManager.getInstance().getResourceId(itemView.getContext(), R.attr.tunein_item_play_icon);
                mIsPlaying.setImageResource(resourceId);
            }

            mTitleTextView.setText(gridItemVo.getTitle());
        } else {
            // Only the first payload is read, and it must be a Bundle.
            Bundle payload = (Bundle) payloads.get(0);
            // If the flag is absent it reads as false, so this partial bind leaves the tile
            // unchanged.
            if (payload.getBoolean("updatePlayingState")) {
                mIsPlayableBg.setVisibility(gridItemVo.isPlayable() ? View.VISIBLE : View.GONE);
                mIsPlaying.setVisibility(gridItemVo.isPlayable() ? View.VISIBLE : View.GONE);

                if (gridItemVo.isShowAnim() && gridItemVo.isPlayingAnim()) {
                    int resourceId = ThemeManager.getInstance().getResourceId(itemView.getContext(), R.attr.tunein_item_play_state_icon);
                    mIsPlaying.setImageResource(resourceId);
                    AnimationDrawable animationDrawable = (AnimationDrawable) mIsPlaying.getDrawable();
                    animationDrawable.start();
                } else {
                    Drawable drawable = mIsPlaying.getDrawable();
                    if (drawable instanceof AnimationDrawable) {
                        ((AnimationDrawable) drawable).stop();
                    }

                    int resourceId = ThemeManager.getInstance().getResourceId(itemView.getContext(), R.attr.tunein_item_play_icon);
                    mIsPlaying.setImageResource(resourceId);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener == null) {
            return;
        }

        // The data comes from the item held by the base holder, so the click reports the most
        // recently bound tile.
        Object data = mTuneinItemVo.castGridItemVo().getData();
        mOnItemClickListener.onItemClick(v, getLayoutPosition(), data);
    }
}
