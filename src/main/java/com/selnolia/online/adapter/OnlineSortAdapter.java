/*
 * Shows sort options with a single selected row, held as selectPos. selectPos starts at 0, so the
 * first row shows as selected until setCurrent picks another. setCurrent maps an id to an index
 * through findIndexById and refreshes only the old and new rows. Bind sets the title color and the
 * select marker, and a focus listener keeps the selected row's title white when focus leaves it.
 */
package com.selnolia.online.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.OnlineFilterBean;
import com.zalnorel.online.R;
import com.selnolia.util.AnimationUtil;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class OnlineSortAdapter extends BaseRecyclerAdapter<OnlineFilterBean, OnlineSortAdapter.OnlineSortViewHolder> {

    private int selectPos = 0;
    private String current;

    @Override
    public OnlineSortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.es_item_online_sort, parent, false);
        return new OnlineSortViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OnlineSortViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        String title = getItem(position).getTitle();
        String id = getItem(position).getId();
        holder.title.setText(title);
        final Context context = holder.title.getContext();
        // A selected row has a white title and a visible marker. Other rows use the white80 color,
        // and their marker is GONE, so it takes no space.
        holder.title.setTextColor(selectPos == position ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.white80));
        holder.select.setVisibility(selectPos == position ? View.VISIBLE : View.GONE);

        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // A focused row scales to 1.02, and the title is white while focused or selected.
                AnimationUtil.showItemViewAnimation(v, hasFocus ? 1.02f : 1.0f, 1, hasFocus);
                // The position is read when focus changes, not captured at bind, so the check
                // follows the holder if its row has moved since it was bound.
                holder.title.setTextColor(hasFocus || holder.getAdapterPosition() == selectPos ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.white80));
            }
        });
    }

    public void setCurrent(String current) {
        this.current = current;
        int idx = findIndexById(current);
        // An id at the current index returns without any refresh. An unknown id gives -1, which
        // leaves no row selected. For example, with selectPos 2 and the id at index 5, rows 2 and
        // 5 are rebound.
        if (idx == selectPos) return;
        int last = this.selectPos;
        this.selectPos = findIndexById(current);
        // The range checks skip -1 and any index past the end, so only real rows are notified.
        if (last > -1 && last < getItemCount()) {
            notifyItemChanged(last);
        }
        if (this.selectPos > -1 && this.selectPos < getItemCount()) {
            notifyItemChanged(selectPos);
        }
    }

    /**
     * This is a linear scan that returns the first match. TextUtils.equals treats two nulls as
     * equal, so a null id matches the first item whose id is null. It returns -1 when nothing
     * matches.
     */
    public int findIndexById(String id) {
        for (int i = 0; i < getItemCount(); i++) {
            if (TextUtils.equals(getItem(i).getId(), id)) {
                return i;
            }
        }
        return -1;
    }

    class OnlineSortViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView select;

        OnlineSortViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            select = itemView.findViewById(R.id.select);

        }
    }
}
