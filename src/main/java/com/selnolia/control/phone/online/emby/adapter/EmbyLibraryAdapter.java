package com.selnolia.control.phone.online.emby.adapter;

import com.selnolia.control.phone.online.emby.bean.EmbyLibraryBean;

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
 * The server's libraries on the settings screen: name and kind.
 */
public class EmbyLibraryAdapter extends BaseRecyclerAdapter<EmbyLibraryBean.Data, EmbyLibraryAdapter.ViewHolder> {

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emby_library, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        EmbyLibraryBean.Data item = getItem(position);
        holder.icon.setImageResource(R.drawable.emby_library_icon_net);
        holder.text.setText(item.getName());
        holder.info.setText(item.getCollectionType());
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
