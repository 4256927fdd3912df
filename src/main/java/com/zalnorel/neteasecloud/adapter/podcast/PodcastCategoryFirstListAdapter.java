/*
 * Shows podcast category tags as a single-choice list. The row at the selected position shows its
 * marker view and a bold title in the theme's title colour. Every other row hides the marker and
 * uses the subtitle colour in normal weight. Selection is one stored position, read back by
 * getSelectPosition, and each bind compares the row position with it.
 */
package com.zalnorel.neteasecloud.adapter.podcast;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.neteaseapi.bean.PodcastCategoryTag;
import com.zalnorel.neteasecloud.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PodcastCategoryFirstListAdapter extends BaseRecyclerAdapter<PodcastCategoryTag, PodcastCategoryFirstListAdapter.PodcastCategoryFirstListViewHolder> {

    /**
     * Starts at 0, so the first row is shown as selected before setSelectPosition is ever called.
     */
    private int selectPosition = 0;
    private Context context;

    public PodcastCategoryFirstListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the new position and redraws every row, so the previously selected row loses its
     * highlight in the same pass; the position is not range-checked.
     */
    public void setSelectPosition(int position) {
        this.selectPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    public PodcastCategoryFirstListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PodcastCategoryFirstListViewHolder(LayoutInflater.from(context).inflate(R.layout.netease_item_podcast_category_first_list, parent, false));
    }

    @Override
    public void onBindViewHolder(PodcastCategoryFirstListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PodcastCategoryTag category = getItem(position);
        holder.title.setText(category.getName());
        // Marker visibility and the title style below follow the same comparison, so they always
        // change together.
        holder.select.setVisibility(selectPosition == position ? View.VISIBLE : View.GONE);
        if (selectPosition == position) {
            holder.title.setTextColor(ThemeManager.getInstance().getColor(context,R.attr.play_item_title_color));
            holder.title.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.title.setTextColor(ThemeManager.getInstance().getColor(context,R.attr.play_item_subtitle_color));
            holder.title.setTypeface(Typeface.DEFAULT);
        }
    }


    static class PodcastCategoryFirstListViewHolder extends RecyclerView.ViewHolder {
        
        private TextView title;
        private View select;
        
        public PodcastCategoryFirstListViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            select = itemView.findViewById(R.id.select);
        }
    }
    
}
