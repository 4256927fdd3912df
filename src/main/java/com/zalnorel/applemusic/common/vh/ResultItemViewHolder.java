/*
 * Binds a DataItemVo into a result row. The row has an optional square or round cover loaded with
 * Glide, a title, an optional description, an optional menu and enter icon, and a play-state
 * indicator. A full bind sets every view from the item. A payload bind only re-runs
 * refreshPlayState, so a play-state change does not reload the cover. Row taps and menu taps both
 * reach onClick, which tells them apart by view id and passes the adapter's list and the current
 * position to the matching inherited listener.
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

import com.bumptech.glide.Glide;
import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.base.BaseViewHolder;
import com.zalnorel.applemusic.common.vo.DataItemVo;
import com.zalnorel.mylibrary.play.ThemeManager;

import java.util.List;

public class ResultItemViewHolder extends BaseViewHolder implements View.OnClickListener {
    private static final String TAG = "ResultItemViewHolder";

    private final View mCoverView;
    private final ImageView mCoverImageView;
    private final ImageView mRoundCoverImageView;
    private final ImageView mPlayStateBgImageView;
    private final ImageView mPlayStateImageView;
    private final TextView mTitleTextView;
    private final TextView mDescriptionTextView;
    private final View mMenuView;
    private final ImageView mEnterImageView;

    public ResultItemViewHolder(View itemView) {
        super(itemView);
        mCoverView = itemView.findViewById(R.id.layout_cover);
        mCoverImageView = itemView.findViewById(R.id.iv_cover);
        mRoundCoverImageView = itemView.findViewById(R.id.iv_coverRound);
        mPlayStateBgImageView = itemView.findViewById(R.id.iv_playStateBg);
        mPlayStateImageView = itemView.findViewById(R.id.iv_playState);
        mTitleTextView = itemView.findViewById(R.id.tv_title);
        mDescriptionTextView = itemView.findViewById(R.id.tv_description);
        mMenuView = itemView.findViewById(R.id.layout_menu);
        mEnterImageView = itemView.findViewById(R.id.iv_enter);



        // The whole row and the menu area share this holder as their listener, and onClick
        // separates the two by view id.
        itemView.setOnClickListener(this);
        mMenuView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(BaseItemVo baseItemVo, List<Object> payloads) {
        super.onBindViewHolder(baseItemVo, payloads);
        // Items of any other type are logged with their view type and skipped, so the row keeps
        // showing what it held before.
        if(!(baseItemVo instanceof DataItemVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof DataItemVo) viewType=" + baseItemVo.getViewType());
            return;
        }
        DataItemVo itemVo = (DataItemVo) baseItemVo;
        Bundle bundle = (Bundle) payloads.get(0);
        if(bundle.getBoolean("refreshPlayState")){
            refreshPlayState(itemVo);
        }
    }

    @Override
    public void onBindViewHolder(BaseItemVo baseItemVo) {
        super.onBindViewHolder(baseItemVo);
        if(!(baseItemVo instanceof DataItemVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof DataItemVo) ,viewType=" + baseItemVo.getViewType());
            return;
        }
        DataItemVo itemVo = (DataItemVo) baseItemVo;
        // Each visibility is set both ways because the holder is recycled. For example, after a
        // round-cover item shows only iv_coverRound, the next square-cover item must hide that
        // view again.
        mCoverView.setVisibility(itemVo.isHideCover()?View.GONE:View.VISIBLE);
        mCoverImageView.setVisibility(itemVo.isRoundCover()?View.GONE:View.VISIBLE);
        mRoundCoverImageView.setVisibility(itemVo.isRoundCover()?View.VISIBLE:View.GONE);
        // The placeholder is resolved from the current theme attribute on every bind, and it
        // serves both while loading and when the load fails.
        int placeholderIconResourceId = ThemeManager.getInstance().getResourceId(mContext, R.attr.applemusic_placeholder_icon);
        // Only the image view that will be visible gets a request, while the hidden one keeps
        // whatever it last showed.
        if(itemVo.isRoundCover()){
            Glide.with(mRoundCoverImageView).load(itemVo.getCoverUrl()).placeholder(placeholderIconResourceId).error(placeholderIconResourceId).into(mRoundCoverImageView);
        }else{
            Glide.with(mCoverImageView).load(itemVo.getCoverUrl()).placeholder(placeholderIconResourceId).error(placeholderIconResourceId).into(mCoverImageView);
        }
        // The full bind and the payload path share refreshPlayState, so both leave the indicator
        // in the same state.
        refreshPlayState(itemVo);
        mTitleTextView.setText(itemVo.getTitle());

        // A null or empty description hides the line instead of leaving a blank gap.
        if(TextUtils.isEmpty(itemVo.getDescription())){
            mDescriptionTextView.setVisibility(View.GONE);
        }else{
            mDescriptionTextView.setVisibility(View.VISIBLE);
            mDescriptionTextView.setText(itemVo.getDescription());
        }
        mMenuView.setVisibility(itemVo.isShowMenu()?View.VISIBLE:View.GONE);
        mEnterImageView.setVisibility(itemVo.isShowEnterIcon()?View.VISIBLE:View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Because the branch is chosen by id, the menu view's id must differ from the row's.
        // getLayoutPosition gives the position at click time, which may differ from the position
        // at bind.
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
     * Both indicator views follow isShowPlayState. The animation is touched only when the
     * indicator image is an AnimationDrawable; otherwise only visibility changes. Start runs only
     * when the animation is not running and stop only when it is, so repeated refreshes during
     * playback leave a running animation alone. For example, show=true with anim=false leaves the
     * indicator visible but still.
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
