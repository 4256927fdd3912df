/*
 * Binds category rows, each showing a name, a flag icon and a station count, into a RecyclerView.
 * An adapter built with type 7 treats each name as a country code and appends the country's name
 * when the code is known. The flag is always looked up by the raw name. getPlayPosition returns
 * false for every row, so no row is reported as matching a playing item.
 */
package com.selnolia.control.phone.online.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.rb.RBTagBean;
import com.zalnorel.online.R;
import com.selnolia.control.phone.online.utils.CountryCode;
import com.selnolia.control.phone.online.utils.CountryFlagsLoader;

public class ItemAdapterCategory extends BaseOnlineMusicAdapter<RBTagBean.DataCategory, ItemAdapterCategory.CategoryListViewHolder> {

    /**
     * When true, getItemCount reports one more row than the list holds.
     */
    private boolean isHasHeader = false;
    private int type;

    public ItemAdapterCategory(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    public CategoryListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_category, parent, false));
    }

    public boolean isHasHeader() {
        return isHasHeader;
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        RBTagBean.DataCategory item = this.getItem(position);
        // The row position is stored on the view as its tag.
        holder.itemView.setTag(position);
        CountryCode countryCode = null;
        // Only type 7 tries a country lookup; if getByCode finds an entry the label reads "(name)
        // countryName", and otherwise it is the plain name.
        if (this.type == 7) {
            countryCode = CountryCode.getByCode(item.getName());
        }
        holder.textViewName.setText(countryCode == null ? item.getName() : ("(" + item.getName() + ") " + countryCode.getName()));
        // The flag is looked up by item name for every type. When none is found, the icon is
        // cleared.
        final Drawable flag = CountryFlagsLoader.getInstance().getFlag(holder.itemView.getContext(), item.getName());
        if (flag != null) {
            holder.iconView.setImageDrawable(flag);
        } else {
            holder.iconView.setImageDrawable(null);
        }
        // Converted to text because setText with an int would be read as a string resource id.
        holder.textViewCount.setText(String.valueOf(item.getStationcount()));
    }

    @Override
    public int getItemCount() {
        if (isHasHeader) {
            return super.getItemCount() + 1;
        } else {
            return super.getItemCount();
        }
    }

    @Override
    protected boolean getPlayPosition(int i, long id) {
        return false;
    }

    /**
     * Looks up the three views once per inflated row so binding only sets their content.
     */
    class CategoryListViewHolder extends RecyclerView.ViewHolder {
        TextView textViewName;
        TextView textViewCount;
        ImageView iconView;

        private CategoryListViewHolder(View itemView) {
            super(itemView);
            textViewName = itemView.findViewById(R.id.textViewTop);
            textViewCount = itemView.findViewById(R.id.textViewBottom);
            iconView = itemView.findViewById(R.id.iconCategoryViewIcon);

        }

    }
}
