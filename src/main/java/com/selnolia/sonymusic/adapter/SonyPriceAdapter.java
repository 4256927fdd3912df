package com.selnolia.sonymusic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.sonymusic.R;
import com.selnolia.sonymusic.base.SonyBaseRecyclerAdapter;
import com.selnolia.sonymusiclibrary.bean.SonyProductPage;

/**
 * A membership grade's products with their prices; the selected one is marked.
 */
public class SonyPriceAdapter extends SonyBaseRecyclerAdapter<SonyProductPage.Androidproduct, SonyPriceAdapter.ViewHolder> {
    private final Context mContext;
    private int selectPos = 0;

    public SonyPriceAdapter(Context context) {
        mContext = context;
    }

    public void setSelectPos(int pos) {
        int oldPos = selectPos;
        selectPos = pos;
        if (oldPos > -1 && oldPos < getItemCount()) {
            notifyItemChanged(oldPos);
        }
        if (selectPos > -1 && selectPos < getItemCount()) {
            notifyItemChanged(selectPos);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sony_price, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SonyProductPage.Androidproduct item = getItem(position);
        if (item == null) {
            return;
        }
        holder.name.setText(item.getName());
        holder.price.setText(mContext.getString(R.string.product_price, item.getDiscountPrice()));
        holder.itemView.setSelected(position == selectPos);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView price;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            price = itemView.findViewById(R.id.tv_price);
        }
    }
}
