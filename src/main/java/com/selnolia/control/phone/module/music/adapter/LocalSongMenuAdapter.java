/*
 * Lists the menu entries for a local playlist. Each row shows its title and one of two divider
 * views, chosen by the entry's hasLine flag.
 */
package com.selnolia.control.phone.module.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.neteasecloud.bean.MenuInfo;
import com.selnolia.control.phone.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * 本地歌单菜单adapter
 *
 */
public class LocalSongMenuAdapter extends BaseRecyclerAdapter<MenuInfo, LocalSongMenuAdapter.ViewHolder> {
    private Context context;

    public LocalSongMenuAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent still
        // supplies the layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_song_menu, parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MenuInfo menuInfo = getItem(position);
        holder.title.setText(menuInfo.getTitle());
        // Exactly one of the two lines is visible: hasLine shows line2, otherwise line1 is shown.
        if (menuInfo.isHasLine()){
            holder.line1.setVisibility(View.GONE);
            holder.line2.setVisibility(View.VISIBLE);
        }else{
            holder.line1.setVisibility(View.VISIBLE);
            holder.line2.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the views of one menu row, looked up once for each inflated view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView icon;
        TextView title;
        View line1, line2;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            line1 = itemView.findViewById(R.id.line1);
            line2 = itemView.findViewById(R.id.line2);

        }
    }
}
