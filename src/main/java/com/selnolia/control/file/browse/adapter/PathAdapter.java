/*
 * Breadcrumb adapter that shows each entry of its list as a path segment, with ">" separator rows
 * between segments. A list of n entries gives 2n-1 rows, so the last row is always a segment. That
 * last segment gets the theme's main color and a separate background, while earlier segments and
 * separators use grey text.
 */
package com.selnolia.control.file.browse.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.filebean.bean.FileListItem;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.control.file.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PathAdapter extends BaseRecyclerAdapter<FileListItem, PathAdapter.PathViewHolder> {

    @NonNull
    @Override
    public PathViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PathViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_path, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PathViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Even positions are path segments, odd positions are ">" separators
        if(position % 2 == 0) {
            // Halving the row number finds the list entry; row 4 maps to entry 2.
            FileListItem fileItem = getItem(position / 2);
            holder.name.setText(fileItem.getItem().getName());
            // With three entries there are five rows, and row 4, entry 2, is the one highlighted.
            if (position == getItemCount() -1){
                holder.name.setBackgroundResource(R.drawable.st_path_item_play);
                holder.name.setTextColor(ThemeManager.getInstance().getColor(holder.itemView.getContext(), R.attr.play_main_color));
            }else {
                holder.name.setBackgroundResource(R.drawable.st_path_item);
                holder.name.setTextColor(Color.parseColor("#5C5C5C"));
            }
        }else {
            holder.name.setText(">");
            // Each branch sets both background and text color, because a holder recycled from a
            // segment to a separator, or the other way round, would otherwise keep its old style.
            // Color 0 is fully transparent.
            holder.name.setBackgroundColor(0);
            holder.name.setTextColor(Color.parseColor("#5C5C5C"));
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives max(0, -1) = 0 rows, instead of a negative count.
        return Math.max(0, getList().size() * 2 - 1);
    }

    class PathViewHolder extends RecyclerView.ViewHolder {

        private final TextView name;

        PathViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }
}
