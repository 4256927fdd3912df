/*
 * Binds one search-result row from flags on a DataItemVo: an optional cover that is square or
 * round, a play-state indicator, a title, an optional description and an optional enter arrow. A
 * full bind sets every view. A partial bind with a Bundle payload carrying "refreshPlayState" only
 * re-runs refreshPlayState, so a change in playing state does not reload the cover. Taps, the MENU
 * key and focus changes on the row are forwarded to the shared listeners with the backing list and
 * layout position, and focus also toggles the title marquee.
 */
package com.zalnorel.applemusic.ui.search;

import android.graphics.Rect;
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
import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.AppleMusicBaseVH;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.common.vo.DataItemVo;
import com.zalnorel.applemusic.view.FocusableLayout;
import com.valbedex.androidx.adapter.NestedContext;

import java.util.List;

/**
 * 搜索结果条目
 *
 */
public class ResultItemViewHolder extends AppleMusicBaseVH implements View.OnClickListener, View.OnKeyListener,
        FocusableLayout.OnFocusListener {

    private static final String TAG = "ResultItemViewHolder";

    /**
     * Holds both cover views; it is hidden as a whole when the item hides its cover.
     */
    private final View mCoverView;
    private final ImageView mCoverImageView;
    private final ImageView mRoundCoverImageView;

    /**
     * Background and icon of the play-state indicator; refreshPlayState shows and hides them
     * together.
     */
    private final ImageView mPlayStateBgImageView;
    private final ImageView mPlayStateImageView;

    private final TextView mTitleTextView;
    private final TextView mDescriptionTextView;
    private final ImageView mEnterImageView;

    public ResultItemViewHolder(@NonNull View itemView, NestedContext<BaseItemVo> context) {
        super(itemView, context);
        mCoverView = itemView.findViewById(R.id.layout_cover);
        mCoverImageView = itemView.findViewById(R.id.iv_cover);
        mRoundCoverImageView = itemView.findViewById(R.id.iv_coverRound);
        mPlayStateBgImageView = itemView.findViewById(R.id.iv_playStateBg);
        mPlayStateImageView = itemView.findViewById(R.id.iv_playState);
        mTitleTextView = itemView.findViewById(R.id.tv_title);
        mDescriptionTextView = itemView.findViewById(R.id.tv_description);
        mEnterImageView = itemView.findViewById(R.id.iv_enter);
        if (itemView instanceof FocusableLayout) {
            ((FocusableLayout) itemView).setOnFocusListener(this);
        }

        itemView.setOnClickListener(this);
        itemView.setOnKeyListener(this);
    }

    @Override
    public void onBindViewHolder(BaseItemVo itemVo, @NonNull List<Object> payloads) {
        super.onBindViewHolder(itemVo, payloads);
        if (!(itemVo instanceof DataItemVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof DataItemVo) viewType=" + itemVo.getViewType());
            return;
        }
        DataItemVo item = (DataItemVo) itemVo;
        // The first payload is read as a Bundle. A missing flag reads as false, which leaves the
        // row unchanged; otherwise only the play-state views are touched.
        Bundle bundle = (Bundle) payloads.get(0);
        boolean refreshPlayState = bundle.getBoolean("refreshPlayState");
        if (refreshPlayState) {
            refreshPlayState(item);
        }
    }

    @Override
    public void onBindViewHolder(BaseItemVo itemVo) {
        super.onBindViewHolder(itemVo);
        if (!(itemVo instanceof DataItemVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof DataItemVo) ,viewType=" + itemVo.getViewType());
            return;
        }
        DataItemVo item = (DataItemVo) itemVo;

        // Exactly one of the two cover views is visible for a given item, and only that one gets a
        // new load. For example, isRoundCover true shows mRoundCoverImageView and leaves
        // mCoverImageView gone.
        mCoverView.setVisibility(item.isHideCover() ? View.GONE : View.VISIBLE);
        mCoverImageView.setVisibility(item.isRoundCover() ? View.GONE : View.VISIBLE);
        mRoundCoverImageView.setVisibility(item.isRoundCover() ? View.VISIBLE : View.GONE);
        if (item.isRoundCover()) {
            Glide.with(mRoundCoverImageView)
                    .load(item.getCoverUrl())
                    .placeholder(R.drawable.applemusic__common__placeholder)
                    .into(mRoundCoverImageView);
        } else {
            Glide.with(mCoverImageView)
                    .load(item.getCoverUrl())
                    .placeholder(R.drawable.applemusic__common__placeholder)
                    .into(mCoverImageView);
        }
        // Play state is applied on full binds too, so a recycled row whose icon was animating is
        // stopped when it is bound to an item that is not playing.
        refreshPlayState(item);
        mTitleTextView.setText(item.getTitle());

        // A null or empty description removes the line entirely (GONE); otherwise the line is made
        // visible and filled.
        if (TextUtils.isEmpty(item.getDescription())) {
            mDescriptionTextView.setVisibility(View.GONE);
        } else {
            mDescriptionTextView.setVisibility(View.VISIBLE);
            mDescriptionTextView.setText(item.getDescription());

        }
        mEnterImageView.setVisibility(item.isShowEnterIcon() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onGainFocus(View v, int direction, Rect previouslyFocusedRect) {
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mTitleTextView.setSelected(true);
        if (mOnItemFocusChangeListener != null) {
            mOnItemFocusChangeListener.onFocusChange(v, mNestedContext.getList(), getLayoutPosition(), true);
        }
    }

    @Override
    public void onLostFocus(View v, int direction, Rect previouslyFocusedRect) {
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleTextView.setSelected(false);
        if (mOnItemFocusChangeListener != null) {
            mOnItemFocusChangeListener.onFocusChange(v, mNestedContext.getList(), getLayoutPosition(), false);
        }
    }

    @Override
    public void onClick(View v) {
        // Only clicks from a view whose id equals the row's own id are forwarded.
        if (v.getId() == itemView.getId()) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, mNestedContext.getList(), getLayoutPosition());
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // MENU is handled on key-up only. The release sends action code 2 to the item-action
        // listener and consumes the event. The matching key-down and every other key return false,
        // so default handling continues.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (mOnItemActionListener != null) {
                    mOnItemActionListener.onItemAction(v, mNestedContext.getList(), getLayoutPosition()
                            , 2, null);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Both indicator views follow isShowPlayState. The animation is driven only when the icon's
     * drawable is an AnimationDrawable, and it runs only when the item both shows play state and
     * has isPlayAnim set. For example, show=true with anim=false stops a running animation while
     * the icon stays visible. The isRunning checks stop repeated binds from restarting the
     * animation at its first frame.
     */
    private void refreshPlayState(DataItemVo itemVo) {
        mPlayStateBgImageView.setVisibility(itemVo.isShowPlayState() ? View.VISIBLE : View.GONE);
        mPlayStateImageView.setVisibility(itemVo.isShowPlayState() ? View.VISIBLE : View.GONE);
        Drawable drawable = mPlayStateImageView.getDrawable();
        if (!(drawable instanceof AnimationDrawable)) {
            return;
        }
        AnimationDrawable animation = (AnimationDrawable) drawable;
        if (itemVo.isShowPlayState()) {
            if (itemVo.isPlayAnim()) {
                if (!animation.isRunning()) {
                    animation.start();
                }
            } else {
                if (animation.isRunning()) {
                    animation.stop();
                }
            }
        } else {
            if (animation.isRunning()) {
                animation.stop();
            }
        }
    }
}
