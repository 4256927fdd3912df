package com.selnolia.jriver.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.jriver.R;
import com.selnolia.jriver.databinding.ItemJriverAddPlaylistBinding;
import com.selnolia.jriverapi.bean.JRiverPlaylistBean;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * The rows of the add-to-playlist dialog: the server's playlists, after the "create playlist" row
 * (id "-100"), which gets an add icon.
 */
public class JRiverAddPlaylistAdapter extends BaseRecyclerAdapter<JRiverPlaylistBean, JRiverAddPlaylistAdapter.PlaylistViewHolder> {

    @Override
    public PlaylistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlaylistViewHolder(ItemJriverAddPlaylistBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(PlaylistViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        JRiverPlaylistBean item = getItem(position);
        holder.binding.name.setText(item.getName());
        holder.binding.image.setImageResource(TextUtils.equals(item.getId(), "-100")
                ? R.drawable.jriver_add_playlist : R.drawable.placeholder_jriver);
    }

    public static class PlaylistViewHolder extends RecyclerView.ViewHolder {
        private final ItemJriverAddPlaylistBinding binding;

        public PlaylistViewHolder(ItemJriverAddPlaylistBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
