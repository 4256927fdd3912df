package com.selnolia.control.phone.online.emby.adapter;

import com.selnolia.control.phone.online.emby.bean.EmbyServerBean;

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
 * The Emby / Jellyfin servers the device knows: each with its name and address; a click picks the server to sign in to.
 */
public class EmbyServerAdapter extends BaseRecyclerAdapter<EmbyServerBean.Data, EmbyServerAdapter.ViewHolder> {
    private int icon;

    /** The picture every server row shows. */
    public void setIcon(int icon) {
        this.icon = icon;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emby_server, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        EmbyServerBean.Data item = getItem(position);
        holder.icon.setImageResource(icon);
        holder.text.setText(item.getName());
        holder.info.setText(item.getServerAddress());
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
