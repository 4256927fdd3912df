package com.selnolia.lautfm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.lautfm.R;
import com.selnolia.lautfm.bean.StationMenuInfo;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * The entries of the station menu dialog: the title, and a line under it where the entry has one.
 */
public class StationMenuAdapter extends BaseRecyclerAdapter<StationMenuInfo, StationMenuAdapter.MenuViewHolder> {

    private final Context mContext;

    public StationMenuAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_station_bottom_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        StationMenuInfo info = getItem(position);
        holder.title.setText(info.getTitle());
        holder.line.setVisibility(info.isHasLine() ? View.VISIBLE : View.GONE);
    }

    static class MenuViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        View line;

        MenuViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            line = itemView.findViewById(R.id.line);
        }
    }
}
