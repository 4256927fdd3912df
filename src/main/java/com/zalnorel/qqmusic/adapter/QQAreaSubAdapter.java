/*
 * Shows AreaInfo names as a single-selection list, marking the row at selectPos through its
 * TextView's selected state. Selection can be set by position or by area id, and only rows whose
 * state changes are rebound.
 */
package com.zalnorel.qqmusic.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.qqmusic.R;
import com.tencent.qqmusic.openapisdk.model.AreaInfo;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class QQAreaSubAdapter extends BaseRecyclerAdapter<AreaInfo, QQAreaSubAdapter.QQSingerFilterViewHolder> {
    /**
     * -1 means no row is selected.
     */
    private int selectPos = -1;

    /**
     * Example: moving from 2 to 5 rebinds rows 2 and 5; moving from -1 to 5 rebinds only row 5,
     * and passing the current position does nothing.
     */
    public void setSelectPos(int selectPos) {
        if (selectPos != this.selectPos) {
            int pos = this.selectPos;
            this.selectPos = selectPos;
            if (pos != -1) {
                notifyItemChanged(pos);
            }
            if (this.selectPos != -1) {
                notifyItemChanged(this.selectPos);
            }
        }
    }

    /**
     * Scans in order and selects the first row with a matching id; when no row matches, the
     * selection stays as it was.
     */
    public void setSelectId(int id) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).getId() == id) {
                setSelectPos(i);
                break;
            }
        }
    }

    @NonNull
    @Override
    public QQAreaSubAdapter.QQSingerFilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QQAreaSubAdapter.QQSingerFilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.qqmusic_item_category_sub, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull QQAreaSubAdapter.QQSingerFilterViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        AreaInfo item = getItem(position);
        holder.title.setText(item.getName());
        holder.title.setSelected(position == selectPos);
    }

    public static class QQSingerFilterViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        public QQSingerFilterViewHolder(@NonNull View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.title);
        }
    }
}
