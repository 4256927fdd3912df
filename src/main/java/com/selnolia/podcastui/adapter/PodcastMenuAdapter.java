/*
 * Fills a bottom menu of actions. Each PodcastMenuInfo's numeric type picks a selector drawable
 * for the icon, its title is shown, and a flag picks the divider line's colour. Focus changes mark
 * the title selected and switch its colour between white and white80.
 */
package com.selnolia.podcastui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.podcastui.R;
import com.selnolia.podcastui.bean.PodcastMenuInfo;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PodcastMenuAdapter extends BaseRecyclerAdapter<PodcastMenuInfo, PodcastMenuAdapter.ViewHolder> {
    private Context context;

    public PodcastMenuAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_podcast_bottom_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PodcastMenuInfo info = getItem(position);
        // Types 0 to 7 each map to one selector drawable. Any other type sets no icon, so a
        // recycled row keeps the image of the item it last showed.
        switch (info.getType()) {
            case 0:
                holder.icon.setImageResource(R.drawable.podcast_menu_add_playlist_selector);
                break;
            case 1:
                holder.icon.setImageResource(R.drawable.podcast_menu_view_info_selector);
                break;
            case 2:
                holder.icon.setImageResource(R.drawable.podcast_menu_delete_recently_selector);
                break;
            case 3:
                holder.icon.setImageResource(R.drawable.podcast_menu_view_album_selector);
                break;
            case 4:
                holder.icon.setImageResource(R.drawable.podcast_menu_delete_selector);
                break;
            case 5:
                holder.icon.setImageResource(R.drawable.podcast_menu_queue_now_selector);
                break;
            case 6:
                holder.icon.setImageResource(R.drawable.podcast_menu_queue_next_selector);
                break;
            case 7:
                holder.icon.setImageResource(R.drawable.podcast_menu_queue_end_selector);
                break;
        }
        holder.title.setText(info.getTitle());
        // A true isHasLine gives the line white10 and false gives white4, so the line is coloured
        // either way.
        holder.line.setBackgroundColor(ContextCompat.getColor(context, info.isHasLine() ? R.color.white10 : R.color.white4));
    }


    @Override
    protected void onItemFocusChange(View v, ViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(v, holder, hasFocus);
        holder.title.setSelected(hasFocus);
        // Both branches set the colour, so a row that loses focus returns to white80 even after
        // being reused.
        if (hasFocus){
            holder.title.setTextColor(ContextCompat.getColor(context,R.color.white));
        }else {
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.white80));
        }
    }

    /**
     * Holds the icon, title and divider line, looked up once when the row is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        View line;

        public ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
            title = view.findViewById(R.id.title);
            line = view.findViewById(R.id.line);
        }
    }
}
