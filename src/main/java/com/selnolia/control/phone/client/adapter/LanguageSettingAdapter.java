/*
 * Shows LanguageInfo titles in a RecyclerView with a check mark on the row at selectPosition. The
 * default of -1 leaves every row unchecked until setSelectPosition is called.
 */
package com.selnolia.control.phone.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.client.bean.LanguageInfo;

public class LanguageSettingAdapter extends BaseRecyclerAdapter<LanguageInfo, LanguageSettingAdapter.LanguageListViewHolder> {

    /**
     * Used only to inflate rows, instead of the parent's context.
     */
    private Context context;
    private int selectPosition = -1;

    public LanguageSettingAdapter(Context context) {
        this.context = context;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Redraws every row, because the previously checked index is not kept anywhere.
        notifyDataSetChanged();
    }

    @Override
    public LanguageListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LanguageListViewHolder(LayoutInflater.from(context).inflate(R.layout.play_item_theme_select_list,
                parent, false));
    }

    @Override
    public void onBindViewHolder(LanguageListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        LanguageInfo dataBean = getItem(position);
        holder.title.setText(dataBean.getTitle());
        holder.ivChecked.setSelected(selectPosition == position);
        // Sets both the selected state and the visibility of the check. Unchecked rows use
        // INVISIBLE, so the title's layout stays the same on every row.
        holder.ivChecked.setVisibility(selectPosition == position ? View.VISIBLE : View.INVISIBLE);
    }

    static class LanguageListViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private ImageView ivChecked;

        public LanguageListViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            ivChecked = itemView.findViewById(R.id.img_right);
        }
    }
}
