/*
 * Binds one row of a numbered song list that has no cover art: the position number, the title, the
 * description, and a play-state indicator that replaces the number. A full bind sets every field.
 * A payload bind whose Bundle has refreshPlayState set to true updates only the indicator, which
 * lets the fragment's refreshPlayState avoid rebinding whole rows. Clicks, menu-key releases and
 * focus changes are forwarded to the base-class listeners, together with the nested context's list
 * and this row's layout position.
 */
package com.zalnorel.applemusic.ui.detail;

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

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.AppleMusicBaseVH;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.common.vo.DataItemVo;
import com.zalnorel.applemusic.view.FocusableLayout;
import com.valbedex.androidx.adapter.NestedContext;

import java.util.List;

public class SongNoCoverItemViewHolder extends AppleMusicBaseVH
        implements View.OnClickListener, View.OnKeyListener, FocusableLayout.OnFocusListener {
    private static final String TAG = "SongNoCoverItemViewHold";
    private final TextView mNumberTextView;
    private final ImageView mPlayStateImageView;
    private final TextView mTitleTextView;
    private final TextView mDescritionTextView;

    public SongNoCoverItemViewHolder(@NonNull View itemView, NestedContext<BaseItemVo> nestedContext) {
        super(itemView, nestedContext);

        mNumberTextView = itemView.findViewById(R.id.tv_number);
        mPlayStateImageView = itemView.findViewById(R.id.iv_playState);
        mTitleTextView = itemView.findViewById(R.id.tv_title);
        mDescritionTextView = itemView.findViewById(R.id.tv_description);

        itemView.setOnClickListener(this);
        itemView.setOnKeyListener(this);
        if (itemView instanceof FocusableLayout) {
            ((FocusableLayout) itemView).setOnFocusListener(this);
        }
    }

    @Override
    public void onBindViewHolder(BaseItemVo baseItemVo, @NonNull List<Object> payloads) {
        super.onBindViewHolder(baseItemVo, payloads);
        if (!(baseItemVo instanceof DataItemVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof DataItemVo) viewType=" + baseItemVo.getViewType());
            return;
        }
        DataItemVo dataItemVo = (DataItemVo) baseItemVo;
        // The payload bind relies on the first payload being a Bundle, as the fragment sends with
        // notifyItemChanged; the type is not checked.
        Bundle bundle = (Bundle) payloads.get(0);
        if (bundle.getBoolean("refreshPlayState")) {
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
        DataItemVo dataItemVo = (DataItemVo) baseItemVo;

        // Numbers are 1-based: layout position 0 shows "1".
        mNumberTextView.setText(String.valueOf(getLayoutPosition() + 1));
        refreshPlayState(dataItemVo);
        mTitleTextView.setText(dataItemVo.getTitle());
        mDescritionTextView.setText(dataItemVo.getDescription());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == itemView.getId()) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, mNestedContext.getList(), getLayoutPosition());
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The menu key is consumed on both down and up, so no other handler sees it. The action,
        // with code 2, which the fragment treats as opening the song menu, fires only on release,
        // so it runs once per press.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (mOnItemActionListener != null) {
                    mOnItemActionListener.onItemAction(v, mNestedContext.getList(), getLayoutPosition(), 2, null);
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onGainFocus(View v, int direction, Rect previouslyFocusedRect) {
        // Marquee scrolling runs only while the view is selected; losing focus switches back to an
        // end ellipsis.
        mTitleTextView.setSelected(true);
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        if (mOnItemFocusChangeListener != null) {
            mOnItemFocusChangeListener.onFocusChange(v, mNestedContext.getList(), getLayoutPosition(), true);
        }
    }

    @Override
    public void onLostFocus(View v, int direction, Rect previouslyFocusedRect) {
        mTitleTextView.setSelected(false);
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        if (mOnItemFocusChangeListener != null) {
            mOnItemFocusChangeListener.onFocusChange(v, mNestedContext.getList(), getLayoutPosition(), false);
        }
    }

    private void refreshPlayState(DataItemVo dataItemVo) {
        // The number and the indicator image are never visible together.
        mNumberTextView.setVisibility(dataItemVo.isShowPlayState() ? View.GONE : View.VISIBLE);
        mPlayStateImageView.setVisibility(dataItemVo.isShowPlayState() ? View.VISIBLE : View.GONE);
        Drawable drawable = mPlayStateImageView.getDrawable();
        // Only an AnimationDrawable can be started or stopped; any other drawable gets only the
        // visibility change.
        if (!(drawable instanceof AnimationDrawable)) {
            return;
        }
        AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
        // The animation runs only when the indicator is shown and the play flag is set; it is
        // stopped in every other case, including rows that no longer show the indicator.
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
