/*
 * Shows a titled section holding a horizontal, snapping list of items, driven by its own nested
 * ItemAdapter. The constructor builds the nested RecyclerView once. The full bind sets the title,
 * the more button and the nested list, while the payload bind forwards refresh bundles to single
 * positions in the nested adapter. Each listener setter stores the listener in the base holder and
 * also hands it to the nested adapter, so taps inside the nested list reach the same callbacks as
 * the outer list.
 */
package com.zalnorel.applemusic.common.vh;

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
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.base.BaseViewHolder;
import com.zalnorel.applemusic.common.ItemAdapter;
import com.zalnorel.applemusic.common.vo.DataListVo;

import java.util.ArrayList;
import java.util.List;

public class FeaturedAlbumListViewHolder extends BaseViewHolder implements View.OnClickListener {

    private static final String TAG = "FeaturedAlbumListViewHo";

    private final TextView mTitleTextView;
    private final Button mMoreButton;
    /**
     * This nested adapter is owned by the holder, lives as long as the holder does, and receives a
     * new list on each full bind.
     */
    private final ItemAdapter mSubAdapter;

    public FeaturedAlbumListViewHolder(@NonNull View itemView) {
        super(itemView);
        mTitleTextView = itemView.findViewById(R.id.tv_title);
        mMoreButton = itemView.findViewById(R.id.btn_more);
        mMoreButton.setOnClickListener(this);

        RecyclerView subRecyclerView = itemView.findViewById(R.id.recyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        subRecyclerView.setLayoutManager(linearLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, RecyclerView.HORIZONTAL);
        // setDrawable does not accept null, so when this drawable cannot be loaded the decoration
        // keeps its default divider instead.
        Drawable dividerDrawable = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.applemusic__common__horizontrol_list_devider, null);
        if(dividerDrawable != null) {
            dividerItemDecoration.setDrawable(dividerDrawable);
        }
        subRecyclerView.addItemDecoration(dividerItemDecoration);

        // PagerSnapHelper makes a fling stop with one item snapped to the center.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(subRecyclerView);

        mSubAdapter = new ItemAdapter();
        subRecyclerView.setAdapter(mSubAdapter);
    }

    @Override
    public void onBindViewHolder(BaseItemVo baseItemVo, @NonNull List<Object> payloads) {
        super.onBindViewHolder(baseItemVo, payloads);

        if(!(baseItemVo instanceof DataListVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof DataListVo) viewType=" + baseItemVo.getViewType());
            return;
        }

        // Partial refresh: forward each bundle to the matching item of the sub list
        Bundle bundle = (Bundle) payloads.get(0);
        // Expects payloads.get(0) to be a Bundle whose "refreshBundles" list holds one Bundle per
        // changed item; a missing list ends the bind with no change.
        ArrayList<Bundle> list = bundle.getParcelableArrayList("refreshBundles");
        if (list == null) {
            return;
        }

        for (Bundle b : list) {
            // Each bundle is passed on unchanged as the nested payload, so the nested holder at
            // refreshPosition does its own partial refresh; a bundle without the key yields
            // position 0.
            int refreshPosition = b.getInt("refreshPosition");
            mSubAdapter.notifyItemChanged(refreshPosition, b);
        }
    }

    @Override
    public void onBindViewHolder(BaseItemVo baseItemVo) {
        super.onBindViewHolder(baseItemVo);

        if(!(baseItemVo instanceof DataListVo)) {
            Log.w(TAG, "onBindViewHolder: !(itemVo instanceof DataListVo) viewType=" + baseItemVo.getViewType());
            return;
        }

        DataListVo itemVo = (DataListVo) baseItemVo;
        mTitleTextView.setText(itemVo.getTitle());

        mMoreButton.setVisibility(itemVo.isShowMore() ? View.VISIBLE : View.GONE);

        // Replaces the nested adapter's list with the item's list on every full bind.
        mSubAdapter.setList(itemVo.getItemVoList());
    }

    @Override
    public void onClick(View v) {
        // Unlike the nested items, the more button reports the outer list and this section's
        // position.
        if (mOnItemMoreListener != null) {
            mOnItemMoreListener.onItemMore(v, mAdapter.getList(), getLayoutPosition());
        }
    }

    @Override
    public void setOnItemClickListener(ItemAdapter.OnItemClickListener onItemClickListener) {
        super.setOnItemClickListener(onItemClickListener);
        mSubAdapter.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void setOnItemMoreListener(ItemAdapter.OnItemMoreListener onItemMoreListener) {
        super.setOnItemMoreListener(onItemMoreListener);
        mSubAdapter.setOnItemMoreListener(onItemMoreListener);
    }

    @Override
    public void setOnItemMenuListener(ItemAdapter.OnItemMenuListener onItemMenuListener) {
        super.setOnItemMenuListener(onItemMenuListener);
        mSubAdapter.setOnItemMenuListener(onItemMenuListener);
    }

    @Override
    public void setOnItemChildViewCLickListener(ItemAdapter.OnItemChildViewClickListener onItemChildViewCLickListener) {
        super.setOnItemChildViewCLickListener(onItemChildViewCLickListener);
        mSubAdapter.setOnItemChildViewClickListener(onItemChildViewCLickListener);
    }

    @Override
    public void setOnItemVideoListener(ItemAdapter.OnItemVideoListener onItemVideoListener) {
        super.setOnItemVideoListener(onItemVideoListener);
        mSubAdapter.setOnItemVideoListener(onItemVideoListener);
    }
}
