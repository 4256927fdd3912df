/*
 * Binds an artist tile of cover image and title from a DataItemVo and reports taps to the
 * item-click listener with the backing list and layout position. When the item has no cover URL
 * yet, binding marks the item and asks the item-action listener to fetch one, using action code 1.
 * The cover is reloaded only by a partial bind whose Bundle payload carries "refreshArtistCover".
 * The marker is stored on the data item itself, so it survives view recycling.
 */
package com.zalnorel.applemusic.ui.more;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.AppleMusicBaseVH;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.common.vo.DataItemVo;
import com.valbedex.androidx.adapter.NestedContext;

import java.util.List;

/**
 * 艺术家条目
 *
 */
public class ArtistItemViewHolder extends AppleMusicBaseVH implements View.OnClickListener {

    private static final String TAG = "ArtistItemViewHolder";

    private final ImageView mCoverImageView;
    private final TextView mTitleTextView;


    public ArtistItemViewHolder(@NonNull View itemView, NestedContext<BaseItemVo> context) {
        super(itemView, context);
        mCoverImageView = itemView.findViewById(R.id.iv_cover);
        mTitleTextView = itemView.findViewById(R.id.tv_title);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(BaseItemVo itemVo) {
        super.onBindViewHolder(itemVo);
        if (!(itemVo instanceof DataItemVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof DataItemVo) viewType=" + itemVo.getViewType());
            return;
        }
        DataItemVo item = (DataItemVo) itemVo;
        // A null or empty URL triggers the request. Writing "loading" first means the next bind of
        // the same item sees a non-empty URL and skips the request, so scrolling back and forth
        // does not ask again on every bind.
        if (TextUtils.isEmpty(item.getCoverUrl())) {
            item.setCoverUrl("loading");//标记为加载中，避免重复请求
            if (mOnItemActionListener != null) {
                mOnItemActionListener.onItemAction(itemView, mNestedContext.getList(), getLayoutPosition()
                        , 1, null);
            }
        }
        // This runs on every bind, including right after the marker is set. That string is not a
        // loadable image, so the error drawable, which is the same placeholder, is shown until the
        // cover is refreshed.
        Glide.with(mCoverImageView)
                .load(item.getCoverUrl())
                .placeholder(R.drawable.applemusic__common__placeholder)
                .error(R.drawable.applemusic__common__placeholder)
                .into(mCoverImageView);
        mTitleTextView.setText(item.getTitle());
    }

    @Override
    public void onBindViewHolder(BaseItemVo itemVo, @NonNull List<Object> payloads) {
        super.onBindViewHolder(itemVo, payloads);
        // Each Bundle payload is checked. A missing key reads as false, so unrelated payloads
        // leave the cover alone, and only a true flag reloads it from the item's current URL.
        for (Object payload : payloads) {
            if (payload instanceof Bundle) {
                Bundle bundle = (Bundle) payload;
                boolean refreshCover = bundle.getBoolean("refreshArtistCover");
                if (refreshCover) {
                    if (!(itemVo instanceof DataItemVo)) {
                        return;
                    }
                    DataItemVo item = (DataItemVo) itemVo;
                    Glide.with(mCoverImageView)
                            .load(item.getCoverUrl())
                            .placeholder(R.drawable.applemusic__common__placeholder)
                            .error(R.drawable.applemusic__common__placeholder)
                            .into(mCoverImageView);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, mNestedContext.getList(), getLayoutPosition());
        }
    }
}
