/*
 * Shows a DataListVo as a titled section whose items scroll sideways in a two-row grid, backed by
 * a nested ItemAdapter. A full bind hands the section's item list to that adapter. A partial bind
 * unpacks a list of child Bundles from the payload and passes each one, as its own payload, to the
 * child at the position it names, so a single cell can refresh without rebinding the section.
 * Click, action and focus listeners set on this holder are also given to the nested adapter, so
 * events from inner cells reach the same listeners as the section's.
 */
package com.selnolia.control.phone.module.favorite.adapter.applemusic;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.applemusic.base.AppleMusicBaseVH;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.common.ItemAdapter;
import com.zalnorel.applemusic.common.vo.DataListVo;
import com.zalnorel.applemusic.view.CommonItemDecoration;
import com.valbedex.androidx.adapter.NestedContext;
import com.valbedex.androidx.adapter.OnItemActionListener;
import com.valbedex.androidx.adapter.OnItemAttachListener;
import com.valbedex.androidx.adapter.OnItemClickListener;
import com.valbedex.androidx.adapter.OnItemFocusChangeListener;
import com.valbedex.androidx.adapter.OnItemLongClickListener;
import com.valbedex.androidx.view.FocusGridLayoutManager;
import com.selnolia.control.phone.R;
import com.selnolia.evtool.Utils;

import java.util.ArrayList;
import java.util.List;

public class HorizontalGridVH extends AppleMusicBaseVH {
    private static final String TAG = "HorizontalGridVH";

    private final TextView mTitleTextView;
    private final ItemAdapter mSubAdapter;

    public HorizontalGridVH(View itemView, NestedContext<BaseItemVo> nestedContext) {
        super(itemView, nestedContext);
        mTitleTextView = itemView.findViewById(R.id.tv_title);

        RecyclerView recyclerView = itemView.findViewById(R.id.recyclerView);
        // A span count of 2 with HORIZONTAL orientation means two rows that grow to the right.
        // Items with span 1 fill each column top then bottom.
        GridLayoutManager layoutManager = new FocusGridLayoutManager(itemView.getContext(), 2, GridLayoutManager.HORIZONTAL, false);
        // When the outer list prefetches this row, six nested items are prepared ahead of time.
        layoutManager.setInitialPrefetchItemCount(6);
        recyclerView.setLayoutManager(layoutManager);

        // Spacing for view type 11 (grid items) and view type 6 (full-span items)
        recyclerView.addItemDecoration(CommonItemDecoration.builder()
                .type(11)
                .prop(Utils.dp2px(26.67f), Utils.dp2px(20.0f), false, false).buildType()
                .type(6)
                .prop(Utils.dp2px(26.67f), 0, true, false).buildType()
                .build());

        mSubAdapter = new ItemAdapter();
        recyclerView.setAdapter(mSubAdapter);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Span size follows the item's view type: type 6 fills both rows of its column,
                // and every other type takes one row. For example, types 11, 11, 6, 11 lay out as
                // column 1 holding both 11s, column 2 the 6, and column 3 the last 11 above an
                // empty slot.
                int viewType = mSubAdapter.getList().get(position).getViewType();
                if (viewType == 6) {
                    return 2;
                }
                return 1;
            }
        });
    }

    @Override
    public void onBindViewHolder(BaseItemVo baseItemVo, List<Object> payload) {
        super.onBindViewHolder(baseItemVo, payload);

        if (!(baseItemVo instanceof DataListVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof DataListVo) viewType=" + baseItemVo.getViewType());
            return;
        }

        // The first payload element is cast to a Bundle. If it has no refreshBundles list, the
        // partial bind does nothing.
        Bundle bundle = (Bundle) payload.get(0);
        ArrayList<Bundle> bundles = bundle.getParcelableArrayList("refreshBundles");
        if (bundles == null) {
            return;
        }
        for (Bundle b : bundles) {
            // refreshPosition is read as 0 when the key is missing. The whole inner Bundle is
            // passed on, so the child's own payload bind reads its flags, such as
            // refreshPlayState.
            int refreshPosition = b.getInt("refreshPosition");
            mSubAdapter.notifyItemChanged(refreshPosition, b);
        }
    }

    @Override
    public void onBindViewHolder(BaseItemVo baseItemVo) {
        super.onBindViewHolder(baseItemVo);
        if (!(baseItemVo instanceof DataListVo)) {
            Log.w(TAG, "onBindViewHolder: !(itemVo instanceof DataListVo) viewType=" + baseItemVo.getViewType());
            return;
        }
        DataListVo dataListVo = (DataListVo) baseItemVo;
        mTitleTextView.setText(dataListVo.getTitle());

        // Later refreshPosition values are indexes into this list handed to the nested adapter.
        mSubAdapter.setList(dataListVo.getItemVoList());
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener<BaseItemVo> onItemClickListener) {
        super.setOnItemClickListener(onItemClickListener);
        // Giving the listener to both the holder and the nested adapter is what lets clicks on
        // inner grid cells reach the page-level listener.
        mSubAdapter.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener<BaseItemVo> onItemLongClickListener) {
        super.setOnItemLongClickListener(onItemLongClickListener);
        // The inner ItemAdapter reports no long clicks: the listener stays on this row only.
    }

    @Override
    public void setOnItemActionListener(OnItemActionListener<BaseItemVo> onItemActionListener) {
        super.setOnItemActionListener(onItemActionListener);
        mSubAdapter.setOnItemActionListener(onItemActionListener);
    }

    @Override
    public void setOnItemFocusChangeListener(OnItemFocusChangeListener<BaseItemVo> onItemFocusChangeListener) {
        super.setOnItemFocusChangeListener(onItemFocusChangeListener);
        mSubAdapter.setOnItemFocusChangeListener(onItemFocusChangeListener);
    }

    @Override
    public void setOnItemAttachListener(OnItemAttachListener<BaseItemVo> onItemAttachListener) {
        super.setOnItemAttachListener(onItemAttachListener);
        // The inner ItemAdapter reports no attaches: the listener stays on this row only.
    }
}
