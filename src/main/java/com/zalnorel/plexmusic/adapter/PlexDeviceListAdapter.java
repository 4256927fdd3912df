package com.zalnorel.plexmusic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.plexapi.bean.PlexDeviceInfo;
import com.zalnorel.plexmusic.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * The stored music sections of the Plex server, each with the device folder it is mapped to and
 * a button that opens the mapping.
 */
public class PlexDeviceListAdapter extends BaseRecyclerAdapter<PlexDeviceInfo, PlexDeviceListAdapter.ViewHolder> {
    private final Context mContext;
    private OnItemMappingClickListener onItemMappingClickListener;

    public interface OnItemMappingClickListener {
        void onDeviceMapping(PlexDeviceInfo data, int position);
    }

    public PlexDeviceListAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnItemMappingClickListener(OnItemMappingClickListener onItemMappingClickListener) {
        this.onItemMappingClickListener = onItemMappingClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_plex_device, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PlexDeviceInfo item = getItem(position);
        holder.title.setText(item.getTitle());
        holder.path.setText(TextUtils.isEmpty(item.getMappingPath())
                ? mContext.getString(R.string.plex_not_mapped) : item.getMappingPath());
        holder.mapping.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (onItemMappingClickListener != null && pos >= 0 && pos < getItemCount()) {
                onItemMappingClickListener.onDeviceMapping(getItem(pos), pos);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView path;
        final TextView mapping;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.plex_device_title);
            path = itemView.findViewById(R.id.plex_device_path);
            mapping = itemView.findViewById(R.id.plex_device_mapping);
        }
    }
}
