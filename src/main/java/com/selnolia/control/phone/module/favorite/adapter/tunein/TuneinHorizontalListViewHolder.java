/*
 * Shows one favorites row: a title, an optional more button and a horizontally scrolling list of
 * square tiles served by a nested TuneinFavoriteAdapter. A full bind replaces the title, the
 * button visibility and the tile list from the row item. A bind with payloads only refreshes the
 * tile positions named in an inner Bundle, and passes that Bundle on to the tiles. Tile clicks are
 * forwarded to this holder's item listener, and the more button reports the row's data to the more
 * listener.
 */
package com.selnolia.control.phone.module.favorite.adapter.tunein;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.utils.Utils;
import com.zalnorel.tunein.adapter.TuneinItemAdapter;
import com.zalnorel.tunein.adapter.viewHolder.TuneinBaseViewHolder;
import com.zalnorel.tunein.bean.HorizontalListItemVo;
import com.zalnorel.tunein.bean.SquareItemVo;
import com.zalnorel.tunein.bean.TuneinItemVo;
import com.zalnorel.tunein.util.TuneinUtils;
import com.selnolia.control.phone.R;

import java.util.ArrayList;
import java.util.List;

public class TuneinHorizontalListViewHolder extends TuneinBaseViewHolder {
    /**
     * Set only by a full bind. Until then it is null and the more button does nothing.
     */
    private HorizontalListItemVo mHorizontalListItemVo;
    private final TextView mTitleTextView;
    private final View mMoveView;
    private final RecyclerView mRecyclerView;
    private final TuneinFavoriteAdapter<SquareItemVo> mTuneinItemAdapter;
    /**
     * Created lazily by getItemDecoration and kept for the life of the holder.
     */
    private DividerItemDecoration mItemDecoration;

    public TuneinHorizontalListViewHolder(@NonNull View itemView) {
        super(itemView);
        mTitleTextView = itemView.findViewById(R.id.title);
        mMoveView = itemView.findViewById(R.id.more);
        mRecyclerView = itemView.findViewById(R.id.contentList);
        mTuneinItemAdapter = new TuneinFavoriteAdapter<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mRecyclerView.setAdapter(mTuneinItemAdapter);
        mRecyclerView.addItemDecoration(getItemDecoration());
        // With all durations at zero, tile changes are shown without animation, including the
        // per-position refreshes from partial binds.
        final RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setChangeDuration(0);
            itemAnimator.setMoveDuration(0);
            itemAnimator.setAddDuration(0);
            itemAnimator.setRemoveDuration(0);
        }
        int paddingLeft;
        int paddingRight;
        // Vertical layouts take their side padding from dimension resources, and other layouts
        // from fixed dp values converted to pixels. Top and bottom padding stay zero.
        if (TuneinUtils.isVertical()) {
            paddingLeft = mContext.getResources().getDimensionPixelSize(R.dimen.sw_15dp);
            paddingRight = mContext.getResources().getDimensionPixelSize(R.dimen.sw_6dp);
        } else {
            paddingLeft = Utils.dip2px(mContext, 20);
            paddingRight = Utils.dip2px(mContext, 5);
        }
        mRecyclerView.setPadding(paddingLeft, 0, paddingRight, 0);
        // With clipping to padding turned off, tiles scroll through the padded edges instead of
        // being cut off at them.
        mRecyclerView.setClipToPadding(false);
        mMoveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHorizontalListItemVo == null) {
                    return;
                }
                if (mOnMoreClickListener == null) {
                    return;
                }
                mOnMoreClickListener.onMoreClick(v, mHorizontalListItemVo.getData());
            }
        });

        // The outer listener is read at click time, so a listener assigned after construction is
        // still used. The position passed on is the tile's position in the nested list, not this
        // row's position.
        mTuneinItemAdapter.setOnItemClickListener(new TuneinItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, Object data) {
                if (TuneinHorizontalListViewHolder.this.mOnItemClickListener != null) {
                    TuneinHorizontalListViewHolder.this.mOnItemClickListener.onItemClick(v, position, data);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(TuneinItemVo tuneinItemVo, @NonNull List<Object> payloads) {
        super.onBindViewHolder(tuneinItemVo, payloads);
        // An empty payload list means a full bind.
        if (payloads.isEmpty()) {
            mHorizontalListItemVo = tuneinItemVo.castHorizontalListItemVo();
            mMoveView.setVisibility(mHorizontalListItemVo.isShowMore() ? View.VISIBLE : View.GONE);
            mTitleTextView.setText(mHorizontalListItemVo.getTitle());
            mTuneinItemAdapter.setList(mHorizontalListItemVo.getSquareItemVoList());
        } else {
            // Only the first payload is read, and it must be a Bundle. That Bundle holds an inner
            // Bundle keyed by "nextBundle" plus the row id, so a row with id 12 looks up
            // "nextBundle12". If the inner Bundle or its position list is missing, the row is left
            // unchanged.
            Bundle bundle = (Bundle) payloads.get(0);
            bundle = bundle.getBundle("nextBundle" + tuneinItemVo.getId());
            if (bundle == null) {
                return;
            }

            ArrayList<Integer> updatePositions = bundle.getIntegerArrayList("updatePositions");
            if (updatePositions == null) {
                return;
            }
            // Each listed tile position is refreshed with the inner Bundle as its payload, so the
            // tile holders receive it through their own payload bind.
            for (Integer updatePosition : updatePositions) {
                mTuneinItemAdapter.notifyItemChanged(updatePosition, bundle);
            }
        }
    }

    private DividerItemDecoration getItemDecoration() {
        if (mItemDecoration == null) {
            mItemDecoration = new DividerItemDecoration(mContext, RecyclerView.HORIZONTAL);
            final Drawable drawable = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.tunein_divider_horizontal, null);
            mItemDecoration.setDrawable(drawable);
        }
        return mItemDecoration;
    }
}
