/*
 * Adapter for the hot-mix genre grid: it binds each HotMixCategory's name to both text views,
 * gives each row one of eight background drawables in rotation, and scales a row up while it has
 * focus. It also tracks one selected category by its category string together with the row it sits
 * in, so a change of selection rebinds only the old and the new row.
 */
package com.selnolia.online.hotmix;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.online.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.online.hotmix.bean.HotMixCategory;
import com.selnolia.util.AnimationUtil;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class HotMixCategoryAdapter extends BaseRecyclerAdapter<HotMixCategory, HotMixCategoryAdapter.HotMixCategoryViewHolder> {
    /**
     * Category string of the current selection; starts as the string "-1" and is kept paired with
     * selectPosition.
     */
    private String selectCategory = "-1";
    /**
     * Row holding selectCategory, or -1 when getSelectPosition found no match.
     */
    private int selectPosition = 0;

    private int[] bgs = new int[]{
            R.drawable.genres_bg_1,
            R.drawable.genres_bg_2,
            R.drawable.genres_bg_3,
            R.drawable.genres_bg_4,
            R.drawable.genres_bg_5,
            R.drawable.genres_bg_6,
            R.drawable.genres_bg_7,
            R.drawable.genres_bg_8,
    };


    /**
     * Does nothing when the category is unchanged. Otherwise the old row is notified before
     * selectPosition is overwritten, then the new row is looked up and notified; any exception is
     * printed and swallowed.
     */
    public void setSelectCategory(String selectCategory) {
        try {
            if (!TextUtils.equals(this.selectCategory, selectCategory)) {
                this.selectCategory = selectCategory;
                notifyItemChanged(selectPosition);
                selectPosition = getSelectPosition(selectCategory);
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
     * Linear scan returning the first index whose category equals the argument, or -1;
     * TextUtils.equals treats two nulls as equal.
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

    @Override
    public void onBindViewHolder(HotMixCategoryViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        HotMixCategory data = getItem(position);
        holder.title.setText(data.getName());
        holder.sub_title.setText(data.getName());
        // Backgrounds cycle through the fixed set
        int position1 = position % bgs.length;
        // For example position 10 gives 10 % 8 = 2, the third drawable; that index is also stored
        // as the item view's tag.
        holder.itemView.setTag(position1);
        holder.bg.setImageResource(bgs[position1]);

        // Set again on every bind because views are recycled; it passes 1.1 as the target scale
        // while focused and 1.0 when focus is lost.
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                AnimationUtil.showItemViewAnimation(holder.itemView, 1.0f, hasFocus ? 1.1f : 1.0f, hasFocus);
            }
        });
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
