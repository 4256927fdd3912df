/*
 * Shows one favorites section as a title, a "more" view and a horizontally scrolling nested list.
 * A full bind reads a DataListVo: it sets the title, shows "more" only when the item asks for it,
 * and gives the section's items to a nested AppleMusicFavoriteAdapter. A payload bind instead
 * passes per-child refresh bundles to that nested adapter, so only the named child rows rebind.
 * Each listener setter passes the listener both to this holder and to the nested adapter, so taps
 * inside the row reach the outer handlers.
 */
package com.selnolia.control.phone.module.favorite.adapter.applemusic;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.base.BaseViewHolder;
import com.zalnorel.applemusic.common.ItemAdapter;
import com.zalnorel.applemusic.common.vo.DataListVo;
import com.selnolia.control.phone.R;

import java.util.ArrayList;
import java.util.List;

public class HorizontalListViewHolder extends BaseViewHolder implements View.OnClickListener {

    private static final String TAG = "HorizontalListViewHolde";

    private final TextView mTitleTextView;
    private final View mMoreView;

    private final AppleMusicFavoriteAdapter mSubAdapter;

    public HorizontalListViewHolder(@NonNull View itemView) {
        super(itemView);
        // The inflated layout must contain title, more and contentList views; if one is absent, a
        // null reference fails here or just below.
        mTitleTextView = itemView.findViewById(R.id.title);
        mMoreView = itemView.findViewById(R.id.more);
        mMoreView.setOnClickListener(this);
        RecyclerView recyclerView = itemView.findViewById(R.id.contentList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, RecyclerView.HORIZONTAL);
        Drawable drawable = ResourcesCompat.getDrawable(mContext.getResources(),
                R.drawable.applemusic__common__horizontrol_list_devider, null);
        // If the divider drawable cannot be loaded, DividerItemDecoration keeps its default
        // divider.
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable);
        }
        recyclerView.addItemDecoration(dividerItemDecoration);
        mSubAdapter = new AppleMusicFavoriteAdapter();
        recyclerView.setAdapter(mSubAdapter);
    }

    @Override
    public void onBindViewHolder(BaseItemVo baseItemVo, @NonNull List<Object> payloads) {
        super.onBindViewHolder(baseItemVo, payloads);
        // Items that are not a DataListVo are logged and left unbound.
        if (!(baseItemVo instanceof DataListVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof DataListVo) viewType=" + baseItemVo.getViewType());
            return;
        }
        // Expects a non-empty payload list whose first entry is a Bundle; a bundle without
        // "refreshBundles" leaves the row unchanged.
        Bundle bundle = (Bundle) payloads.get(0);
        ArrayList<Bundle> childPayloadList = bundle.getParcelableArrayList("refreshBundles");
        if (childPayloadList == null) {
            return;
        }
        for (Bundle childPayload : childPayloadList) {
            // Each child bundle names its row in "refreshPosition" and is itself passed as the
            // payload, so bundles for positions 0 and 3 rebind just those two nested rows.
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
        mMoreView.setVisibility(dataListVO.isShowMore() ? View.VISIBLE : View.GONE);
        mSubAdapter.setList(dataListVO.getItemVoList());
    }

    @Override
    public void onClick(View v) {
        if (mOnItemMoreListener != null) {
            // Reports the outer adapter's list and this section's layout position, not an item of
            // the nested list.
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
