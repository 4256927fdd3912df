/*
 * Shows a list of strings, coloring the row whose position equals selectSort as selected and every
 * other row as a normal item. The context used for theme lookups comes either from the constructor
 * or, failing that, from the first parent passed to onCreateViewHolder.
 */
package com.selnolia.control.file.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.control.file.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class SimpleAdapter extends BaseRecyclerAdapter<String, SimpleAdapter.SimpleViewHolder> {

    /**
     * -1 matches no position, since positions start at 0, so no row is highlighted until
     * setSelectSort is called.
     */
    private int selectSort = -1;
    private Context mContext;

    public SimpleAdapter() {
    }

    public SimpleAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The no-argument constructor leaves mContext null; it is filled here before any bind
        // reads it.
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_item, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.text.setText(getItem(position));
        // mContext is read here; without the Context constructor it is the parent's context. A
        // light theme takes colors from theme attributes; otherwise fixed color resources are used.
        if (ThemeManager.getInstance().isLightTheme(mContext)) {
            holder.text.setTextColor(ThemeManager.getInstance().getColor(mContext, selectSort == position ? R.attr.play_main_color : R.attr.play_item_title_color));
        } else {
            holder.text.setTextColor(selectSort == position ? mContext.getResources().getColor(com.zalnorel.mylibrary.R.color.main_color) : mContext.getResources().getColor(R.color.light_white));
        }
    }

    /**
     * Stores the index only, without notifying the adapter, so callers must refresh the affected
     * rows before the new highlight appears.
     */
    public void setSelectSort(int selectSort) {
        this.selectSort = selectSort;
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    class SimpleViewHolder extends RecyclerView.ViewHolder {

        private TextView text;

        private SimpleViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
        }
    }
}
