/*
 * Shows a titled section whose child items sit in a three-column grid driven by a nested
 * ItemAdapter. A full bind sets the title, shows or hides the more button and gives the section's
 * item list to the nested adapter. A partial bind sends each per-child refresh Bundle on to that
 * adapter, so only the changed cells rebind. The listener setters pass each listener to both the
 * base holder and the nested adapter, so taps inside the grid reach the same callbacks as the
 * section itself.
 */
package com.zalnorel.applemusic.common.vh;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.base.BaseViewHolder;
import com.zalnorel.applemusic.common.ItemAdapter;
import com.zalnorel.applemusic.common.vo.DataListVo;

import java.util.List;

public class VerticalGridViewHolder extends BaseViewHolder implements View.OnClickListener {
    private static final String TAG = "VerticalGridViewHolder";

    private final TextView mTitleTextView;
    private final Button mMoreButton;
    private final ItemAdapter mSubAdapter;

    public VerticalGridViewHolder(@NonNull View itemView) {
        super(itemView);

        mTitleTextView = itemView.findViewById(R.id.tv_title);
        mMoreButton = itemView.findViewById(R.id.btn_more);
        mMoreButton.setOnClickListener(this);

        RecyclerView recyclerView = itemView.findViewById(R.id.recyclerView);
        // Three spans per row, so for example seven child items fill rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mSubAdapter = new ItemAdapter();
        recyclerView.setAdapter(mSubAdapter);
    }

    @Override
    public void onBindViewHolder(BaseItemVo baseItemVo, @NonNull List<Object> payloads) {
        super.onBindViewHolder(baseItemVo, payloads);

        // A non-DataListVo item is only logged and left unbound, so the views keep whatever they
        // showed before.
        if (!(baseItemVo instanceof DataListVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof DataListVo) viewType=" + baseItemVo.getViewType());
            return;
        }

        // The first payload must be a Bundle. A Bundle with no "refreshBundles" list ends the
        // partial bind without touching any child.
        Bundle bundle = (Bundle) payloads.get(0);
        List<Bundle> refreshBundles = bundle.getParcelableArrayList("refreshBundles");
        if (refreshBundles == null) {
            return;
        }

        // Forward each partial refresh to the matching child item
        for (Bundle refreshBundle : refreshBundles) {
            // Each entry carries its own child position and is passed whole as that position's
            // payload, so one outer refresh can update several grid cells at once.
            int refreshPosition = refreshBundle.getInt("refreshPosition");
            mSubAdapter.notifyItemChanged(refreshPosition, refreshBundle);
        }
    }

    @Override
    public void onBindViewHolder(BaseItemVo baseItemVo) {
        super.onBindViewHolder(baseItemVo);

        if (!(baseItemVo instanceof DataListVo)) {
            Log.w(TAG, "onBindViewHolder: !(itemVo instanceof DataListVo) viewType=" + baseItemVo.getViewType());
            return;
        }
        DataListVo dataItemVo = (DataListVo) baseItemVo;
        mTitleTextView.setText(dataItemVo.getTitle());
        mMoreButton.setVisibility(dataItemVo.isShowMore() ? View.VISIBLE : View.GONE);
        // This holder and its nested adapter are reused across sections, so the child list is
        // handed over again on every full bind.
        mSubAdapter.setList(dataItemVo.getItemVoList());
    }

    @Override
    public void onClick(View v) {
        // The more button reports through the menu listener, with the outer adapter's list and
        // this section's layout position.
        if (mOnItemMenuListener != null) {
            mOnItemMenuListener.onItemMenu(v, mAdapter.getList(), getLayoutPosition());
        }
    }

    @Override
    public void setOnItemClickListener(ItemAdapter.OnItemClickListener onItemClickListener) {
        super.setOnItemClickListener(onItemClickListener);
        // Without this forwarding, taps on grid cells would reach no listener, because the cells
        // are bound by the nested adapter and not by this holder.
        mSubAdapter.setOnItemClickListener(onItemClickListener);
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
