/*
 * Binds one song row of a detail list and passes clicks, menu-key presses and focus changes to the
 * listeners held by the base holder. A full bind sets the rank number, cover, play-state icon,
 * title and description from a DataItemVo. A bind with payloads only refreshes the play-state
 * icon, and only when the first payload asks for it. The play-state icon is an AnimationDrawable
 * that is started or stopped to match the item's playing flag. Each listener call reports the
 * nested context's list and this row's layout position.
 */
package com.zalnorel.applemusic.ui.detail;

import android.graphics.Color;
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

import com.bumptech.glide.Glide;
import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.AppleMusicBaseVH;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.common.vo.DataItemVo;
import com.zalnorel.applemusic.view.FocusableLayout;
import com.valbedex.androidx.adapter.NestedContext;

import java.util.List;

public class SongItemViewHolder extends AppleMusicBaseVH implements View.OnClickListener,
        View.OnKeyListener, FocusableLayout.OnFocusListener {

    private static final String TAG = "SongItemViewHolder";

    private final TextView mNumberTextView;
    private final ImageView mCoverImageView;
    private final ImageView mPlayStateBgImageView;
    private final ImageView mPlayStateImageView;
    private final TextView mTitleTextView;
    private final TextView mDescritionTextView;

    /**
     * Rank-number colours: the theme colour for the first three rows and the fixed colour below
     * for every later row.
     */
    private final int mColor1;
    private final int mColor2;

    public SongItemViewHolder(View itemView, NestedContext<BaseItemVo> nestedContext) {
        super(itemView, nestedContext);
        mNumberTextView = itemView.findViewById(R.id.tv_number);
        mCoverImageView = itemView.findViewById(R.id.iv_cover);
        mPlayStateBgImageView = itemView.findViewById(R.id.iv_playStateBg);
        mPlayStateImageView = itemView.findViewById(R.id.iv_playState);
        mTitleTextView = itemView.findViewById(R.id.tv_title);
        mDescritionTextView = itemView.findViewById(R.id.tv_description);

        itemView.setOnClickListener(this);
        itemView.setOnKeyListener(this);
        // Focus callbacks arrive only when the root is a FocusableLayout; other roots get no
        // marquee changes or focus reports.
        if (itemView instanceof FocusableLayout) {
            ((FocusableLayout) itemView).setOnFocusListener(this);
        }

        mColor1 = itemView.getContext().getResources().getColor(R.color.applemusic_theme_color);
        // #4DFFFFFF
        mColor2 = Color.parseColor("#4DFFFFFF");
    }

    @Override
    public void onBindViewHolder(BaseItemVo baseItemVo, List<Object> payloads) {
        super.onBindViewHolder(baseItemVo, payloads);

        // Items of any other type are logged and left unbound.
        if ((baseItemVo instanceof DataItemVo) == false) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof DataItemVo) viewType=" + baseItemVo.getViewType());
            return;
        }
        DataItemVo dataItemVo = (DataItemVo) baseItemVo;

        // Relies on at least one payload, with a Bundle first; other keys and later payloads are
        // ignored.
        Bundle data = (Bundle) payloads.get(0);
        if (data.getBoolean("refreshPlayState")) {
            refreshPlayState(dataItemVo);
        }
    }

    @Override
    public void onBindViewHolder(BaseItemVo baseItemVo) {
        super.onBindViewHolder(baseItemVo);

        if ((baseItemVo instanceof DataItemVo) == false) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof DataItemVo) viewType=" + baseItemVo.getViewType());
            return;
        }
        DataItemVo dataItemVo = (DataItemVo) baseItemVo;

        // Numbers follow the layout position plus one, so positions 0 to 2 show 1 to 3 in the
        // theme colour and later rows use the second colour.
        mNumberTextView.setVisibility(dataItemVo.isShowNumber() ? View.VISIBLE : View.GONE);
        if (dataItemVo.isShowNumber()) {
            int position = getLayoutPosition() + 1;
            mNumberTextView.setText(String.valueOf(position));
            if (position <= 3) {
                mNumberTextView.setTextColor(mColor1);
            } else {
                mNumberTextView.setTextColor(mColor2);
            }
        }

        // Glide shows the placeholder until the cover loads, and loading into a reused view
        // replaces the request made for its previous row.
        Glide.with(mCoverImageView)
                .load(dataItemVo.getCoverUrl())
                .placeholder(R.drawable.applemusic__common__placeholder)
                .into(mCoverImageView);

        refreshPlayState(dataItemVo);

        mTitleTextView.setText(dataItemVo.getTitle());

        mDescritionTextView.setText(dataItemVo.getDescription());
    }

    @Override
    public void onClick(View view) {
        // The click is reported with the whole list and this row's position so the listener can
        // pick the item itself.
        if (view.getId() == itemView.getId() && mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, mNestedContext.getList(), getLayoutPosition());
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only key-up of the menu key sends the action and is consumed; its key-down and all other
        // keys pass on to other handlers.
        if (keyCode == KeyEvent.KEYCODE_MENU && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            if (mOnItemActionListener != null) {
                mOnItemActionListener.onItemAction(view, mNestedContext.getList(), getLayoutPosition(),
                        2, null);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onGainFocus(View view, int i, Rect rect) {
        // A TextView scrolls a marquee only while selected, so selection and ellipsize are changed
        // together.
        mTitleTextView.setSelected(true);
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        if (mOnItemFocusChangeListener != null) {
            mOnItemFocusChangeListener.onFocusChange(view, mNestedContext.getList(), getLayoutPosition(), true);
        }
    }

    @Override
    public void onLostFocus(View view, int i, Rect rect) {
        mTitleTextView.setSelected(false);
        // Returns to end truncation once focus leaves.
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        if (mOnItemFocusChangeListener != null) {
            mOnItemFocusChangeListener.onFocusChange(view, mNestedContext.getList(), getLayoutPosition(), false);
        }
    }

    private void refreshPlayState(DataItemVo dataItemVo) {
        // Background and icon are shown or hidden together.
        mPlayStateBgImageView.setVisibility(dataItemVo.isShowPlayState() ? View.VISIBLE : View.GONE);
        mPlayStateImageView.setVisibility(dataItemVo.isShowPlayState() ? View.VISIBLE : View.GONE);
        Drawable drawable = mPlayStateImageView.getDrawable();
        // Without an animated drawable only the visibility changes.
        if ((drawable instanceof AnimationDrawable) == false) {
            return;
        }
        AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
        if (dataItemVo.isShowPlayState()) {
            if (dataItemVo.isPlayAnim()) {
                // Starting only when not already running lets repeated binds leave a running
                // animation undisturbed.
                if (!animationDrawable.isRunning()) {
                    animationDrawable.start();
                }
            } else if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        } else {
            // A hidden icon also has its animation stopped.
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
    }
}
