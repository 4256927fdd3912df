/*
 * Shows saved server entries as rows from item_navidrome_server. Each row holds the entry's name
 * and an address built by Utils.coverUrl from its URL and port. A tap on a row's edit icon passes
 * that row's bean to an optional listener set through setOnServerEditClickListener. With no
 * listener set, the tap does nothing.
 */
package com.selnolia.navidrome_music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.navidrome_music.R;
import com.selnolia.navidrome_music.utils.Utils;
import com.selnolia.navidrome_musicapi.bean.NavidromeServersBean;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class NavidromeServersAdapter extends BaseRecyclerAdapter<NavidromeServersBean, NavidromeServersAdapter.NavidromeServersViewHolder> {

    private Context mContext;

    public NavidromeServersAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public NavidromeServersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NavidromeServersViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_navidrome_server, parent, false));
    }

    @Override
    public void onBindViewHolder(NavidromeServersViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        NavidromeServersBean serversBean = getItem(position);
        holder.userName.setText(serversBean.getName());
        holder.serverAddress.setText(Utils.coverUrl(serversBean.getUrl(), serversBean.getPort()));
        // The lambda captures this bind's bean, and each bind replaces the icon's click listener.
        // A recycled row therefore reports the server it currently shows.
        holder.iv_edit.setOnClickListener(v -> {
            // The listener field is read at tap time, so a listener set after binding still gets
            // clicks from rows that are already bound.
            if (onServerEditClickListener != null) {
                onServerEditClickListener.onServerEditClick(serversBean);
            }
        });
    }

    private OnServerEditClickListener onServerEditClickListener;

    public void setOnServerEditClickListener(OnServerEditClickListener listener) {
        this.onServerEditClickListener = listener;
    }

    public interface OnServerEditClickListener {
        void onServerEditClick(NavidromeServersBean bean);
    }

    public static class NavidromeServersViewHolder extends RecyclerView.ViewHolder {

        TextView userName;
        TextView serverAddress;
        ImageView iv_edit;

        public NavidromeServersViewHolder(View w) {
            super(w);
            userName = w.findViewById(R.id.userName);
            serverAddress = w.findViewById(R.id.serverAddress);
            iv_edit = w.findViewById(R.id.iv_edit);
        }
    }
}
