package com.zalnorel.tunein.adapter.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.tunein.R;
import com.zalnorel.tunein.adapter.TuneinItemAdapter;
import com.zalnorel.tunein.bean.LinkItemVo;
import com.zalnorel.tunein.bean.LinkListItemVo;
import com.zalnorel.tunein.bean.TuneinItemVo;

/**
 * Row with a title over a nested list of links (the "Languages" container); a tap hands on the
 * link's child item.
 */
public class TuneinLinkListViewHolder extends TuneinBaseViewHolder {
    private final TextView mTitleTextView;
    private final TuneinItemAdapter<LinkItemVo> mTuneinItemAdapter;

    public TuneinLinkListViewHolder(@NonNull View itemView) {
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
    public void onBindViewHolder(TuneinItemVo tuneinItemVo) {
        super.onBindViewHolder(tuneinItemVo);
        LinkListItemVo linkListItemVo = tuneinItemVo.castLinkListItemVo();
        mTitleTextView.setVisibility(linkListItemVo.isShowTitle() ? View.VISIBLE : View.GONE);
        mTitleTextView.setText(linkListItemVo.getTitle());
        mTuneinItemAdapter.setList(linkListItemVo.getLinkItemVos());
    }
}
