/*
 * Binds playlist menu entries, each a title and an icon resource from PlaylistMenuBean, to rows
 * that all use one layout.
 */
package com.selnolia.control.phone.module.music.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.module.music.bean.PlaylistMenuBean;

/**
 * @describe 歌单菜单
 */
public class PlaylistMenuAdapter extends BaseRecyclerAdapter<PlaylistMenuBean, PlaylistMenuAdapter.PlaylistMenuViewHolder> {

    /**
     * Kept from the constructor for the theme check and the colour lookup during binding.
     */
    private Context mContext;

    public PlaylistMenuAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public PlaylistMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlaylistMenuViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_playlist_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PlaylistMenuViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PlaylistMenuBean item = getItem(position);
        holder.text.setText(item.getTitle());
        holder.icon.setImageResource(item.getIcon());
        // In the light theme the icon is tinted black with SRC_IN, which keeps the icon's shape
        // and replaces its colours; in other themes no filter is set here.
        if (SPUtil.isLightTheme(mContext)) {
            holder.icon.setColorFilter(ContextCompat.getColor(mContext, R.color.black), PorterDuff.Mode.SRC_IN);
        }
    }

    static class PlaylistMenuViewHolder extends RecyclerView.ViewHolder {

        private TextView text;
        private ImageView icon;

        private PlaylistMenuViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            icon = itemView.findViewById(R.id.icon);
        }
    }
}
