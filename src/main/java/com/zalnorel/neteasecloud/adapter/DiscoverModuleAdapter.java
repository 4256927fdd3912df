/*
 * Draws the shortcut modules of the discover grid, one cell per module showing its title and an
 * icon that ThemeManager resolves from the module type.
 */
package com.zalnorel.neteasecloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.neteaseapi.bean.DiscoverModuleBean;
import com.zalnorel.neteasecloud.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * The item type numbers 0 to 4 are shared with DiscoverEntriesAdapter, which builds the list and
 * handles taps; this adapter only draws the cells.
 */
public class DiscoverModuleAdapter extends BaseRecyclerAdapter<DiscoverModuleBean, DiscoverModuleAdapter.DiscoverEntriesViewHolder> {

    private Context context;

    public DiscoverModuleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public DiscoverEntriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All cells use one layout, whatever their type.
        return new DiscoverEntriesViewHolder(LayoutInflater.from(context).inflate(R.layout.netease_item_discover_module, parent, false));
    }

    @Override
    public void onBindViewHolder(DiscoverEntriesViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        DiscoverModuleBean item = getItem(position);
        holder.title.setText(item.getTitle());

        // Icons come from theme attributes through ThemeManager, so they follow the current theme.
        // A type outside 0 to 4 leaves the icon view as it was.
        switch (item.getType()) {
            case 0:
                //私人FM
                ThemeManager.getInstance().setImageResource(holder.icon, R.attr.wyyphone_find_fm);
                break;
            case 1:
                //场景电台
                ThemeManager.getInstance().setImageResource(holder.icon, R.attr.wyyphone_find_radio);
                break;
            case 2:
                //热门歌手
                ThemeManager.getInstance().setImageResource(holder.icon, R.attr.wyyphone_find_artist);
                break;
            case 3:
                //有声书
                ThemeManager.getInstance().setImageResource(holder.icon, R.attr.wyyphone_find_book);
                break;
            case 4:
                //hires专区
                ThemeManager.getInstance().setImageResource(holder.icon, R.attr.wyyphone_find_hires);
                break;
        }
    }

    /**
     * Holds the title and icon views of one module cell.
     */
    static class DiscoverEntriesViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private ImageView icon;

        public DiscoverEntriesViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            icon = itemView.findViewById(R.id.icon);
        }
    }

}
