package com.selnolia.control.phone.online.emby.adapter;

import com.zalnorel.mylibrary.bean.MenuInfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.online.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * The choices of an Emby item's menu (play, add to a playlist, favour, delete...): an icon and a label each.
 */
public class EmbyMusicMenuAdapter extends BaseRecyclerAdapter<MenuInfo, EmbyMusicMenuAdapter.ViewHolder> {

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emby_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MenuInfo item = getItem(position);
        holder.icon.setImageResource(item.getIcon());
        if (item.getNameStr() != null) {
            holder.text.setText(item.getNameStr());
        } else {
            holder.text.setText(item.getName());
        }
        holder.info.setVisibility(View.GONE);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView text;
        final TextView info;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            text = itemView.findViewById(R.id.text);
            info = itemView.findViewById(R.id.info);
        }
    }
}
