/*
 * Shows a list of SettingItem names in a RecyclerView with a check mark on the one row whose index
 * equals mPosition.
 */
package com.selnolia.control.phone.client.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.client.bean.SettingItem;
import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import java.util.List;

public class AppSettingItemAdapter extends BaseRecyclerAdapter<SettingItem, AppSettingItemAdapter.SettingItemViewHolder> {
    private int mPosition;

    public AppSettingItemAdapter(List<SettingItem> listBeans,int position) {
        super(listBeans);
        mPosition = position;
    }
    /**
     * Only stores the index and does not notify, so the caller must refresh the adapter for the
     * check mark to move.
     */
    public void setPosition(int position){
        mPosition = position;
    }

    @NonNull
    @Override
    public SettingItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SettingItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_setting_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SettingItemViewHolder holder, int position) {
        super.onBindViewHolder(holder,position);
        holder.name.setText(getItem(position).getName());
        // Rows that are not selected use GONE, so the check mark takes no space there.
        holder.iv_check.setVisibility(mPosition == position?View.VISIBLE:View.GONE);
    }

    class SettingItemViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView iv_check;

        SettingItemViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            iv_check = itemView.findViewById(R.id.iv_check);
        }
    }
}
