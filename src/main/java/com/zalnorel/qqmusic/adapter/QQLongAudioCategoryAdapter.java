/*
 * Shows long-audio categories in a grid with an icon and a name. Each CategoryExtend pairs a
 * Category with an icon resource id, and ThemeManager applies that icon to the item. Rows are
 * inflated with the context given to the constructor rather than with the parent's context.
 */
package com.zalnorel.qqmusic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.bean.CategoryExtend;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class QQLongAudioCategoryAdapter extends BaseRecyclerAdapter<CategoryExtend, QQLongAudioCategoryAdapter.QQLongAudioCategoryViewHolder> {

    private Context context;

    public QQLongAudioCategoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public QQLongAudioCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the stored context means that context's theme styles the rows.
        return new QQLongAudioCategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.qqmusic_item_longaudio_grid_category, parent, false));
    }

    @Override
    public void onBindViewHolder(QQLongAudioCategoryViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CategoryExtend item = getItem(position);
        // The title comes from the wrapped Category, so getCategory must not return null for any
        // item in the list.
        ThemeManager.getInstance().setImageResource(holder.icon,item.getCategoryIconId());
        holder.title.setText(item.getCategory().getName());
    }

    static class QQLongAudioCategoryViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private ImageView icon;

        public QQLongAudioCategoryViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            icon = itemView.findViewById(R.id.icon);
        }
    }
}
