package com.selnolia.control.phone.online.emby.adapter;

import com.selnolia.control.phone.online.emby.bean.EmbyPublicUserBean;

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
 * A server's public users offered at sign-in; a click picks the user (and asks the password when the user has one).
 */
public class EmbyUserAdapter extends BaseRecyclerAdapter<EmbyPublicUserBean.Data, EmbyUserAdapter.ViewHolder> {

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emby_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        EmbyPublicUserBean.Data item = getItem(position);
        holder.text.setText(item.getName());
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
