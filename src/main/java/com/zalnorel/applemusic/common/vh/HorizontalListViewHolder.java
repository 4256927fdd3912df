/*
 * Shows a titled section whose items scroll in one horizontal row inside a nested RecyclerView,
 * with dividers between entries and an optional "more" button. A full bind sets the title and the
 * more button's visibility, then gives the section's item list to the sub adapter, which is
 * created once per holder. A partial bind does not rebind the section; it forwards each refresh
 * bundle found under "refreshBundles" to the sub adapter as a per-item payload. The listener
 * setters register each listener on both this holder and the sub adapter, so taps on nested items
 * reach the same receivers.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.base.BaseViewHolder;
import com.zalnorel.applemusic.common.ItemAdapter;
import com.zalnorel.applemusic.common.vo.DataListVo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HorizontalListViewHolder extends BaseViewHolder implements View.OnClickListener{
    private static final String TAG = "HorizontalListViewHolde";

    private final TextView mTitleTextView;
    private final Button mMoreButton;

    private final ItemAdapter mSubAdapter;

    public HorizontalListViewHolder(@NonNull View itemView) {
        super(itemView);
        mTitleTextView = itemView.findViewById(R.id.tv_title);
        mMoreButton = itemView.findViewById(R.id.btn_more);
        mMoreButton.setOnClickListener(this);

        RecyclerView recyclerView = itemView.findViewById(R.id.recyclerView);
        // The layout manager set here makes the row scroll sideways; passing false for
        // reverseLayout keeps the first item at the start.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // With HORIZONTAL orientation, DividerItemDecoration draws its drawable along the end edge
        // of each item, so the lines separate entries in the row.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL);
        Drawable divider = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.applemusic__common__horizontrol_list_devider, null);
        // If the drawable cannot be loaded, the decoration keeps its default, taken from the
        // theme's list divider attribute.
        if (divider != null) {
            itemDecoration.setDrawable(divider);
        }
        // The decoration and adapter are set up once in the constructor, so reused holders do not
        // stack decorations.
        recyclerView.addItemDecoration(itemDecoration);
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

        // The first payload must be a Bundle. An absent "refreshBundles" list ends the partial
        // bind, and an empty list refreshes nothing.
        Bundle bundle = (Bundle) payloads.get(0);
        ArrayList<Bundle> refreshBundles = bundle.getParcelableArrayList("refreshBundles");
        if (refreshBundles == null) {
            return;
        }

        Iterator<Bundle> iterator = refreshBundles.iterator();
        while (iterator.hasNext()) {
            Bundle bundle1 = iterator.next();
            // A missing "refreshPosition" reads as 0, so such a bundle refreshes the first
            // sub-item. The inner bundle itself becomes the payload the nested holder receives.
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
        // The more button is set visible or gone on every bind because holders are reused.
        mMoreButton.setVisibility((dataListVo.isShowMore()) ? View.VISIBLE : View.GONE);

        // Replacing the list here is what changes the row's content when the holder is bound to
        // another section.
        mSubAdapter.setList(dataListVo.getItemVoList());
    }

    @Override
    public void onClick(View v) {
        // Only the more button has this holder as its click listener, so every click here is
        // reported as a "more" request for this section's position in the outer list.
        if (mOnItemMoreListener != null) {
            mOnItemMoreListener.onItemMore(v, mAdapter.getList(), getLayoutPosition());
        }
    }

    @Override
    public void setOnItemClickListener(ItemAdapter.OnItemClickListener onItemClickListener) {
        // Calling super keeps the outer holder's own field set, and the second call hands the same
        // listener to the nested items; the four overrides below follow the same pattern.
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
