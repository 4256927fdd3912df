/*
 * Lists top-level categories from CategoryExtend wrappers, marking one selected row with a visible
 * marker and the theme's selected text color while all other rows get the normal color.
 */
package com.zalnorel.qqmusic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.bean.CategoryExtend;
import com.tencent.qqmusic.openapisdk.model.Category;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class QQCategoryFirstListAdapter extends BaseRecyclerAdapter<CategoryExtend, QQCategoryFirstListAdapter.LongAudioCategoryFirstListViewHolder> {

    /**
     * -1, the initial value, leaves every row unselected; getSelectPosition returns the stored
     * value unchanged.
     */
    private int selectPosition = -1;

    /**
     * Rebinds the whole list on every call, even for the same position, because the previously
     * selected row is not tracked.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    private Context context;


    /**
     * This Context, not the parent's, is used both to inflate rows and to resolve theme colors.
     */
    public QQCategoryFirstListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public LongAudioCategoryFirstListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LongAudioCategoryFirstListViewHolder(LayoutInflater.from(context).inflate(R.layout.qqmusic_item_longaudio_category_first_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LongAudioCategoryFirstListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Category item = getItem(position).getCategory();
        holder.title.setText(item.getName());
        // Marker visibility and text color are both set on every bind, so a recycled row never
        // keeps the look of its previous position.
        holder.select.setVisibility(selectPosition == position ? View.VISIBLE : View.GONE);
        if (position == selectPosition) {
            holder.title.setTextColor(ThemeManager.getInstance().getColor(context, R.attr.qq_tab_select_text_color));
        } else {
            holder.title.setTextColor(ThemeManager.getInstance().getColor(context, R.attr.qq_tab_normal_text_color));
        }
    }

    static class LongAudioCategoryFirstListViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private View select;

        public LongAudioCategoryFirstListViewHolder(@NonNull View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.title);
            this.select = itemView.findViewById(R.id.select);

        }
    }
}
