/*
 * Shows one DataItemVo as a cell with a cover image and a title, and reports taps on the row to
 * the click listener held by the base class. When an item has no cover URL, the bind stores a
 * marker string and raises item action 1, so the owner can fetch the cover. Once the owner has a
 * real URL, it can send a Bundle payload with refreshArtistCover set, and the partial bind then
 * reloads only the image. When the root is a FocusableLayout, its focus events switch the title
 * between a scrolling marquee and an end ellipsis.
 */
package com.selnolia.control.phone.module.favorite.adapter.applemusic;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnorel.applemusic.base.AppleMusicBaseVH;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.common.vo.DataItemVo;
import com.zalnorel.applemusic.view.FocusableLayout;
import com.valbedex.androidx.adapter.NestedContext;
import com.selnolia.control.phone.R;

import java.util.List;

public class ArtistItemVH extends AppleMusicBaseVH implements View.OnClickListener, FocusableLayout.OnFocusListener {
    private static final String TAG = "ArtistItemVH";
    
    private final ImageView mCoverImageView;
    private final TextView mTitleTextView;

    public ArtistItemVH(View itemView, NestedContext<BaseItemVo> nestedContext) {
        super(itemView, nestedContext);
        mCoverImageView = itemView.findViewById(R.id.iv_cover);
        mTitleTextView = itemView.findViewById(R.id.tv_title);
        
        // The click listener goes on the whole row. The focus listener is attached only when the
        // inflated root is a FocusableLayout, so with any other root the title never switches to
        // marquee.
        itemView.setOnClickListener(this);
        if (itemView instanceof FocusableLayout) {
            ((FocusableLayout) itemView).setOnFocusListener(this);
        }
    }

    @Override
    public void onBindViewHolder(BaseItemVo baseItemVo) {
        super.onBindViewHolder(baseItemVo);
        // A non-DataItemVo item leaves every view as the previous bind left it.
        if (!(baseItemVo instanceof DataItemVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof DataItemVo) viewType=" + baseItemVo.getViewType());
            return;
        }
        DataItemVo dataItemVo = (DataItemVo) baseItemVo;

        // No cover yet: mark it as loading and ask the listener to fetch it (action 1)
        if (TextUtils.isEmpty(dataItemVo.getCoverUrl())) {
            // The marker is set before the listener is called, so a later rebind of the same item
            // finds a non-empty URL and does not raise action 1 again. Glide is still handed the
            // marker, and the error drawable, which is the same placeholder, covers the image
            // until a real URL arrives.
            dataItemVo.setCoverUrl("loading");
            if (mOnItemActionListener != null) {
                // The layout position indexes the list from mNestedContext, so the listener can
                // find the item in that same list; the last argument carries no extra data.
                mOnItemActionListener.onItemAction(itemView, mNestedContext.getList(), getLayoutPosition(), 1, null);
            }
        }

        Glide.with(mCoverImageView)
                .load(dataItemVo.getCoverUrl())
                .placeholder(R.drawable.applemusic__common__placeholder)
                .error(R.drawable.applemusic__common__placeholder)
                .into(mCoverImageView);

        mTitleTextView.setText(dataItemVo.getTitle());
    }

    @Override
    public void onBindViewHolder(BaseItemVo baseItemVo, List<Object> payload) {
        super.onBindViewHolder(baseItemVo, payload);

        // Only Bundle payloads whose refreshArtistCover flag is true have any effect; other
        // payload objects and Bundles without the flag are skipped.
        for (Object obj : payload) {
            if (obj instanceof Bundle) {
                Bundle bundle = (Bundle) obj;
                if (!bundle.getBoolean("refreshArtistCover")) {
                    continue;
                }
                if (!(baseItemVo instanceof DataItemVo)) {
                    // A non-DataItemVo item ends the whole loop, not just this payload.
                    return;
                }
                DataItemVo dataItemVo = (DataItemVo) baseItemVo;
                // Only the cover is reloaded; the title keeps the text from the earlier full bind.
                Glide.with(mCoverImageView)
                        .load(dataItemVo.getCoverUrl())
                        .placeholder(R.drawable.applemusic__common__placeholder)
                        .error(R.drawable.applemusic__common__placeholder)
                        .into(mCoverImageView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, mNestedContext.getList(), getLayoutPosition());
        }
    }

    @Override
    public void onGainFocus(View v, int position, Rect oldRelativeRect) {
        // Selecting the TextView is what lets a MARQUEE ellipsize actually scroll. Losing focus
        // clears the selection and cuts the text with an ellipsis at its end.
        mTitleTextView.setSelected(true);
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }

    @Override
    public void onLostFocus(View v, int position, Rect oldRelativeRect) {
        mTitleTextView.setSelected(false);
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
    }
}
