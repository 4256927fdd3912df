/*
 * Binds one cover tile of a grid: it loads the cover with a themed placeholder, sets the title and
 * description, and shows or animates a play-state indicator. A full bind goes through the
 * single-argument onBindViewHolder. A partial bind with a Bundle payload only reruns
 * refreshPlayState, and only when that bundle's "refreshPlayState" flag is true, so the image and
 * text are left as they were. A click anywhere on the item goes to the item click listener, with
 * the adapter's list and this holder's layout position.
 */
package com.zalnorel.applemusic.common.vh;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.base.BaseViewHolder;
import com.zalnorel.applemusic.common.vo.DataItemVo;
import com.zalnorel.mylibrary.play.ThemeManager;

import java.util.List;

public class HorizontalGridItemViewHolder extends BaseViewHolder implements View.OnClickListener{
    private static final String TAG = "HorizontalGridItemViewH";

    private final ImageView mCoverImageView;
    private final ImageView mPlayStateBgImageView;
    private final ImageView mPlayStateImageView;
    private final TextView mTitleTextView;
    private final TextView mDescriptionTextView;

    public HorizontalGridItemViewHolder(@NonNull View itemView) {
        super(itemView);
        mCoverImageView = itemView.findViewById(R.id.iv_cover);
        mPlayStateBgImageView = itemView.findViewById(R.id.iv_playStateBg);
        mPlayStateImageView = itemView.findViewById(R.id.iv_playState);
        mTitleTextView = itemView.findViewById(R.id.tv_title);
        mDescriptionTextView = itemView.findViewById(R.id.tv_description);

        // The holder is the only click listener it sets, and only on the whole item, so onClick
        // needs no view id check.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(BaseItemVo baseItemVo, List<Object> payloads) {
        super.onBindViewHolder(baseItemVo, payloads);
        if (!(baseItemVo instanceof DataItemVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof DataItemVo) " + "viewType=" + baseItemVo.getViewType());
            return;
        }
        DataItemVo dataItemVo = (DataItemVo) baseItemVo;
        // The first payload is taken as a Bundle, so the caller must pass that shape.
        // Bundle.getBoolean returns false for an absent key, so a bundle without
        // "refreshPlayState" changes nothing.
        Bundle bundle = (Bundle) payloads.get(0);
        boolean refreshPlayState = bundle.getBoolean("refreshPlayState");
        if (refreshPlayState) {
            refreshPlayState(dataItemVo);
        }
    }

    @Override
    public void onBindViewHolder(BaseItemVo baseItemVo) {
        super.onBindViewHolder(baseItemVo);
        if (!(baseItemVo instanceof DataItemVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof DataItemVo) " + "viewType=" + baseItemVo.getViewType());
            return;
        }
        DataItemVo dataItemVo = (DataItemVo) baseItemVo;

        // The placeholder is resolved from the current theme attribute on every bind, so a theme
        // change shows on the next bind. The same drawable is the error image when the load fails.
        int placeholderIconId = ThemeManager.getInstance().getResourceId(mContext, R.attr.applemusic_placeholder_icon);
        // Glide.with(view) ties the request to the view. into() replaces any earlier request on
        // this reused view, so an old cover cannot land on a new item.
        Glide.with(mCoverImageView)
                .load(dataItemVo.getCoverUrl())
                .placeholder(placeholderIconId)
                .error(placeholderIconId)
                .into(mCoverImageView);

        refreshPlayState(dataItemVo);

        // 标题
        mTitleTextView.setMaxLines(dataItemVo.getTitleMaxLine());
        mTitleTextView.setText(dataItemVo.getTitle());

        // 描述
        mDescriptionTextView.setVisibility((TextUtils.isEmpty(dataItemVo.getDescription())) ? View.GONE : View.VISIBLE);
        mDescriptionTextView.setText(dataItemVo.getDescription());
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The layout position is the index the listener uses in the adapter's list.
            mOnItemClickListener.onItemClick(v, mAdapter.getList(), getLayoutPosition());
        }
    }

    /**
     * Both indicator views follow isShowPlayState. The animation is only driven when the
     * indicator's drawable is an AnimationDrawable; for any other drawable only visibility
     * changes.
     */
    private void refreshPlayState(DataItemVo dataItemVo) {
        mPlayStateBgImageView.setVisibility((dataItemVo.isShowPlayState()) ? View.VISIBLE : View.GONE);
        mPlayStateImageView.setVisibility((dataItemVo.isShowPlayState()) ? View.VISIBLE : View.GONE);
        Drawable drawable = mPlayStateImageView.getDrawable();
        if (!(drawable instanceof AnimationDrawable)) {
            return;
        }
        AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
        // When the indicator is shown and isPlayAnim is true, an idle animation starts. When it is
        // shown but not animating, or hidden, a running animation stops. The isRunning checks mean
        // start and stop are called only on a change of state.
        if (dataItemVo.isShowPlayState()) {
            if (dataItemVo.isPlayAnim()) {
                if (!animationDrawable.isRunning()) {
                    animationDrawable.start();
                }
            } else {
                if (animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
            }
        } else {
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
    }
}
