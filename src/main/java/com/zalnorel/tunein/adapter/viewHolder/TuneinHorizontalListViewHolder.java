/*
 * Binds a titled horizontal strip of square items with an optional "more" link. The holder owns a
 * nested RecyclerView and a TuneinItemAdapter, both created once. A full bind swaps in the row's
 * square list, title and visibility flags. A partial bind reads a nested Bundle keyed "nextBundle"
 * plus the row id, then calls notifyItemChanged on the inner adapter for each index in its
 * "updatePositions" list, passing that Bundle as the payload so only those squares rebind. Taps on
 * squares are relayed to the outer item-click listener, and the "more" link sends the row's data
 * to the more-click listener.
 */
package com.zalnorel.tunein.adapter.viewHolder;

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
import com.zalnorel.tunein.R;
import com.zalnorel.tunein.adapter.TuneinItemAdapter;
import com.zalnorel.tunein.bean.HorizontalListItemVo;
import com.zalnorel.tunein.bean.SquareItemVo;
import com.zalnorel.tunein.bean.TuneinItemVo;
import com.zalnorel.tunein.util.TuneinUtils;

import java.util.ArrayList;
import java.util.List;

public class TuneinHorizontalListViewHolder extends TuneinBaseViewHolder {
    private final TextView mTitleTextView;
    private final TextView mMoveTextView;
    private final RecyclerView mRecyclerView;
    private final View mTitleLayout;
    /**
     * Created once per holder and reused across binds; only its list changes.
     */
    private final TuneinItemAdapter<SquareItemVo> mTuneinItemAdapter;
    private DividerItemDecoration mItemDecoration;
    /**
     * Assigned only on a full bind, so it stays null until the first one, and "more" taps before
     * that are ignored.
     */
    private HorizontalListItemVo mHorizontalListItemVo;

    public TuneinHorizontalListViewHolder(@NonNull View itemView) {
        super(itemView);
        mTitleTextView = itemView.findViewById(R.id.title);
        mMoveTextView = itemView.findViewById(R.id.more);
        mRecyclerView = itemView.findViewById(R.id.list);
        mTitleLayout = itemView.findViewById(R.id.titleLayout);
        mTuneinItemAdapter = new TuneinItemAdapter<>();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mRecyclerView.setAdapter(mTuneinItemAdapter);
        // The decoration is added only here in the constructor, so rebinding never stacks extra
        // dividers.
        mRecyclerView.addItemDecoration(getItemDecoration());

        // Setting every duration to zero makes inner changes, moves, adds and removes apply at
        // once instead of animating.
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setChangeDuration(0);
            itemAnimator.setMoveDuration(0);
            itemAnimator.setAddDuration(0);
            itemAnimator.setRemoveDuration(0);
        }

        int paddingLeft;
        int paddingEnd;
        // The vertical layout takes its padding from dimension resources; the other layout
        // converts fixed values of 20dp and 5dp.
        if (TuneinUtils.isVertical()) {
            paddingLeft = mContext.getResources().getDimensionPixelSize(R.dimen.sw_15dp);
            paddingEnd = mContext.getResources().getDimensionPixelSize(R.dimen.sw_6dp);
        } else {
            paddingLeft = (int) Utils.dip2px(mContext, 20.0F);
            paddingEnd = (int) Utils.dip2px(mContext, 5.0F);
        }

        mRecyclerView.setPadding(paddingLeft, 0, paddingEnd, 0);
        // With clipToPadding false, the first item starts indented by the left padding but can
        // still scroll under the padded edge.
        mRecyclerView.setClipToPadding(false);

        mMoveTextView.setOnClickListener(new View.OnClickListener() {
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

        mTuneinItemAdapter.setOnItemClickListener(new TuneinItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int layoutPosition, Object data) {
                // The position passed here is the square's position within the inner list, not
                // this strip's position in the outer list.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, layoutPosition, data);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(TuneinItemVo tuneinItemVo, List<Object> payloads) {
        super.onBindViewHolder(tuneinItemVo, payloads);

        if (payloads.isEmpty()) {
            mHorizontalListItemVo = tuneinItemVo.castHorizontalListItemVo();

            mTitleLayout.setVisibility(mHorizontalListItemVo.isShowTitle() ? View.VISIBLE : View.GONE);
            mMoveTextView.setVisibility(mHorizontalListItemVo.isShowMore() ? View.VISIBLE : View.GONE);
            mTitleTextView.setText(mHorizontalListItemVo.getTitle());
            mTuneinItemAdapter.setList(mHorizontalListItemVo.getSquareItemVoList());
        } else {
            // The key includes the row id, so one payload Bundle can carry updates for several
            // strips, each reading only its own entry. If there is no entry for this row, nothing
            // happens.
            Bundle bundle = ((Bundle) payloads.get(0)).getBundle("nextBundle" + tuneinItemVo.getId());
            if (bundle == null) {
                return;
            }

            ArrayList<Integer> updatePositions = bundle.getIntegerArrayList("updatePositions");
            if (updatePositions == null) {
                return;
            }

            for (int updatePosition : updatePositions) {
                // The inner Bundle is forwarded as the payload, so the inner adapter receives a
                // non-empty payload list for each changed square.
                mTuneinItemAdapter.notifyItemChanged(updatePosition, bundle);
            }
        }
    }

    /**
     * Builds the divider lazily and caches it, so later calls return the same instance with the
     * horizontal divider drawable already set.
     */
    private DividerItemDecoration getItemDecoration() {
        if (mItemDecoration == null) {
            mItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL);
            Drawable dividerHorizontal = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.tunein_divider_horizontal, null);
            mItemDecoration.setDrawable(dividerHorizontal);
        }

        return mItemDecoration;
    }
}
