/*
 * Binds the header row of a detail screen from a HeaderItemVo: a cover image, the same cover
 * blurred as a background, the title, an optional description and a follow button. A full bind
 * sets everything. A partial bind whose first payload is a Bundle with refreshFollowState true
 * redraws only the follow button from isFollowing. Taps on the description or the follow area are
 * forwarded to mOnItemActionListener as OPEN_DESCRIPTION or FOLLOW_TOGGLE, with the context list
 * and the row's layout position.
 */
package com.zalnorel.spreaker.common.vh;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalnorel.mylibrary.adapter.common.NestedContext;
import com.zalnorel.mylibrary.adapter.common.NestedViewHolder;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.zalnorel.spreaker.R;
import com.zalnorel.spreaker.base.SpreakerItemVo;
import com.zalnorel.spreaker.common.SpreakerAdapter;
import com.zalnorel.spreaker.common.vo.HeaderItemVo;
import com.zalnorel.spreaker.util.ViewUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class DetailHeaderViewHolder extends NestedViewHolder<SpreakerItemVo> {
    private static final String TAG = "DetailHeaderViewHolder";
    private final ImageView mBackgroundImageView;
    private final ImageView mCoverImageView;
    private final TextView mTitleTextView;
    private final TextView mDescription;
    private final ImageView mFollowImageView;
    private final TextView mFollowTextView;
    private final View mFollowView;

    public DetailHeaderViewHolder(View itemView, NestedContext<SpreakerItemVo> nestedContext) {
        super(itemView, nestedContext);
        mBackgroundImageView = itemView.findViewById(R.id.iv_background);
        mCoverImageView = itemView.findViewById(R.id.iv_cover);
        mTitleTextView = itemView.findViewById(R.id.tv_title);
        mDescription = itemView.findViewById(R.id.tv_description);
        mFollowView = itemView.findViewById(R.id.layout_follow);
        mFollowImageView = itemView.findViewById(R.id.iv_follow);
        mFollowTextView = itemView.findViewById(R.id.tv_follow);

        // Only the description and the follow area listen for clicks; both route to onClick below,
        // which tells them apart by view id.
        mDescription.setOnClickListener(this);
        mFollowView.setOnClickListener(this);

        ViewUtils.setOnPressedEffect(mFollowView);
    }

    @Override
    public void onBindViewHolder(SpreakerItemVo baseItemVo, List<Object> payloads) {
        super.onBindViewHolder(baseItemVo, payloads);
        // Only the first payload is read, so the caller must pass at least one. Any payload that
        // is not a Bundle leaves the row exactly as the base class left it.
        Object object = payloads.get(0);
        if (!(object instanceof Bundle)){
            return;
        }
        boolean refreshFollowState = ((Bundle)object).getBoolean("refreshFollowState", false);
        // The cast runs without a type check, so a Bundle payload is only valid for HeaderItemVo
        // rows.
        HeaderItemVo itemVo = (HeaderItemVo) baseItemVo;

        // Uses the same icon, label and selected state as the full bind, so a follow toggle can
        // update the button without reloading the images.
        if (refreshFollowState){
            if (itemVo.isFollowing()) {
                int useAttr = ThemeManager.getInstance().getResourceId(itemView.getContext(), R.attr.spreaker_detail_btn_following_icon);
                mFollowImageView.setImageResource(useAttr);
                mFollowTextView.setText(itemView.getContext().getString(R.string.spreaker_following));
            } else {
                int useAttr = ThemeManager.getInstance().getResourceId(itemView.getContext(), R.attr.spreaker_detail_btn_follow_icon);
                mFollowImageView.setImageResource(useAttr);
                mFollowTextView.setText(itemView.getContext().getString(R.string.spreaker_follow));
            }
            mFollowView.setSelected(itemVo.isFollowing());
        }
    }

    @Override
    public void onBindViewHolder(SpreakerItemVo baseItemVo) {
        super.onBindViewHolder(baseItemVo);
        // Any other item type is logged, and the views keep their previous content.
        if (!(baseItemVo instanceof HeaderItemVo)){
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof HeaderItemVo) viewType=" + baseItemVo.getViewType());
            return;
        }
        // The theme attribute resolves to one drawable id that serves as both placeholder and
        // error, so a missing cover and a failed cover show the same icon.
        int useAttr = ThemeManager.getInstance().getResourceId(itemView.getContext(), R.attr.spreaker_placeholder_icon);

        HeaderItemVo itemVo = (HeaderItemVo) baseItemVo;
        Glide.with(mCoverImageView)
                .load(itemVo.getCoverUrl())
                .placeholder(useAttr)
                .error(useAttr)
                .into(mCoverImageView);

        // The background reuses the cover URL through a blur transform with radius 15 and sampling
        // 50, and cross-fades in with the shared ImageUtils factory. Unlike the cover, it sets no
        // placeholder or error drawable.
        Glide.with(mBackgroundImageView)
                .load(itemVo.getCoverUrl())
                .transform(new BlurTransformation(15, 50))
                .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                .into(mBackgroundImageView);

        mTitleTextView.setText(itemVo.getTitle());

        // An empty or null description hides the view, which also removes it as a tap target for
        // OPEN_DESCRIPTION.
        mDescription.setVisibility(TextUtils.isEmpty(itemVo.getDescription()) ? View.GONE : View.VISIBLE);
        mDescription.setText(itemVo.getDescription());

        if (itemVo.isFollowing()) {
            int useAttr1 = ThemeManager.getInstance().getResourceId(itemView.getContext(), R.attr.spreaker_detail_btn_following_icon);
            mFollowImageView.setImageResource(useAttr1);
            mFollowTextView.setText(itemView.getContext().getString(R.string.spreaker_following));
        } else {
            int useAttr1 = ThemeManager.getInstance().getResourceId(itemView.getContext(), R.attr.spreaker_detail_btn_follow_icon);
            mFollowImageView.setImageResource(useAttr1);
            mFollowTextView.setText(itemView.getContext().getString(R.string.spreaker_follow));
        }
        // Selected mirrors isFollowing, for example true while following, so any state-based
        // drawable on the follow area switches with it.
        mFollowView.setSelected(itemVo.isFollowing());
    }

    @Override
    public void onClick(View v) {
        // Ids decide the action, and a click from any other view does nothing. Both actions are
        // dropped when no action listener is set.
        int id = v.getId();
        if (id == mDescription.getId()){
            if (mOnItemActionListener != null) {
                mOnItemActionListener.onItemAction(v, mNestedContext.getList(), getLayoutPosition(), SpreakerAdapter.ACTION_OPEN_DESCRIPTION, null);
            }
        } else if (id == mFollowView.getId()){
            if (mOnItemActionListener != null) {
                mOnItemActionListener.onItemAction(v, mNestedContext.getList(), getLayoutPosition(), SpreakerAdapter.ACTION_FOLLOW_TOGGLE, null);
            }
        }
    }
}
