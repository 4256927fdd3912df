/*
 * Displays one titled row whose items scroll sideways in a nested RecyclerView, as a view holder
 * created by SpreakerFavoriteAdapter for view type 1. The constructor sets up the child list once:
 * horizontal layout, padding that depends on orientation, a divider and a fresh
 * SpreakerFavoriteAdapter. A full bind sets the title and the "more" view and replaces the child
 * list. A payload bind only forwards per-position refresh bundles to the child adapter. Listener
 * setters pass every listener on to the child adapter, so taps inside the row reach the same
 * handlers as taps on the row.
 */
package com.selnolia.control.phone.module.favorite.adapter.spreaker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.adapter.common.NestedContext;
import com.zalnorel.mylibrary.adapter.common.OnItemActionListener;
import com.zalnorel.mylibrary.adapter.common.OnItemClickListener;
import com.zalnorel.mylibrary.adapter.common.OnItemFocusChangeListener;
import com.zalnorel.mylibrary.adapter.common.OnItemLongClickListener;
import com.zalnorel.spreaker.base.SpreakerItemVo;
import com.zalnorel.spreaker.base.SpreakerNestedViewHolder;
import com.zalnorel.spreaker.common.vo.ListVo;
import com.zalnorel.spreaker.util.ScreenUtils;
import com.selnolia.control.phone.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 水平的列表视图控件
 */
public class HorizontalListViewHolder extends SpreakerNestedViewHolder implements View.OnClickListener {
    private static final String TAG = "HorizontalListViewHolde";

    private final TextView mTitleTextView;
    private final View mMoreView;
    /**
     * Child adapter owned by this holder, created once in the constructor and reused when the
     * holder is rebound; only its item list changes between binds.
     */
    private final SpreakerFavoriteAdapter mSubAdapter;

    public HorizontalListViewHolder(View itemView, NestedContext<SpreakerItemVo> nestedContext) {
        super(itemView, nestedContext);

        mTitleTextView = itemView.findViewById(R.id.title);
        mMoreView = itemView.findViewById(R.id.more);
        // Clicks on the "more" view are handled by onClick below, which compares view ids to
        // recognise it.
        mMoreView.setOnClickListener(this);

        Context context = itemView.getContext();
        RecyclerView contentList = itemView.findViewById(R.id.contentList);
        // Items run left to right, not reversed; the list only scrolls sideways.
        contentList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);

        // Left padding is sw_15dp in both orientations. Right padding is sw_3dp when ScreenUtils
        // reports vertical and 0 otherwise.
        int left, right;
        if (ScreenUtils.isVertical()) {
            left = context.getResources().getDimensionPixelSize(R.dimen.sw_15dp);
            right = context.getResources().getDimensionPixelSize(R.dimen.sw_3dp);
        } else {
            left = context.getResources().getDimensionPixelSize(R.dimen.sw_15dp);
            right = 0;
        }

        // Top and bottom padding are set to 0, whatever the layout gave.
        contentList.setPadding(left, 0, right, 0);

        Drawable mDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.spreaker__common__horizontrol_list_devider, null);
        // If the drawable lookup returns null, the decoration keeps the default divider it was
        // built with rather than receiving null.
        if (mDrawable != null) {
            itemDecoration.setDrawable(mDrawable);
        }

        contentList.addItemDecoration(itemDecoration);


        // Each horizontal row gets its own adapter instance, so the child list can again hold any
        // view type that SpreakerFavoriteAdapter creates.
        mSubAdapter = new SpreakerFavoriteAdapter();
        contentList.setAdapter(mSubAdapter);
    }

    @Override
    public void onBindViewHolder(SpreakerItemVo baseItemVo, List<Object> payloads) {
        super.onBindViewHolder(baseItemVo, payloads);

        if (!(baseItemVo instanceof ListVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof ListVo) viewType=" + baseItemVo.getViewType());
            return;
        }

        Bundle bundle = (Bundle) payloads.get(0);
        ArrayList<Bundle> refreshBundles = bundle.getParcelableArrayList("refreshBundles");

        // Without a "refreshBundles" entry, nothing in the child list is redrawn beyond what the
        // super call does.
        if (refreshBundles == null) {
            return;
        }

        // Example: two bundles with refreshPosition 0 and 3 cause two notifyItemChanged calls,
        // each passing its own bundle as the child's payload. A bundle without the key yields
        // position 0.
        for (Bundle refreshBundle : refreshBundles) {
            int refreshPosition = refreshBundle.getInt("refreshPosition");
            mSubAdapter.notifyItemChanged(refreshPosition, refreshBundle);
        }
    }

    @Override
    public void onBindViewHolder(SpreakerItemVo baseItemVo) {
        super.onBindViewHolder(baseItemVo);

        if (!(baseItemVo instanceof ListVo)) {
            Log.w(TAG, "onBindViewHolder: !(itemVo instanceof ListVo) viewType=" + baseItemVo.getViewType());
            return;
        }

        ListVo itemVo = (ListVo) baseItemVo;
        mTitleTextView.setText(itemVo.getTitle());
        // GONE rather than INVISIBLE, so a hidden "more" view takes no space in the header.
        mMoreView.setVisibility(itemVo.isShowMore() ? View.VISIBLE : View.GONE);

        mSubAdapter.setList(itemVo.getItemVoList());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mMoreView.getId() && mOnItemClickListener != null) {
            // Reports the row itself, not a child item. The listener receives the outer list from
            // the nested context and this holder's layout position, so the clicked ListVo is the
            // element at that position.
            mOnItemClickListener.onItemClick(v, mNestedContext.getList(), getLayoutPosition());
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener<SpreakerItemVo> onItemClickListener) {
        super.setOnItemClickListener(onItemClickListener);
        // Forwards the inherited field, read after the super call, rather than the parameter; the
        // other setters forward their parameter.
        mSubAdapter.setOnItemClickListener(mOnItemClickListener);
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener<SpreakerItemVo> onItemLongClickListener) {
        super.setOnItemLongClickListener(onItemLongClickListener);
        // Long clicks on child items go to the same listener as long clicks on the row.
        mSubAdapter.setOnItemLongClickListener(onItemLongClickListener);
    }

    @Override
    public void setOnItemFocusChangeListener(OnItemFocusChangeListener<SpreakerItemVo> onItemFocusChangeListener) {
        super.setOnItemFocusChangeListener(onItemFocusChangeListener);
        // Focus changes in the child list are reported to the same listener.
        mSubAdapter.setOnItemFocusChangeListener(onItemFocusChangeListener);
    }

    @Override
    public void setOnItemActionListener(OnItemActionListener<SpreakerItemVo> onItemActionListener) {
        super.setOnItemActionListener(onItemActionListener);
        // Item actions raised inside the child list reach the same listener.
        mSubAdapter.setOnItemActionListener(onItemActionListener);
    }
}
