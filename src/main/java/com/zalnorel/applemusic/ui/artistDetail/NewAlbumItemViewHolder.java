/*
 * Binds a DataItemVo to an album card: a Glide-loaded cover with placeholder, release date, title,
 * and a description shown only when present. A click passes the nested context's whole list and
 * this holder's position to the item listener. Focus changes toggle the title between a scrolling
 * marquee and end ellipsis.
 */
package com.zalnorel.applemusic.ui.artistDetail;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.AppleMusicBaseVH;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.common.vo.DataItemVo;
import com.zalnorel.applemusic.view.FocusableLayout;
import com.valbedex.androidx.adapter.NestedContext;
import com.selnolia.evtool.Utils;

public class NewAlbumItemViewHolder extends AppleMusicBaseVH implements View.OnClickListener, FocusableLayout.OnFocusListener {
    private static final String TAG = "NewAlbumItemViewHolder";
    private final ImageView mCoverImageView;
    private final TextView mReleaseDateTextView;
    private final TextView mTitleTextView;
    private final TextView mDescriptionTextView;

    /**
     * These view ids must exist in the item layout. Focus callbacks are wired only when the root
     * is a FocusableLayout, so other roots never get the marquee.
     */
    public NewAlbumItemViewHolder(View itemView, NestedContext<BaseItemVo> nestedContext) {
        super(itemView, nestedContext);

        mCoverImageView = itemView.findViewById(R.id.iv_cover);
        mReleaseDateTextView = itemView.findViewById(R.id.tv_releaseDate);
        mTitleTextView = itemView.findViewById(R.id.tv_title);
        mDescriptionTextView = itemView.findViewById(R.id.tv_description);

        itemView.setOnClickListener(this);
        if (itemView instanceof FocusableLayout) {
            ((FocusableLayout) itemView).setOnFocusListener(this);
        }
    }

    @Override
    public void onBindViewHolder(BaseItemVo baseItemVo) {
        super.onBindViewHolder(baseItemVo);

        // A non-DataItemVo item is only logged, and the views keep whatever a previous bind left
        // in them.
        if (!(baseItemVo instanceof DataItemVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof DataItemVo) viewType=" + baseItemVo.getViewType());
            return;
        }

        DataItemVo itemVo = (DataItemVo) baseItemVo;
        Glide.with(mCoverImageView)
                .load(itemVo.getCoverUrl())
                .placeholder(R.drawable.applemusic__common__placeholder)
                .into(mCoverImageView);

        // Assumes the title's parent is a LinearLayout; any other parent makes this cast throw.
        // The 6.67 dp top margin is applied again on every bind.
        LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) mTitleTextView.getLayoutParams();
        titleLayoutParams.topMargin = Utils.dp2px(6.67f);

        mReleaseDateTextView.setText(itemVo.getReleaseDate());
        mTitleTextView.setLayoutParams(titleLayoutParams);
        mTitleTextView.setText(itemVo.getTitle());
        // Empty or null descriptions hide the view, so the title sits alone under the release
        // date.
        mDescriptionTextView.setVisibility(TextUtils.isEmpty(itemVo.getDescription()) ? View.GONE : View.VISIBLE);
        mDescriptionTextView.setText(itemVo.getDescription());
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // getLayoutPosition gives the current index into the nested list, which the listener
            // reads with list.get(pos).
            mOnItemClickListener.onItemClick(v, mNestedContext.getList(), getLayoutPosition());
        }
    }

    @Override
    public void onGainFocus(View v, int focusDirection, @Nullable Rect previouslyFocusedRect) {
        // A marquee only scrolls while the view is selected, so both calls are needed to start
        // scrolling on focus.
        mTitleTextView.setSelected(true);
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }

    @Override
    public void onLostFocus(View v, int focusDirection, @Nullable Rect previouslyFocusedRect) {
        // Stops the scrolling and restores end truncation when focus leaves.
        mTitleTextView.setSelected(false);
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
    }
}
