/*
 * Shows a DataListVo as a titled section whose items scroll in a single horizontal row, backed by
 * a nested AppleMusicFavoriteAdapter. A full bind gives the section's items to that adapter. A
 * partial bind passes each Bundle in the payload's refreshBundles list to the child at its
 * refreshPosition, so single cells update in place. Click, action and focus listeners are set both
 * on this holder and on the nested adapter, while long-click and attach listeners stay on this
 * holder alone.
 */
package com.selnolia.control.phone.module.favorite.adapter.applemusic;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.applemusic.base.AppleMusicBaseVH;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.common.vo.DataListVo;
import com.valbedex.androidx.adapter.NestedContext;
import com.valbedex.androidx.adapter.OnItemActionListener;
import com.valbedex.androidx.adapter.OnItemAttachListener;
import com.valbedex.androidx.adapter.OnItemClickListener;
import com.valbedex.androidx.adapter.OnItemFocusChangeListener;
import com.valbedex.androidx.adapter.OnItemLongClickListener;
import com.valbedex.androidx.util.TidyRecyclerViewUtils;
import com.valbedex.androidx.view.FocusLinearLayoutManager;
import com.selnolia.control.phone.R;

import java.util.ArrayList;
import java.util.List;

public class HorizontalListVH extends AppleMusicBaseVH implements View.OnClickListener {
    private static final String TAG = "HorizontalListVH";

    private final TextView mTitleTextView;
    private final AppleMusicFavoriteAdapter mSubAdapter;

    public HorizontalListVH(View itemView, NestedContext<BaseItemVo> nestedContext) {
        super(itemView, nestedContext);
        mTitleTextView = itemView.findViewById(R.id.tv_title);

        RecyclerView recyclerView = itemView.findViewById(R.id.recyclerView);
        // HORIZONTAL without reverse lays the children out left to right in one row.
        RecyclerView.LayoutManager layoutManager = new FocusLinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The divider uses the same 26.67 value that the grid section converts with dp2px for its
        // column gap.
        recyclerView.addItemDecoration(TidyRecyclerViewUtils.newHorizontalItemDivider(itemView.getContext(), 26.67f));

        mSubAdapter = new AppleMusicFavoriteAdapter();
        recyclerView.setAdapter(mSubAdapter);
    }

    @Override
    public void onBindViewHolder(BaseItemVo baseItemVo, List<Object> payload) {
        super.onBindViewHolder(baseItemVo, payload);

        if (!(baseItemVo instanceof DataListVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof DataListVo) viewType=" + baseItemVo.getViewType());
            return;
        }

        // The first payload element is cast to a Bundle. Without a refreshBundles list, the
        // partial bind returns without touching any child.
        Bundle bundle = (Bundle) payload.get(0);
        ArrayList<Bundle> bundles = bundle.getParcelableArrayList("refreshBundles");
        if (bundles == null) {
            return;
        }
        for (Bundle b : bundles) {
            // refreshPosition is read as 0 when the key is missing, and it must index the list
            // given to the nested adapter in the last full bind.
            int refreshPosition = b.getInt("refreshPosition");
            // Passing b as the payload asks the nested adapter to rebind only that child, with b
            // as its payload.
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

        // Each full bind replaces the nested list, so refresh positions in later partial binds
        // refer to this list.
        mSubAdapter.setList(dataListVo.getItemVoList());
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener<BaseItemVo> onItemClickListener) {
        super.setOnItemClickListener(onItemClickListener);
        // Giving the listener to both the holder and the nested adapter lets clicks on inner cells
        // reach the page-level listener as well as the section's own.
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
