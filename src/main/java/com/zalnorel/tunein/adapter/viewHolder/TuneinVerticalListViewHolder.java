package com.zalnorel.tunein.adapter.viewHolder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.tunein.R;
import com.zalnorel.tunein.adapter.TuneinItemAdapter;
import com.zalnorel.tunein.bean.CommonItemVo;
import com.zalnorel.tunein.bean.TuneinItemVo;
import com.zalnorel.tunein.bean.VerticalListItemVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Row with a title over a nested vertical list of common rows (TuneinHelper's "List" and "Link"
 * layouts); a partial update redraws the rows named in the row's own "nextBundle" + id payload.
 */
public class TuneinVerticalListViewHolder extends TuneinBaseViewHolder {
    private final TextView mTitleTextView;
    private final TuneinItemAdapter<CommonItemVo> mTuneinItemAdapter;

    public TuneinVerticalListViewHolder(@NonNull View itemView) {
        super(itemView);
        mTitleTextView = itemView.findViewById(R.id.title);
        RecyclerView recyclerView = itemView.findViewById(R.id.list);
        mTuneinItemAdapter = new TuneinItemAdapter<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mTuneinItemAdapter);
        mTuneinItemAdapter.setOnItemClickListener(new TuneinItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, position, data);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(TuneinItemVo tuneinItemVo, List<Object> payloads) {
        super.onBindViewHolder(tuneinItemVo, payloads);
        VerticalListItemVo verticalListItemVo = tuneinItemVo.castVerticalListItemVo();
        if (payloads.isEmpty()) {
            mTitleTextView.setVisibility(verticalListItemVo.isShowTitle() ? View.VISIBLE : View.GONE);
            mTitleTextView.setText(verticalListItemVo.getTitle());
            mTuneinItemAdapter.setList(verticalListItemVo.getCommonItemVoList());
        } else {
            Bundle bundle = ((Bundle) payloads.get(0)).getBundle("nextBundle" + tuneinItemVo.getId());
            if (bundle == null) {
                return;
            }
            ArrayList<Integer> updatePositions = bundle.getIntegerArrayList("updatePositions");
            if (updatePositions == null) {
                return;
            }
            for (int updatePosition : updatePositions) {
                mTuneinItemAdapter.notifyItemChanged(updatePosition, bundle);
            }
        }
    }
}
