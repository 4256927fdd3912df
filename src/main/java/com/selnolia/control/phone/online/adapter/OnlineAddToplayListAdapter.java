/*
 * Lists playlists to choose from, optionally led by a row that offers to create a new playlist.
 * When hasAdd is set, the first row is that entry and every data row reads the list item one index
 * lower. Other rows show the item's title and a cover loaded through Glide.
 */
package com.selnolia.control.phone.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.bean.SelectBean;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.OnlineUtils;
import com.selnolia.control.phone.online.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class OnlineAddToplayListAdapter extends BaseRecyclerAdapter<SelectBean, OnlineAddToplayListAdapter.OnlineAddToPlayListViewHolder> {
    private boolean hasAdd = false;
    private Context context;

    public OnlineAddToplayListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Sends no change notice, so call it before items are bound or refresh the list afterward.
     */
    public void setHasAdd(boolean hasAdd) {
        this.hasAdd = hasAdd;
    }

    @Override
    public int getItemCount() {
        // With hasAdd set, three playlists give four rows.
        return hasAdd ? getList().size()+1 : getList().size();
    }

    @Override
    public OnlineAddToPlayListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_online_add_to_playlist,viewGroup,false);
        OnlineAddToPlayListViewHolder holder = new OnlineAddToPlayListViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(OnlineAddToPlayListViewHolder holder, int i) {
        super.onBindViewHolder(holder, i);
        if(hasAdd&&i==0){
            // Clearing the Glide target first stops a cover load started for a recycled holder
            // from replacing the add icon.
            Glide.with(holder.itemView.getContext()).clear(holder.trackCover);
            holder.trackCover.setImageDrawable(null);
            holder.trackCover.setImageResource(ThemeManager.getInstance().getResourceId(this.context,R.attr.play_add_to_playlist));
            holder.title.setText(R.string.new_song_list);
        }else {
            // The offset undoes the extra leading row: with hasAdd set, row 2 shows list item 1.
            SelectBean bean = getItem(hasAdd ? i - 1 : i);
            holder.title.setText(bean.getTitle());
            Context context = holder.itemView.getContext();
            Glide.with(context).load(OnlineUtils.findDirectoryImage(bean.getImages(), 500, false)).into(holder.trackCover);
        }

    }

    class OnlineAddToPlayListViewHolder extends RecyclerView.ViewHolder {

        private ImageView trackCover;
        private TextView title;

        OnlineAddToPlayListViewHolder(View itemView) {
            super(itemView);
            trackCover = itemView.findViewById(R.id.trackCover);
            title = itemView.findViewById(R.id.trackName);
        }
    }
}
