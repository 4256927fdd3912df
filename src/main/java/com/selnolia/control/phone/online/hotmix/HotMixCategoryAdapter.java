/*
 * Grid adapter for category items. It tracks one selected category and colors each cell from a
 * fixed cycle of eight backgrounds. setSelectCategory keeps selectCategory and selectPosition in
 * step and rebinds only the rows whose selection changed.
 */
package com.selnolia.control.phone.online.hotmix;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.hotmix.bean.HotMixCategory;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class HotMixCategoryAdapter extends BaseRecyclerAdapter<HotMixCategory, HotMixCategoryAdapter.HotMixCategoryViewHolder> {

    /**
     * Starts as "-1" with selectPosition 0, so the first setSelectCategory call with any other
     * value rebinds row 0 as the old selection.
     */
    private String selectCategory = "-1";

    private int selectPosition = 0;

    /**
     * Does nothing when the category is unchanged. Otherwise it rebinds the old row, looks up the
     * new index and rebinds that row: moving from index 2 to a category at index 5 notifies 2 and
     * then 5. Exceptions are logged, not thrown.
     */
    public void setSelectCategory(String selectCategory) {
        try {
            if (!TextUtils.equals(this.selectCategory, selectCategory)) {
                this.selectCategory = selectCategory;
                notifyItemChanged(this.selectPosition);
                this.selectPosition = getSelectPosition(selectCategory);
                notifyItemChanged(selectPosition);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Linear scan that returns the first row whose category equals the argument, or -1 when none
     * does or the list is empty.
     */
    public int getSelectPosition(String category) {
        for (int i = 0; i < getItemCount(); i++) {
            if (TextUtils.equals(category, getItem(i).getCategory())) {
                return i;
            }
        }
        return -1;
    }


    @Override
    public HotMixCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hotmix_category_item, parent, false);
        return new HotMixCategoryViewHolder(view);
    }

    private int[] bgs = {
            R.drawable.genres_bg_1,
            R.drawable.genres_bg_2,
            R.drawable.genres_bg_3,
            R.drawable.genres_bg_4,
            R.drawable.genres_bg_5,
            R.drawable.genres_bg_6,
            R.drawable.genres_bg_7,
            R.drawable.genres_bg_8
    };

    @Override
    public void onBindViewHolder(HotMixCategoryViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        HotMixCategory item = getItem(position);
        holder.title.setText(item.getName());
        holder.sub_title.setText(item.getName());
        // Backgrounds repeat every bgs.length (8) rows: position 10 gives index 2, which is
        // genres_bg_3. The index is also stored as the row view's tag.
        int index = position % bgs.length;
        holder.itemView.setTag(index);
        holder.itemView.setBackgroundResource(bgs[index]);
    }

    public static class HotMixCategoryViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private RoundedImageView bg;
        private TextView sub_title;

        private HotMixCategoryViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            bg = itemView.findViewById(R.id.bg);
            sub_title = itemView.findViewById(R.id.sub_title);
        }
    }
}
