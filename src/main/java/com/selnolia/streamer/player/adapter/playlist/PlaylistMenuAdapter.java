/*
 * Shows a fixed set of menu entries, each a MenuInfo passed in at construction, as rows with an
 * icon and a title. Binding picks the icon from the entry's type code and sets the title from its
 * resource id.
 */
package com.selnolia.streamer.player.adapter.playlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.bean.MenuInfo;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PlaylistMenuAdapter extends BaseRecyclerAdapter<MenuInfo, PlaylistMenuAdapter.PlaylistMenuViewHolder> {
    private Context context;

    public PlaylistMenuAdapter(Context context, List<MenuInfo> list) {
        // The entries go to the base adapter, which getItem reads during binding.
        super(list);
        this.context = context;
    }

    @NonNull
    @Override
    public PlaylistMenuAdapter.PlaylistMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's.
        return new PlaylistMenuViewHolder(LayoutInflater.from(context).inflate(R.layout.item_playlist_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PlaylistMenuAdapter.PlaylistMenuViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MenuInfo info = getItem(position);
        // Only the rename and delete types get an icon here; for any other type the icon view is
        // left as it is.
        switch (info.getType()) {
            case MenuInfo.TYPE_RENAME_SONG_LIST:
                holder.icon.setImageResource(R.drawable.music_my_list_name);
                break;
            case MenuInfo.TYPE_DELETE:
                holder.icon.setImageResource(R.drawable.music_my_list_del);
                break;
            default:
        }
        // getTitle returns an int, so setText treats it as a string resource id.
        holder.title.setText(info.getTitle());
        // The title stays selected whatever the focus, unlike the playlist adapters, which tie
        // selection to focus.
        holder.title.setSelected(true);
    }

    static class PlaylistMenuViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;

        public PlaylistMenuViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
        }
    }
}
