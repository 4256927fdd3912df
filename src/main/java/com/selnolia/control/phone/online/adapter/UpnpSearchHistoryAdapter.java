/*
 * Shows saved search strings as rows of the netease_item_search_history layout, setting each row's
 * title from the list item. When OrientationUtil.getOrientation() returns true, each bind also
 * swaps in an alternate rounded background and text color.
 */
package com.selnolia.control.phone.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.online.R;
import com.selnolia.kkbox.base.BaseRecyclerAdapter;

public class UpnpSearchHistoryAdapter extends BaseRecyclerAdapter<String, UpnpSearchHistoryAdapter.SearchHistoryViewHolder> {
    /**
     * Kept for inflating rows and resolving colors in bind.
     */
    private Context context;

    public UpnpSearchHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public SearchHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's.
        return new SearchHistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.netease_item_search_history, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchHistoryViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        String item = getItem(position);
        holder.title.setText(item);
        // The restyle happens on each bind while this returns true; when it is false, the row
        // keeps whatever background and color it already has.
        if(OrientationUtil.getOrientation()){
            holder.itemView.setBackgroundResource(R.drawable.shape_search_tag_bg_radius_play);
            holder.title.setTextColor(ContextCompat.getColor(context,R.color.black60));
        }
    }

    /**
     * Static holder that finds the title view once per inflated row.
     */
    static class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
        private TextView title;

        public SearchHistoryViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }
}
