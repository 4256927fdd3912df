/*
 * Binds a DataItemVo into a song row with an optional track number, a Glide-loaded cover, a
 * play-state overlay, a title, a description and an optional menu. The two number colours are
 * resolved once in the constructor and reused on every bind. A full bind sets every view, while a
 * payload bind carrying refreshPlayState only updates the overlay and its animation. Row taps and
 * menu taps share onClick, which routes them by view id to the item-click or item-menu listener.
 */
package com.zalnorel.applemusic.common.vh;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.base.BaseViewHolder;
import com.zalnorel.applemusic.common.vo.DataItemVo;
import com.zalnorel.mylibrary.play.ThemeManager;

import java.util.List;

public class SongItemViewHolder extends BaseViewHolder implements View.OnClickListener {
    private static final String TAG = "SongItemViewHolder";

    private final TextView mNumberTextView;
    private final ImageView mCoverImageView;
    private final ImageView mPlayStateBgImageView;
    private final ImageView mPlayStateImageView;
    private final TextView mTitleTextView;
    private final TextView mDescritionTextView;
    private final View mMenuView;
    /**
     * This is a fixed colour from resources, used for track numbers up to 3.
     */
    private final int mColor1;
    /**
     * This colour is resolved from a theme attribute when the holder is built, so only holders
     * created later pick up a different theme.
     */
    private final int mColor2;

    public SongItemViewHolder(View itemView) {
        super(itemView);
        mNumberTextView = itemView.findViewById(R.id.tv_number);
        mCoverImageView = itemView.findViewById(R.id.iv_cover);
        mPlayStateBgImageView = itemView.findViewById(R.id.iv_playStateBg);
        mPlayStateImageView = itemView.findViewById(R.id.iv_playState);
        mTitleTextView = itemView.findViewById(R.id.tv_title);
        mDescritionTextView = itemView.findViewById(R.id.tv_description);
        mMenuView = itemView.findViewById(R.id.layout_menu);
        itemView.setOnClickListener(this);
        mMenuView.setOnClickListener(this);
        mColor1 = mContext.getResources().getColor(R.color.applemusic_theme_color);
        mColor2 = ThemeManager.getInstance().getColor(mContext, R.attr.applemusic_detail_item_number_color);
    }

    @Override
    public void onBindViewHolder(BaseItemVo baseItemVo, List<Object> payloads) {
        super.onBindViewHolder(baseItemVo, payloads);
        if(!(baseItemVo instanceof DataItemVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof DataItemVo) viewType=" + baseItemVo.getViewType());
            return;
        }
        DataItemVo itemVo = (DataItemVo) baseItemVo;
        // The first payload is expected to be a Bundle, and only its refreshPlayState flag is
        // checked.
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
        // Visibility is set on every bind because views are recycled, while text and colour are
        // only updated when the number is shown.
        mNumberTextView.setVisibility(itemVo.isShowNumber()?View.VISIBLE:View.GONE);
        if(itemVo.isShowNumber()){
            // 前三名使用主题色
            mNumberTextView.setText(String.valueOf(itemVo.getTrackNumber()));
            // For example, track 2 gets mColor1 and track 12 gets mColor2. Any value up to 3,
            // including 0 or a negative number, takes mColor1.
            if(itemVo.getTrackNumber() <= 3){
                mNumberTextView.setTextColor(mColor1);
            }else{
                mNumberTextView.setTextColor(mColor2);
            }
        }

        int placeholderIconResourceId = ThemeManager.getInstance().getResourceId(mContext, R.attr.applemusic_placeholder_icon);
        // The same theme placeholder covers both the loading state and a failed load.
        Glide.with(mCoverImageView).load(itemVo.getCoverUrl()).placeholder(placeholderIconResourceId).error(placeholderIconResourceId).into(mCoverImageView);
        refreshPlayState(itemVo);
        mTitleTextView.setText(itemVo.getTitle());
        // The description is set even when it is empty, so the view stays visible with no text.
        mDescritionTextView.setText(itemVo.getDescription());
        mMenuView.setVisibility(itemVo.isShowMenu()?View.VISIBLE:View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Routing by id means the menu id must not equal the row id. The position passed on is the
        // layout position at click time.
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

    /**
     * The background and icon both follow isShowPlayState. For an AnimationDrawable, the animation
     * starts only when shown with isPlayAnim true and not already running, and stops in every
     * other case where it is running. A non-animated drawable only has its visibility changed.
     */
    private void refreshPlayState(DataItemVo itemVo) {
        mPlayStateBgImageView.setVisibility(itemVo.isShowPlayState()?View.VISIBLE:View.GONE);
        mPlayStateImageView.setVisibility(itemVo.isShowPlayState()?View.VISIBLE:View.GONE);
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
