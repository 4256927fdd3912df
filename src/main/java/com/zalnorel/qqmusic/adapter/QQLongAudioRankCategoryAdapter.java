/*
 * Shows each CategoryExtend as an icon and a name inside a nested horizontal list of a long-audio
 * home section. The icon comes from the item's icon id through ThemeManager, and the name comes
 * from the item's category.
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

/**
 * @Describe 有声主页子分类adapter 1
 */
public class QQLongAudioRankCategoryAdapter extends BaseRecyclerAdapter<CategoryExtend, QQLongAudioRankCategoryAdapter.QQLongAudioRankCategoryViewHolder> {
    private Context context;

    /**
     * The Context is kept only to inflate item rows.
     */
    public QQLongAudioRankCategoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public QQLongAudioRankCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QQLongAudioRankCategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.qqmusic_item_longaudio_grid_rank_category, parent, false));
    }

    @Override
    public void onBindViewHolder(QQLongAudioRankCategoryViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        final CategoryExtend data = getItem(position);
        ThemeManager.getInstance().setImageResource(holder.icon, data.getCategoryIconId());
        // The name is read from getCategory() without a check, so each CategoryExtend must carry a
        // non-null category or binding throws.
        holder.title.setText(data.getCategory().getName());
    }

    static class QQLongAudioRankCategoryViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private ImageView icon;
        private TextView title;

        public QQLongAudioRankCategoryViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
        }
    }


}
