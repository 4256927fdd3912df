/*
 * Shows one user entry in a list and reports taps on it. The constructor caches the account,
 * sign-out, avatar, name and likes views and makes this holder the click listener of the account
 * and likes views. Binding fills the avatar and name from a UserVo, and onClick hands taps to the
 * adapter's item-action listener.
 */
package com.zalnorel.spreaker.common.vh;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnorel.spreaker.R;
import com.zalnorel.spreaker.base.SpreakerBaseViewHolder;
import com.zalnorel.spreaker.base.SpreakerItemVo;
import com.zalnorel.spreaker.common.vo.UserVo;
import com.zalnorel.mylibrary.adapter.common.NestedContext;

/**
 * 用户栏目条目对应的ViewHolder.
 * 实现图片加载
 * 实现按钮点击事件响应
 */
public class UserViewHolder extends SpreakerBaseViewHolder {
    private static final String TAG = "UserViewHolder";

    private final View mAccountView;
    private final View mSignOutView;
    private final ImageView mAvatarImageView;
    private final TextView mUserNameTextView;
    private final View mLikesView;

    public UserViewHolder(View itemView, NestedContext<SpreakerItemVo> adapterContext) {
        super(itemView,adapterContext);
        mAccountView = itemView.findViewById(R.id.layout_account);
        mSignOutView = itemView.findViewById(R.id.layout_signOut);
        mAvatarImageView = itemView.findViewById(R.id.iv_avatar);
        mUserNameTextView = itemView.findViewById(R.id.tv_name);
        mLikesView = itemView.findViewById(R.id.layout_likes);
        // Only the account and likes views get this holder as listener here, so taps on the
        // sign-out view do not reach onClick through this constructor.
        mAccountView.setOnClickListener(this);
        mLikesView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(SpreakerItemVo baseItemVo) {
        super.onBindViewHolder(baseItemVo);
        // Items of another type are logged and skipped, leaving whatever avatar and name the
        // recycled holder showed before.
        if (!(baseItemVo instanceof UserVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof UserVo) ,viewType=" + baseItemVo.getViewType());
            return;
        }
        UserVo episodeVo = (UserVo) baseItemVo;
        // Glide shows the placeholder until the avatar loads, and a later bind on the same image
        // view replaces the pending request.
        Glide.with(mAvatarImageView)
                .load(episodeVo.getAvatarUrl())
                .placeholder(R.drawable.spreaker__common__placeholder)
                .into(mAvatarImageView);
        mUserNameTextView.setText(episodeVo.getUserName());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Ids are compared against the stored views, so an account tap passes action code 5 and a
        // likes tap passes 6, each with the adapter list and current layout position.
        if (id == mAccountView.getId()) {
            if (null != mOnItemActionListener) {
                mOnItemActionListener.onItemAction(view, mNestedContext.getList(), getLayoutPosition(), 5, null);
            }
        } else if (id == mLikesView.getId()) {
            if (null != mOnItemActionListener) {
                mOnItemActionListener.onItemAction(view, mNestedContext.getList(), getLayoutPosition(), 6, null);
            }
        }

    }
}
