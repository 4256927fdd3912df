/*
 * Shows filter beans as a single-choice list of sort options and marks the row whose id matches
 * the string given to setCurrent. setCurrent stores that id and rebinds every row, so one call
 * moves the mark. Until it is called, current is null and no row matches.
 */
package com.selnolia.control.phone.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.OnlineFilterBean;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.control.phone.online.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * Single-choice list of sort options. The row whose id equals current gets the chosen-row color
 * (play_source_main_color: the main color, a darker blue in Light) and a visible check mark.
 */
public class OnlineSortAdapter extends BaseRecyclerAdapter<OnlineFilterBean,OnlineSortAdapter.OnlineSortViewHolder> {
    /**
     * Id of the chosen option. Each row calls equals on its own id, so a null here matches
     * nothing, but every row id must be non-null.
     */
    private String current;

    @Override
    public OnlineSortAdapter.OnlineSortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_sort,parent,false);
        return new OnlineSortViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OnlineSortViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        String title=getItem(position).getTitle();
        String id=getItem(position).getId();
        holder.title.setText(title);
        Context context=holder.title.getContext();
        // The same id test picks both the text color and the check mark's visibility, so the two
        // always agree for a row.
        holder.title.setTextColor(ThemeManager.getInstance().getColor(context,id.equals(current)?R.attr.play_source_main_color:R.attr.play_item_title_color));
        // INVISIBLE rather than GONE keeps the check mark's space, so titles line up whether a row
        // is chosen or not.
        holder.select.setVisibility(id.equals(current)? View.VISIBLE:View.INVISIBLE);
    }

    class OnlineSortViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private ImageView select;
         OnlineSortViewHolder(View itemView) {
            super(itemView);
            title=itemView.findViewById(R.id.title);
            select=itemView.findViewById(R.id.select);
        }
    }

    public void setCurrent(String current) {
        this.current = current;
        // All rows are rebound because the position of the previously chosen row is not kept.
        notifyDataSetChanged();
    }
}
