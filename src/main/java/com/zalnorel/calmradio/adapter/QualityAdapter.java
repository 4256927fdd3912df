/*
 * Lists stream quality options with a text and a check mark, and keeps one selected position.
 * setSelectPos stores the new index and notifies the old and new positions with a payload. Holders
 * then rebind through the payload path, which refreshes only the check mark's selected state.
 * Clicks go to the item click listener; the selection itself is written only by setSelectPos.
 */
package com.zalnorel.calmradio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnorel.calmradio.R;
import com.valbedex.androidx.adapter.AbstractAdapter;
import com.valbedex.androidx.adapter.AbstractViewHolder;
import com.selnolia.calmradioapi.bean.CalmRadioQuality;

import java.util.List;

public class QualityAdapter extends AbstractAdapter<CalmRadioQuality.DataDTO, AbstractViewHolder<CalmRadioQuality.DataDTO>> {
    /**
     * A value of -1 means nothing is selected. Any value outside 0 to itemCount minus 1 leaves
     * every check mark off.
     */
    private int mSelectPos = -1;

    @NonNull
    @Override
    public AbstractViewHolder<CalmRadioQuality.DataDTO> onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.calmradio_item_quality, parent, false);
        return new ItemVH(inflate);
    }

    class ItemVH extends AbstractViewHolder<CalmRadioQuality.DataDTO> implements View.OnClickListener {
        private final TextView mTextTV;
        private final ImageView mCheckerIV;

        public ItemVH(@NonNull View itemView) {
            super(itemView);
            mTextTV = itemView.findViewById(R.id.tv_text);
            mCheckerIV = itemView.findViewById(R.id.iv_checker);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onBindViewHolder(CalmRadioQuality.DataDTO item) {
            mTextTV.setText(item.getTitle());
            // Selection is matched by layout position, so the stored index must follow the current
            // list order.
            mCheckerIV.setSelected(mSelectPos == getLayoutPosition());
        }

        @Override
        public void onBindViewHolder(CalmRadioQuality.DataDTO item, List<Object> payloads) {
            // The payload rebind skips resetting the text and only moves the check mark.
            mCheckerIV.setSelected(mSelectPos == getLayoutPosition());
        }

        @Override
        public void onClick(View v) {
            // Selecting on click is left to the listener, which is expected to call setSelectPos.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, mList, getLayoutPosition());
            }
        }
    }

    /**
     * Changing from 0 to 2 notifies positions 0 and 2. Changing from -1 to 1 notifies only 1. A
     * position that is out of range is stored but not notified. Calling it again with the same
     * position notifies that one position twice. The payload 0 marks each notification as a
     * partial change.
     */
    public void setSelectPos(int pos) {
        int oldPos = mSelectPos;
        mSelectPos = pos;
        if (oldPos > -1 && oldPos < getItemCount()) {
            notifyItemChanged(oldPos, 0);
        }
        if (mSelectPos > -1 && mSelectPos < getItemCount()) {
            notifyItemChanged(mSelectPos, 0);
        }
    }
}
