/*
 * Shows RowVo items as rows inflated from the row layout, with a Glide-loaded cover and a title.
 * Each holder makes itself its item view's click listener and passes clicks to the adapter's item
 * click listener, together with the list and the layout position.
 */
package com.zalnorel.calmradio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.zalnorel.calmradio.R;
import com.zalnorel.calmradio.adapter.vo.RowVo;
import com.valbedex.androidx.adapter.AbstractAdapter;
import com.valbedex.androidx.adapter.AbstractViewHolder;

import java.util.List;

/**
 * The holder type is the concrete ItemVH, so onCreateViewHolder returns that class directly.
 */
public class RowAdapter extends AbstractAdapter<RowVo, RowAdapter.ItemVH> {
    @NonNull
    @Override
    public ItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.calmradio_item_row, parent, false);
        return new ItemVH(inflate);
    }

    class ItemVH extends AbstractViewHolder<RowVo> implements View.OnClickListener {
        private final ImageView mCoverIV;
        private final TextView mTitleTV;

        public ItemVH(@NonNull View itemView) {
            super(itemView);
            mCoverIV = itemView.findViewById(R.id.iv_cover);
            mTitleTV = itemView.findViewById(R.id.tv_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onBindViewHolder(RowVo item) {
            // The same drawable is used while loading and on failure, so a missing or broken cover
            // URL still shows the placeholder.
            Glide.with(mCoverIV).load(item.getCoverUrl()).placeholder(R.drawable.calm_placeholder2).error(R.drawable.calm_placeholder2).into(mCoverIV);
            mTitleTV.setText(item.getTitle());
        }

        /**
         * The payload bind changes nothing, so rows update only on a full rebind.
         */
        @Override
        public void onBindViewHolder(RowVo item, List<Object> payloads) {
        }

        @Override
        public void onClick(View v) {
            // Nothing happens on click until a listener is set. The layout position refers to the
            // current list order.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, mList, getLayoutPosition());
            }
        }
    }
}
