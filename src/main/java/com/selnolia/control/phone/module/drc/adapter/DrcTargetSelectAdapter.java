/*
 * Lists TargetData entries by name, marks the entry whose file path equals the current file's
 * path, and shows a more button only on custom entries. Tapping that button hands the item and the
 * adapter's whole list to an OnMoreListener, which can be given in the constructor or replaced
 * later through setMoreListener. setCurrentFilel records the selection and redraws every row.
 */
package com.selnolia.control.phone.module.drc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.drc.bean.TargetData;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class DrcTargetSelectAdapter extends BaseRecyclerAdapter<TargetData, DrcTargetSelectAdapter.DrcTargetSelectViewHolder> {
    private Context context;
    private OnMoreListener moreListener;
    /**
     * Only its file path is used; it must be set before a row with a non-empty path is bound.
     */
    private TargetData currentFile;

    public DrcTargetSelectAdapter(Context context, OnMoreListener moreListener) {
        this.moreListener = moreListener;
        this.context = context;
    }

    @Override
    public DrcTargetSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DrcTargetSelectViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mic_select, parent, false));
    }

    @Override
    public void onBindViewHolder(DrcTargetSelectViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final TargetData item = getItem(position);
        holder.title.setText(item.getName());
        holder.more.setVisibility(item.isCustom() ? View.VISIBLE : View.GONE);
        // The listener field is read at click time, not bind time, so a listener set later reaches
        // rows already on screen; a null listener makes the click do nothing.
        holder.more.setOnClickListener(view -> {
            if (moreListener != null) {
                // Passes the full backing list along with the tapped item, not just the item.
                moreListener.more(item, getList());
            }
        });
        // An empty path never shows the mark, which also stops entries without a file from
        // matching a current file whose path is empty.
        if (item.getFilePath().isEmpty()) {
            holder.iv_select.setVisibility(View.GONE);
        } else {
            holder.iv_select.setVisibility(currentFile.getFilePath().equals(item.getFilePath()) ? View.VISIBLE : View.GONE);
        }

    }

    static class DrcTargetSelectViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView iv_select;
        private ImageView more;

        public DrcTargetSelectViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            iv_select = itemView.findViewById(R.id.iv_select);
            more = itemView.findViewById(R.id.more);
        }
    }


    /**
     * A TargetData whose path is null is ignored, keeping the previous selection and skipping the
     * redraw.
     */
    public void setCurrentFilel(TargetData name) {
        if (name.getFilePath() != null) {
            currentFile = name;
            notifyDataSetChanged();
        }
    }

    public void setMoreListener(OnMoreListener moreListener) {
        this.moreListener = moreListener;
    }

    public interface OnMoreListener {
        void more(TargetData obj, List<TargetData> list);
    }
}
