/*
 * Shows a titled section whose items sit in a nested RecyclerView fed by its own ItemAdapter, with
 * an optional "more" button. A full bind sets the title and the more button's visibility, then
 * hands the section's item list to the sub adapter. A partial bind does not rebind the section; it
 * forwards per-item refresh bundles to the sub adapter. Each listener setter is overridden to
 * register the listener both on this holder and on the sub adapter, so nested items report to the
 * same receivers as the section itself.
 */
package com.zalnorel.applemusic.common.vh;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.base.BaseViewHolder;
import com.zalnorel.applemusic.common.ItemAdapter;
import com.zalnorel.applemusic.common.vo.DataListVo;
import com.zalnorel.applemusic.view.CommonItemDecoration;
import com.zalnorel.mylibrary.tool.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HorizontalGridViewHolder extends BaseViewHolder implements View.OnClickListener{
    private static final String TAG = "HorizontalGridViewHolde";

    private final TextView mTitleTextView;
    private final Button mMoreButton;

    /**
     * This adapter is created once per holder and reused across binds; setList swaps its content
     * when the holder shows another section.
     */
    private final ItemAdapter mSubAdapter;

    public HorizontalGridViewHolder(@NonNull View itemView) {
        super(itemView);
        mTitleTextView = itemView.findViewById(R.id.tv_title);
        mMoreButton = itemView.findViewById(R.id.btn_more);
        mMoreButton.setOnClickListener(this);

        RecyclerView recyclerView = itemView.findViewById(R.id.recyclerView);
        // The decoration is added once, in the constructor, because adding it on each bind would
        // stack duplicates every time the holder is reused.
        recyclerView.addItemDecoration(CommonItemDecoration.builder()
                .type(11)
                .prop(Utils.dip2px(mContext, 10), Utils.dip2px(mContext, 10), false, false)
                .buildType().build());
        mSubAdapter = new ItemAdapter();
        recyclerView.setAdapter(mSubAdapter);
    }

    @Override
    public void onBindViewHolder(BaseItemVo baseItemVo, List<Object> payloads) {
        super.onBindViewHolder(baseItemVo, payloads);
        if (!(baseItemVo instanceof DataListVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof DataListVo) " + "viewType=" + baseItemVo.getViewType());
            return;
        }

        // The first payload must be a Bundle and may carry an ArrayList of Bundles under
        // "refreshBundles". An absent list ends the partial bind, and an empty list triggers no
        // refresh.
        Bundle bundle = (Bundle) payloads.get(0);
        ArrayList<Bundle> refreshBundles = bundle.getParcelableArrayList("refreshBundles");
        if (refreshBundles == null) {
            return;
        }

        Iterator<Bundle> iterator = refreshBundles.iterator();
        while (iterator.hasNext()) {
            Bundle bundle1 = iterator.next();
            // Each inner bundle names its sub-item through "refreshPosition" and is itself passed
            // on as the payload, so the nested holder reads its own keys from it. Bundle.getInt
            // yields 0 for an absent key, so such a bundle refreshes the first sub-item.
            int refreshPosition = bundle1.getInt("refreshPosition");
            mSubAdapter.notifyItemChanged(refreshPosition, bundle1);
        }
    }

    @Override
    public void onBindViewHolder(BaseItemVo baseItemVo) {
        super.onBindViewHolder(baseItemVo);
        if (!(baseItemVo instanceof DataListVo)) {
            Log.w(TAG, "onBindViewHolder: !(itemVo instanceof DataListVo) " + "viewType=" + baseItemVo.getViewType());
            return;
        }
        DataListVo dataListVo = (DataListVo) baseItemVo;
        mTitleTextView.setText(dataListVo.getTitle());
        // The button is shown or hidden on every bind so that a reused holder does not keep the
        // state of an earlier section.
        mMoreButton.setVisibility((dataListVo.isShowMore()) ? View.VISIBLE : View.GONE);

        mSubAdapter.setList(dataListVo.getItemVoList());
    }

    @Override
    public void onClick(View v) {
        // Only the more button has this holder as its click listener, so any click here is a
        // "more" request for the whole section, reported with the outer list and this section's
        // position.
        if (mOnItemMoreListener != null) {
            mOnItemMoreListener.onItemMore(v, mAdapter.getList(), getLayoutPosition());
        }
    }

    @Override
    public void setOnItemClickListener(ItemAdapter.OnItemClickListener onItemClickListener) {
        // This override and the four below keep the outer holder and the sub adapter on the same
        // listener. Each must call super so that the outer holder's own callbacks still work.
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
