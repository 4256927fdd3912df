/*
 * Binds a DataItemVo into a song row with no cover, where the track number and a play-state icon
 * take turns in the same place. refreshPlayState decides which of the two shows and drives the
 * icon's animation. It runs on full binds and on payload binds whose Bundle sets refreshPlayState.
 * Taps on the row and the menu go through onClick to the inherited item-click or item-menu
 * listener.
 */
package com.zalnorel.applemusic.common.vh;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.base.BaseViewHolder;
import com.zalnorel.applemusic.common.vo.DataItemVo;

import java.util.List;

public class SongNoCoverItemViewHolder extends BaseViewHolder implements View.OnClickListener {
    private static final String TAG = "SongNoCoverItemViewHold";

    private final TextView mNumberTextView;
    private final ImageView mPlayStateImageView;
    private final TextView mTitleTextView;

    private final TextView mDescritionTextView;
    private final View mMenuView;

    public SongNoCoverItemViewHolder(View itemView) {
        super(itemView);
        mNumberTextView = itemView.findViewById(R.id.tv_number);
        mPlayStateImageView = itemView.findViewById(R.id.iv_playState);
        mTitleTextView = itemView.findViewById(R.id.tv_title);
        mDescritionTextView = itemView.findViewById(R.id.tv_description);
        mMenuView = itemView.findViewById(R.id.layout_menu);
        itemView.setOnClickListener(this);
        mMenuView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(BaseItemVo baseItemVo, List<Object> payloads) {
        super.onBindViewHolder(baseItemVo, payloads);
        if(!(baseItemVo instanceof DataItemVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof DataItemVo) viewType=" + baseItemVo.getViewType());
            return;
        }
        DataItemVo itemVo = (DataItemVo) baseItemVo;
        // Only the first payload is read, as a Bundle, and other keys in it are ignored.
        Bundle bundle = (Bundle) payloads.get(0);
        if(bundle.getBoolean("refreshPlayState")){
            refreshPlayState(itemVo);
        }
    }

    @Override
    public void onBindViewHolder(BaseItemVo baseItemVo) {
        super.onBindViewHolder(baseItemVo);
        if(!(baseItemVo instanceof DataItemVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof DataItemVo) viewType=" + baseItemVo.getViewType());
            return;
        }
        DataItemVo itemVo = (DataItemVo) baseItemVo;
        // The number text is always set, even when refreshPlayState then hides it, so the number
        // is ready once the play state moves to another row.
        mNumberTextView.setText(String.valueOf(itemVo.getTrackNumber()));
        refreshPlayState(itemVo);
        mTitleTextView.setText(itemVo.getTitle());
        mDescritionTextView.setText(itemVo.getDescription());
        mMenuView.setVisibility(itemVo.isShowMenu()?View.VISIBLE:View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The branch is chosen by view id, and the position passed on is the layout position at
        // click time.
        if(v.getId() == itemView.getId()) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, mAdapter.getList(), getLayoutPosition());
            }
        }else if(v.getId() == mMenuView.getId()){
            if (mOnItemMenuListener != null) {
                mOnItemMenuListener.onItemMenu(v, mAdapter.getList(), getLayoutPosition());
            }
        }
    }

    private void refreshPlayState(DataItemVo itemVo) {
        // 播放状态图标与序号互斥显示
        mNumberTextView.setVisibility(itemVo.isShowPlayState()?View.GONE:View.VISIBLE);
        // For example, isShowPlayState true gives a hidden number and a visible icon, while false
        // gives the reverse.
        mPlayStateImageView.setVisibility(itemVo.isShowPlayState()?View.VISIBLE:View.GONE);

        // When the icon is not an AnimationDrawable, only visibility changes. Otherwise the
        // animation starts only if it is shown, isPlayAnim is true and it is not running, and it
        // stops whenever it is running in any other case.
        Drawable drawable = mPlayStateImageView.getDrawable();
        if(!(drawable instanceof AnimationDrawable))return;
        AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
        if(itemVo.isShowPlayState()){
            if(itemVo.isPlayAnim()){
                if(!animationDrawable.isRunning() ){
                    animationDrawable.start();
                }
            }else{
                if(animationDrawable.isRunning()){
                    animationDrawable.stop();
                }
            }
        }else{
            if(animationDrawable.isRunning()){
                animationDrawable.stop();
            }
        }
    }
}
