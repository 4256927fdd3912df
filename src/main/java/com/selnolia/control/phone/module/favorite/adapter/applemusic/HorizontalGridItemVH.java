/*
 * Shows a DataItemVo as a grid cell with a cover, a title, an optional description and a
 * play-state indicator. Clicks and Menu-key releases go to the listeners held by the base class. A
 * full bind sets every view. A partial bind whose first payload Bundle has refreshPlayState set
 * only re-runs refreshPlayState, so the cover and text are not reloaded when playback changes.
 * refreshPlayState uses isShowPlayState to show or hide both indicator images, and isPlayAnim to
 * start or stop the indicator's AnimationDrawable.
 */
package com.selnolia.control.phone.module.favorite.adapter.applemusic;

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
import com.zalnorel.applemusic.base.AppleMusicBaseVH;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.common.vo.DataItemVo;
import com.valbedex.androidx.adapter.NestedContext;
import com.selnolia.control.phone.R;

import java.util.List;

public class HorizontalGridItemVH extends AppleMusicBaseVH implements View.OnClickListener,
        View.OnKeyListener {
    private static final String TAG = "HorizontalGridItemVH";

    private final ImageView mCoverIV;
    private final ImageView mPlayStateBgIV;
    private final ImageView mPlayStateIV;
    private final TextView mTitleTV;
    private final TextView mDescrTV;

    public HorizontalGridItemVH(View itemView, NestedContext<BaseItemVo> nestedContext) {
        super(itemView, nestedContext);
        mCoverIV = itemView.findViewById(R.id.iv_cover);

        //播放状态
        mPlayStateBgIV = itemView.findViewById(R.id.iv_playStateBg);
        mPlayStateIV = itemView.findViewById(R.id.iv_playState);

        mTitleTV = itemView.findViewById(R.id.tv_title);
        mDescrTV = itemView.findViewById(R.id.tv_desc);
        itemView.setOnClickListener(this);
        itemView.setOnKeyListener(this);
        // The holder itself is passed as the focus-change listener, so this compiles only because
        // the base class implements View.OnFocusChangeListener; this class adds no focus handling
        // of its own.
        itemView.setOnFocusChangeListener(this);
    }

    @Override
    public void onBindViewHolder(BaseItemVo baseItemVo, List<Object> payload) {
        super.onBindViewHolder(baseItemVo, payload);

        if (!(baseItemVo instanceof DataItemVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof DataItemVo) viewType=" + baseItemVo.getViewType());
            return;
        }
        DataItemVo dataItemVo = (DataItemVo) baseItemVo;
        // Only the first payload element is read, and it is cast to a Bundle; any later elements
        // in the same list are not looked at.
        Bundle bundle = (Bundle) payload.get(0);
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

        Glide.with(mCoverIV)
                .load(dataItemVo.getCoverUrl())
                .placeholder(R.drawable.applemusic__common__placeholder)
                .into(mCoverIV);

        // The play state is applied on every full bind, so a recycled cell does not keep the
        // previous item's indicator or leave its animation running.
        refreshPlayState(dataItemVo);

        //设置标题
        mTitleTV.setMaxLines(dataItemVo.getTitleMaxLine());
        mTitleTV.setText(dataItemVo.getTitle());

        //设置描述(内容为短句，直接进行设置)
        mDescrTV.setVisibility(TextUtils.isEmpty(dataItemVo.getDescription()) ? View.GONE : View.VISIBLE);
        mDescrTV.setText(dataItemVo.getDescription());
    }

    @Override
    public void onClick(View v) {
        // Only the row registers this listener, so clicks from any other view are dropped here.
        if (v.getId() != itemView.getId()) {
            return;
        }
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, mNestedContext.getList(), getLayoutPosition());
        }
    }

    // Menu key released: report item action 2 to the listener
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_UP) {
            if (mOnItemActionListener != null) {
                mOnItemActionListener.onItemAction(v, mNestedContext.getList(), getLayoutPosition(), 2, null);
            }
            // Only the ACTION_UP of the Menu key is consumed. Its ACTION_DOWN returns false and
            // goes on to other handlers.
            return true;
        }
        return false;
    }

    private void refreshPlayState(DataItemVo dataItemVo) {
        mPlayStateBgIV.setVisibility(dataItemVo.isShowPlayState() ? View.VISIBLE : View.GONE);

        mPlayStateIV.setVisibility(dataItemVo.isShowPlayState() ? View.VISIBLE : View.GONE);
        // The animation is driven only when the indicator's current drawable is an
        // AnimationDrawable. With a static drawable, only the visibility changes above apply.
        Drawable drawable = mPlayStateIV.getDrawable();
        if (!(drawable instanceof AnimationDrawable)) {
            return;
        }
        AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
        // Cases: shown with isPlayAnim starts the animation if it is idle; shown without
        // isPlayAnim stops it on its current frame; hidden stops it. The isRunning checks mean
        // that repeated refreshes with the same state leave the animation as it is.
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
