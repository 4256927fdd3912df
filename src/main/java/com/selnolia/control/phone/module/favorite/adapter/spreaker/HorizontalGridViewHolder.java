/*
 * Renders a titled group row that hosts its own horizontal two-row grid of child items, fed by a
 * nested SpreakerFavoriteAdapter. A full bind sets the title and hands the group's item list to
 * the nested adapter. A payload bind unpacks per-child refresh bundles and forwards each one to
 * the nested adapter as an item-changed payload, so single children can update without rebinding
 * the whole group. Each listener setter stores the listener through the base holder and also
 * passes it down, so events on child items reach the same handlers as the row.
 */
package com.selnolia.control.phone.module.favorite.adapter.spreaker;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.applemusic.view.CommonItemDecoration;
import com.zalnorel.spreaker.base.SpreakerBaseViewHolder;
import com.zalnorel.spreaker.base.SpreakerItemVo;
import com.zalnorel.spreaker.common.vo.ListVo;
import com.zalnorel.mylibrary.adapter.common.NestedContext;
import com.zalnorel.mylibrary.adapter.common.OnItemActionListener;
import com.zalnorel.mylibrary.adapter.common.OnItemClickListener;
import com.zalnorel.mylibrary.adapter.common.OnItemFocusChangeListener;
import com.zalnorel.mylibrary.adapter.common.OnItemLongClickListener;
import com.valbedex.androidx.view.FocusGridLayoutManager;
import com.selnolia.control.phone.R;
import com.selnolia.evtool.Utils;

import java.util.ArrayList;
import java.util.List;

public class HorizontalGridViewHolder extends SpreakerBaseViewHolder {
    private static final String TAG = "HorizontalListViewHolde";
    private final TextView mTitleTextView;
    /**
     * Created once per holder and reused across binds; each full bind gives it the new group's
     * items.
     */
    private final SpreakerFavoriteAdapter mSubAdapter;

    public HorizontalGridViewHolder(@NonNull View itemView, NestedContext<SpreakerItemVo> nestedContext) {
        super(itemView, nestedContext);
        mTitleTextView = itemView.findViewById(R.id.tv_title);

        Context context = itemView.getContext();
        RecyclerView subRecyclerView = itemView.findViewById(R.id.recyclerView);
        // Two spans on a horizontal grid means two rows. Each column holds either two one-span
        // items stacked or a single item spanning both.
        FocusGridLayoutManager layoutManager = new FocusGridLayoutManager(context, 2, FocusGridLayoutManager.HORIZONTAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup reads mSubAdapter when layout runs, which is after the field is
                // assigned and the adapter attached below. Example: child types [505, 112, 112]
                // put the 505 item alone in column 0 and the two 112 items stacked in column 1.
                int viewType = mSubAdapter.getList().get(position).getViewType();
                if (viewType == 505) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        subRecyclerView.setLayoutManager(layoutManager);
        // Spacing is set separately for child view types 112 and 505, with values converted from
        // dp to pixels so they scale with screen density.
        subRecyclerView.addItemDecoration(CommonItemDecoration.builder()
                .type(112)
                .prop(Utils.dp2px(26.67f), Utils.dp2px(20f), false, false)
                .buildType()
                .type(505)
                .prop(Utils.dp2px(26.67f), 0, true, false)
                .buildType()
                .build());
        mSubAdapter = new SpreakerFavoriteAdapter();
        subRecyclerView.setAdapter(mSubAdapter);
    }

    @Override
    public void onBindViewHolder(SpreakerItemVo baseItemVo, @NonNull List<Object> payloads) {
        super.onBindViewHolder(baseItemVo, payloads);
        if (!(baseItemVo instanceof ListVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof ListVo) viewType=" + baseItemVo.getViewType());
            return;
        }
        // The first payload must be a Bundle. If it has no "refreshBundles" list, there is nothing
        // to refresh.
        Bundle bundle = (Bundle)payloads.get(0);
        ArrayList<Bundle> bundles = bundle.getParcelableArrayList("refreshBundles");
        if (bundles == null) {
            return;
        }
        // Each inner bundle names its child under "refreshPosition" (0 if absent) and becomes that
        // child's change payload, the same shape EpisodeViewHolder's payload bind reads. Example:
        // {refreshPosition=3, refreshPlayState=true} asks child 3 to refresh only its play state.
        for(Bundle refreshBundle : bundles) {
            int position = refreshBundle.getInt("refreshPosition");
            mSubAdapter.notifyItemChanged(position, refreshBundle);
        }
    }

    @Override
    public void onBindViewHolder(SpreakerItemVo baseItemVo) {
        super.onBindViewHolder(baseItemVo);
        if (!(baseItemVo instanceof ListVo)) {
            Log.w(TAG, "onBindViewHolder: !(itemVo instanceof ListVo) viewType=" + baseItemVo.getViewType());
            return;
        }

        ListVo groupVo = (ListVo)baseItemVo;
        mTitleTextView.setText(groupVo.getTitle());
        mSubAdapter.setList(groupVo.getItemVoList());
    }

    /**
     * Each setter below first stores the listener in the base holder, then sets it on the nested
     * adapter so the child items it creates report through it too.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener<SpreakerItemVo> onItemClickListener) {
        super.setOnItemClickListener(onItemClickListener);
        mSubAdapter.setOnItemClickListener(mOnItemClickListener);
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
