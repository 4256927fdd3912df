/*
 * Lists sort options by name and marks at most one of them, the row at selectPosition, with a
 * visible check image. setSelectPosition moves the mark by rebinding the previous row and the new
 * row with payload 1. The payload-aware bind turns that into a check visibility update only. Focus
 * changes recolour the title.
 */
package com.selnolia.streamer.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.bean.SortBean;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class SortListAdapter extends BaseRecyclerAdapter<SortBean, SortListAdapter.SortViewHolder> {
    private Context context;
    /**
     * -1 means no row is marked, and it also tells setSelectPosition that there is no previous row
     * to notify.
     */
    private int selectPosition = -1;

    public SortListAdapter(Context context) {
        this.context = context;
    }

    public void setSelectPosition(int position){
        // The old row is rebound first so its check is cleared. Choosing the same position again
        // notifies that row twice and leaves it marked.
        if (selectPosition != -1){
            notifyItemChanged(selectPosition,1);
        }
        selectPosition = position;
        notifyItemChanged(position,1);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @NonNull
    @Override
    public SortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SortViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sort_list,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull SortViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SortBean bean = getItem(position);
        holder.title.setText(bean.getName());
        holder.checked.setVisibility(selectPosition == position ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onBindViewHolder(@NonNull SortViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()){
            onBindViewHolder(holder,position);
        }else {
            for (Object object: payloads){
                // Payloads are cast to int, so anything other than an Integer fails here, and
                // values other than 1 change nothing. Unlike the full bind, this path does not
                // call the base class.
                int msg = (int) object;
                if (msg == 1){
                    holder.checked.setVisibility(selectPosition == position ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }
    }

    @Override
    protected void onItemFocusChange(View itemView, SortViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(itemView, holder, hasFocus);
        // The title is set selected on every focus change, gained or lost, while its colour goes
        // white on focus and white80 otherwise.
        holder.title.setSelected(true);
        holder.title.setTextColor(context.getResources().getColor(hasFocus ? R.color.white : R.color.white80));
    }


    static class SortViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView checked;

        public SortViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            checked = view.findViewById(R.id.select);
        }
    }
}
