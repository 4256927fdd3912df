/*
 * Shows one favorites section as a title, a "more" button and a vertically stacked nested list
 * without dividers. A full bind reads a DataListVo for the title, the button's visibility and the
 * nested items, which go to its own AppleMusicFavoriteAdapter. A payload bind passes per-child
 * refresh bundles to that adapter so only the listed child rows rebind. Each listener setter also
 * forwards the listener to the nested adapter, so taps on nested items reach the outer handlers.
 */
package com.selnolia.control.phone.module.favorite.adapter.applemusic;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.base.BaseViewHolder;
import com.zalnorel.applemusic.common.ItemAdapter;
import com.zalnorel.applemusic.common.vo.DataListVo;
import com.selnolia.control.phone.R;

import java.util.ArrayList;
import java.util.List;

public class VerticalListViewHolder extends BaseViewHolder implements View.OnClickListener {

    private static final String TAG = "VerticalListViewHolder";

    private final TextView mTitleTextView;
    private final Button mMoreButton;
    private final AppleMusicFavoriteAdapter mSubAdapter;

    public VerticalListViewHolder(@NonNull View itemView) {
        super(itemView);

        // The layout must provide tv_title, btn_more and recyclerView; if the button is absent,
        // setOnClickListener fails on a null reference.
        mTitleTextView = itemView.findViewById(R.id.tv_title);
        mMoreButton = itemView.findViewById(R.id.btn_more);
        mMoreButton.setOnClickListener(this);
        RecyclerView recyclerView = itemView.findViewById(R.id.recyclerView);
        // A LinearLayoutManager built from a context alone lays rows out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mSubAdapter = new AppleMusicFavoriteAdapter();
        recyclerView.setAdapter(mSubAdapter);
    }

    @Override
    public void onBindViewHolder(BaseItemVo baseItemVo, @NonNull List<Object> payloads) {
        super.onBindViewHolder(baseItemVo, payloads);
        if (!(baseItemVo instanceof DataListVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof DataListVo) viewType=" + baseItemVo.getViewType());
            return;
        }
        // Expects a non-empty payload list whose first entry is a Bundle; without a
        // "refreshBundles" list nothing is redrawn.
        Bundle bundle = (Bundle) payloads.get(0);
        ArrayList<Bundle> childPayloadList = bundle.getParcelableArrayList("refreshBundles");
        if (childPayloadList == null) {
            return;
        }
        for (Bundle childPayload : childPayloadList) {
            // For example, child bundles with refreshPosition 1 and 4 rebind nested rows 1 and 4,
            // each receiving its own bundle as the payload.
            int payloadPosition = childPayload.getInt("refreshPosition");
            mSubAdapter.notifyItemChanged(payloadPosition, childPayload);
        }
    }

    @Override
    public void onBindViewHolder(BaseItemVo baseItemVo) {
        super.onBindViewHolder(baseItemVo);
        if (!(baseItemVo instanceof DataListVo)) {
            Log.w(TAG, "onBindViewHolder: !(itemVo instanceof DataListVo) viewType=" + baseItemVo.getViewType());
            return;
        }
        DataListVo dataListVO = (DataListVo) baseItemVo;
        mTitleTextView.setText(dataListVO.getTitle());
        // The button is hidden and takes no space unless the item's isShowMore is true.
        mMoreButton.setVisibility(dataListVO.isShowMore() ? View.VISIBLE : View.GONE);
        mSubAdapter.setList(dataListVO.getItemVoList());
    }

    @Override
    public void onClick(View v) {
        if (mOnItemMoreListener != null) {
            // The listener gets the outer list and this section's layout position, so it can tell
            // which section's button was pressed.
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
