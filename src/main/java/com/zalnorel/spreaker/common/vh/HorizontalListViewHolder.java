/*
 * Shows one row with a title, an optional "more" button and a horizontally scrolling list of child
 * items, backed by a second SpreakerAdapter owned by this holder. A full bind sets the title and
 * button visibility and hands the child list to that adapter. A bind with payloads forwards
 * per-child refresh bundles to the adapter instead. Listeners set on the row are passed on to the
 * child adapter, so child clicks, long clicks, focus changes and actions reach the same listeners
 * as the row.
 */
package com.zalnorel.spreaker.common.vh;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.adapter.common.NestedContext;
import com.zalnorel.mylibrary.adapter.common.OnItemActionListener;
import com.zalnorel.mylibrary.adapter.common.OnItemClickListener;
import com.zalnorel.mylibrary.adapter.common.OnItemFocusChangeListener;
import com.zalnorel.mylibrary.adapter.common.OnItemLongClickListener;
import com.zalnorel.spreaker.R;
import com.zalnorel.spreaker.base.SpreakerItemVo;
import com.zalnorel.spreaker.base.SpreakerNestedViewHolder;
import com.zalnorel.spreaker.common.SpreakerAdapter;
import com.zalnorel.spreaker.common.vo.ListVo;

import java.util.ArrayList;
import java.util.List;

public class HorizontalListViewHolder extends SpreakerNestedViewHolder implements View.OnClickListener {
    private static final String TAG = "HorizontalListViewHolde";

    private final TextView mTitleTextView;
    private final Button mMoreButton;

    private final SpreakerAdapter mSubAdapter;

    public HorizontalListViewHolder(@NonNull View itemView, NestedContext<SpreakerItemVo> nestedContext) {
        super(itemView, nestedContext);
        mTitleTextView = itemView.findViewById(R.id.tv_title);
        mMoreButton = itemView.findViewById(R.id.btn_more);
        mMoreButton.setOnClickListener(this);

        RecyclerView recyclerView = itemView.findViewById(R.id.recyclerView);
        // Horizontal, not reversed. The prefetch count of 5 lets RecyclerView lay out the first
        // five children ahead of time when the parent list prefetches this row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false);
        linearLayoutManager.setInitialPrefetchItemCount(5);
        recyclerView.setLayoutManager(linearLayoutManager);
        // For a horizontal divider, the drawable's intrinsic width sets the gap drawn between
        // children. The drawable is loaded with no theme.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(itemView.getContext(), DividerItemDecoration.HORIZONTAL);
        Resources resources = itemView.getContext().getResources();
        Drawable drawable = ResourcesCompat.getDrawable(resources, R.drawable.spreaker__common__horizontrol_list_devider, null);
        dividerItemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(dividerItemDecoration);


        // Made once per holder and reused across binds. A recycled row only swaps the list through
        // setList.
        mSubAdapter = new SpreakerAdapter();
        recyclerView.setAdapter(mSubAdapter);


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
        // No refresh list means no child is redrawn. The super call above has already run.
        if (refreshBundles == null) {
            return;
        }

        for (Bundle refreshBundle : refreshBundles) {
            int position = refreshBundle.getInt("refreshPosition");
            mSubAdapter.notifyItemChanged(position, refreshBundle);
        }
    }

    @Override
    public void onBindViewHolder(SpreakerItemVo baseItemVo) {
        super.onBindViewHolder(baseItemVo);

        if (!(baseItemVo instanceof ListVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof ListVo) viewType=" + baseItemVo.getViewType());
            return;
        }

        ListVo listVo = (ListVo) baseItemVo;
        mTitleTextView.setText(listVo.getTitle());
        // GONE rather than INVISIBLE, so a hidden button takes no space next to the title.
        mMoreButton.setVisibility(listVo.isShowMore() ? View.VISIBLE : View.GONE);
        mSubAdapter.setList(listVo.getItemVoList());
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == mMoreButton.getId()) {
            // 更多按钮
            if (mOnItemActionListener != null) {
                mOnItemActionListener.onItemAction(v, mNestedContext.getList(), getLayoutPosition(), 2, null);
            }
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener<SpreakerItemVo> onItemClickListener) {
        super.setOnItemClickListener(onItemClickListener);
        mSubAdapter.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener<SpreakerItemVo> onItemLongClickListener) {
        super.setOnItemLongClickListener(onItemLongClickListener);
        mSubAdapter.setOnItemLongClickListener(onItemLongClickListener);
    }

    @Override
    public void setOnItemFocusChangeListener(OnItemFocusChangeListener<SpreakerItemVo> onItemFocusChangeListener) {
        super.setOnItemFocusChangeListener(onItemFocusChangeListener);
        mSubAdapter.setOnItemFocusChangeListener(onItemFocusChangeListener);
    }

    @Override
    public void setOnItemActionListener(OnItemActionListener<SpreakerItemVo> onItemActionListener) {
        super.setOnItemActionListener(onItemActionListener);
        mSubAdapter.setOnItemActionListener(onItemActionListener);
    }
}
