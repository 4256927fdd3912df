/*
 * Shows second-level podcast category tags as chips, each drawn on a background layout. The
 * background drawable depends on whether the chip is selected and on the value of
 * OrientationUtil.getOrientation(). The adapter keeps one selected position, starting at -1 so no
 * chip is highlighted until setSelectPosition is called, and each bind compares the row position
 * with it.
 */
package com.zalnorel.neteasecloud.adapter.podcast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.neteaseapi.bean.PodcastCategoryTag;
import com.zalnorel.neteasecloud.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PodcastCategorySecondAdapter extends BaseRecyclerAdapter<PodcastCategoryTag, PodcastCategorySecondAdapter.PodcastCategorySecondViewHolder> {

    /**
     * -1 means no selection; it never matches a row position, because those start at 0.
     */
    private int selectPosition = -1;
    private Context context;

    public PodcastCategorySecondAdapter(Context context) {
        this.context = context;
    }

    /**
     * Redraws all rows, so the old chip reverts and the new one is highlighted in one pass;
     * passing -1 clears the highlight.
     */
    public void setSelectPosition(int position) {
        this.selectPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    public PodcastCategorySecondViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PodcastCategorySecondViewHolder(LayoutInflater.from(context).inflate(R.layout.netease_item_podcast_category_second, parent, false));
    }

    @Override
    public void onBindViewHolder(PodcastCategorySecondViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PodcastCategoryTag category = getItem(position);
        holder.title.setText(category.getName());
        // Four drawables cover the cases: selected or not, crossed with getOrientation() returning
        // true (plain drawable) or false (the _land variant). The selected chip also takes the
        // theme's tag colour for its text, while the others use the item title colour.
        if (position == selectPosition) {
            if (OrientationUtil.getOrientation()) {
                holder.bgLayout.setBackgroundResource(R.drawable.netease_tag_select_bg);
            } else {
                holder.bgLayout.setBackgroundResource(R.drawable.netease_tag_select_bg_land);
            }
            
            holder.title.setTextColor(ThemeManager.getInstance().getColor(context,R.attr.tag_color));
        } else {
            if (OrientationUtil.getOrientation()) {
                holder.bgLayout.setBackgroundResource(R.drawable.netease_tag_bg);
            } else {
                holder.bgLayout.setBackgroundResource(R.drawable.netease_tag_bg_land);
            }
            
            holder.title.setTextColor(ThemeManager.getInstance().getColor(context,R.attr.play_item_title_color));
        }
    }
    
    static class PodcastCategorySecondViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private View bgLayout;
        
        public PodcastCategorySecondViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            bgLayout = itemView.findViewById(R.id.bgLayout);
        }
    }
    
}
