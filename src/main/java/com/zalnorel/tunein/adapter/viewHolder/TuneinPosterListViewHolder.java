/*
 * Binds one row made of a title plus a nested horizontal list, both fed from a PosterListItemVo.
 * Focus and click events from the inner adapter come back into this holder. Clicks are passed on
 * to the outer listener. Focus changes store the last focused position in the bound item. When the
 * inner list regains focus, that stored position goes to the layout manager, so focus returns to
 * the item last left rather than the first one.
 */
package com.zalnorel.tunein.adapter.viewHolder;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.tunein.R;
import com.zalnorel.tunein.adapter.TuneinItemAdapter;
import com.zalnorel.tunein.bean.PosterListItemVo;
import com.zalnorel.tunein.bean.TuneinItemVo;
import com.zalnorel.tunein.view.FirstFocusLinearLayoutManager;
import com.zalnorel.tunein.view.FocusCenterHorizontalRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TuneinPosterListViewHolder extends TuneinBaseViewHolder implements TuneinItemAdapter.OnItemFocusListener, FocusCenterHorizontalRecyclerView.OnFocusListener, TuneinItemAdapter.OnItemClickListener {
    private final TextView mTitleTextView;
    private final TuneinItemAdapter mTuneinItemAdapter;

    /**
     * Item from the last full bind; null until then, so focus callbacks that arrive earlier do
     * nothing.
     */
    private PosterListItemVo mPosterListItemVo;

    private final FirstFocusLinearLayoutManager mLayoutManager;

    public TuneinPosterListViewHolder(View itemView) {
        super(itemView);

        mTitleTextView = itemView.findViewById(R.id.title);

        FocusCenterHorizontalRecyclerView focusRecyclerView = itemView.findViewById(R.id.list);
        mTuneinItemAdapter = new TuneinItemAdapter();
        mTuneinItemAdapter.setOnItemFocusListener(this);
        mLayoutManager = new FirstFocusLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        focusRecyclerView.setLayoutManager(mLayoutManager);
        focusRecyclerView.setAdapter(mTuneinItemAdapter);

        DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL);
        Drawable drawable = ResourcesCompat.getDrawable(mContext.getResources(),
                R.drawable.tunein_divider_horizontal, null);
        // If the divider resource cannot be loaded, the decoration keeps its default drawable.
        if (drawable != null) {
            decoration.setDrawable(drawable);
        }
        focusRecyclerView.addItemDecoration(decoration);

        mTuneinItemAdapter.setOnItemClickListener(this);

        focusRecyclerView.setOnFocusListener(this);
    }

    @Override
    public void onBindViewHolder(TuneinItemVo tuneinItemVo, List<Object> payloads) {
        super.onBindViewHolder(tuneinItemVo, payloads);

        // Partial bind expects at least one payload whose first element is a Bundle holding a
        // nested Bundle keyed by this item's id; an id of 42 gives the key nextBundle42.
        Bundle bundle = (Bundle) payloads.get(0);
        Bundle nextBundle = bundle.getBundle("nextBundle" + tuneinItemVo.getId());
        if (null == nextBundle) {
            return;
        }

        ArrayList<Integer> updatePositions = nextBundle.getIntegerArrayList("updatePositions");

        if (updatePositions == null) {
            return;
        }

        // Only the listed inner positions are refreshed, each receiving the same nested Bundle as
        // its payload, so the inner list is not rebuilt.
        for (int updatePosition : updatePositions) {
            mTuneinItemAdapter.notifyItemChanged(updatePosition, nextBundle);
        }
    }

    @Override
    public void onBindViewHolder(TuneinItemVo tuneinItemVo) {
        super.onBindViewHolder(tuneinItemVo);

        mPosterListItemVo = tuneinItemVo.castPosterListItemVo();

        mTitleTextView.setVisibility(mPosterListItemVo.isShowTitle() ? View.VISIBLE : View.GONE);
        mTitleTextView.setText(mPosterListItemVo.getTitle());

        // A full bind replaces the whole inner list; the last focus position lives in the item, so
        // it survives rebinding.
        mTuneinItemAdapter.setList(mPosterListItemVo.getTuneinItemVoList());
    }

    @Override
    public void onItemFocus(View itemView, boolean gainFocus, int keyCode, Rect previouslyFocusedRect, int position, Object data) {
        if (null != mPosterListItemVo) {
            if (gainFocus) {
                // Only gains are recorded; a lost-focus event leaves the stored position
                // unchanged.
                mPosterListItemVo.setLastFocusPosition(position);
            }
        }
    }

    @Override
    public void onItemClick(View itemView, int position, Object data) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(itemView, position, data);
        }
    }

    @Override
    public void onRecyclerViewGainFocus() {
        if (null != mPosterListItemVo) {
            // Hands the saved position to the layout manager as the list gains focus, so focus
            // lands there instead of on its default child.
            mLayoutManager.setFirstFocusPosition(mPosterListItemVo.getLastFocusPosition());
        }
    }

    @Override
    public void onRecyclerViewLossFocus() {
        if (null != mPosterListItemVo) {
            // Saves the focused child's adapter position as focus leaves the list; if no child
            // holds focus, the earlier value stays.
            View focusedChild = mLayoutManager.getFocusedChild();
            if (null != focusedChild) {
                mPosterListItemVo.setLastFocusPosition(mLayoutManager.getPosition(focusedChild));
            }
        }
    }
}
