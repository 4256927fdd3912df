/*
 * Renders one row with a cover image, an optional animated play-state indicator, a title, an
 * optional description and an optional menu button. A full bind loads the cover and sets every
 * view. A partial bind whose Bundle carries "refreshPlayState" redoes only the indicator, so the
 * cover is not reloaded when playback moves between rows. Both bind paths end in refreshPlayState,
 * which keeps the indicator's visibility and animation in step with the item's flags. Row taps and
 * menu taps share one click handler that tells them apart by view id.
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

public class VerticalListItemViewHolder extends BaseViewHolder implements View.OnClickListener {
    private static final String TAG = "VerticalListItemViewHol";

    private final ImageView mCoverImageView;
    private final ImageView mPlayStateBgImageView;
    private final ImageView mPlayStateImageView;
    private final TextView mTitleTextView;
    private final TextView mDescriptionTextView;
    private final View mMenuView;

    public VerticalListItemViewHolder(@NonNull View itemView) {
        super(itemView);

        mCoverImageView = itemView.findViewById(R.id.iv_cover);
        mPlayStateBgImageView = itemView.findViewById(R.id.iv_playStateBg);
        mPlayStateImageView = itemView.findViewById(R.id.iv_playState);
        mTitleTextView = itemView.findViewById(R.id.tv_title);
        mDescriptionTextView = itemView.findViewById(R.id.tv_description);
        mMenuView = itemView.findViewById(R.id.layout_menu);

        itemView.setOnClickListener(this);
        mMenuView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(BaseItemVo basetemVo, @NonNull List<Object> payloads) {
        super.onBindViewHolder(basetemVo, payloads);

        if (!(basetemVo instanceof DataItemVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof DataItemVo) viewType=" + basetemVo.getViewType());
            return;
        }

        DataItemVo dataItemVo = (DataItemVo) basetemVo;

        // The first payload must be a Bundle. A missing "refreshPlayState" key reads as false, and
        // the row is then left unchanged.
        Bundle bundle = (Bundle) payloads.get(0);
        boolean isRefreshPlayState = bundle.getBoolean("refreshPlayState");
        if (isRefreshPlayState) {
            refreshPlayState(dataItemVo);
        }
    }

    @Override
    public void onBindViewHolder(BaseItemVo baseItemVo) {
        super.onBindViewHolder(baseItemVo);

        if (!(baseItemVo instanceof DataItemVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof DataItemVo) viewType=" + baseItemVo.getViewType());
            return;
        }

        DataItemVo itemVo = (DataItemVo) baseItemVo;
        // The same themed drawable is used while the cover loads and when loading fails, so a null
        // or broken cover URL still shows an image.
        int defDrawable = ThemeManager.getInstance().getResourceId(mContext,R.attr.applemusic_placeholder_icon);
        // Glide is tied to the ImageView. Calling into() replaces any earlier request for this
        // view, so a recycled row does not later receive the previous item's cover.
        Glide.with(mCoverImageView)
                .load(itemVo.getCoverUrl())
                .placeholder(defDrawable)
                .error(defDrawable)
                .into(mCoverImageView);

        refreshPlayState(itemVo);

        // The line limit is set on each bind because recycled rows may have held an item with a
        // different limit.
        mTitleTextView.setMaxLines(itemVo.getTitleMaxLine());
        mTitleTextView.setText(itemVo.getTitle());

        // An empty or null description hides the view so it takes no space. The text is still
        // assigned in both cases.
        mDescriptionTextView.setVisibility(TextUtils.isEmpty(itemVo.getDescription()) ? View.GONE : View.VISIBLE);
        mDescriptionTextView.setText(itemVo.getDescription());

        mMenuView.setVisibility(itemVo.isShowMenu() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Both branches compare ids, so they rely on the row view and the menu view having
        // different ids. A tap whose listener is null does nothing.
        if (v.getId() == itemView.getId() && mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, mAdapter.getList(), getLayoutPosition());
        } else if (v.getId() == mMenuView.getId() && mOnItemMenuListener != null) {
            mOnItemMenuListener.onItemMenu(v, mAdapter.getList(), getLayoutPosition());
        }
    }

    /**
     * Visibility is set first for both indicator views. If the drawable is not an
     * AnimationDrawable, nothing else happens. Otherwise the animation runs only when the
     * indicator is shown and isPlayAnim is true, and in every other case a running animation is
     * stopped. The isRunning checks mean start and stop are called only on a change, so rebinding
     * a row that is already playing leaves its animation alone.
     */
    private void refreshPlayState(DataItemVo itemVo) {
        mPlayStateBgImageView.setVisibility(itemVo.isShowPlayState() ? View.VISIBLE : View.GONE);
        mPlayStateImageView.setVisibility(itemVo.isShowPlayState() ? View.VISIBLE : View.GONE);
        Drawable drawable = mPlayStateImageView.getDrawable();
        if (!(drawable instanceof AnimationDrawable)) {
            return;
        }
        AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
        if (itemVo.isShowPlayState()) {
            if (itemVo.isPlayAnim()) {
                if (!animationDrawable.isRunning()) {
                    animationDrawable.start();
                }
            } else if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        } else if (animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

}
