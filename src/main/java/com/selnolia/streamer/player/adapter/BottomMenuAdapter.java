/*
 * Binds a list of MenuInfo entries to menu rows, each with an icon, a title and a divider line.
 * The icon is chosen from the entry's numeric type code, and the divider colour from its line
 * flag. Focus changes come through the base adapter's onItemFocusChange hook, which marks the
 * title selected and brightens its text; rows without focus have dimmed text.
 */
package com.selnolia.streamer.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.bean.MenuInfo;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class BottomMenuAdapter extends BaseRecyclerAdapter<MenuInfo, BottomMenuAdapter.BottomMenuViewHolder> {

    private Context context;

    /**
     * The list goes to the base adapter, which serves getItem. The context is kept for inflation
     * and colour lookups.
     */
    public BottomMenuAdapter(Context context, List<MenuInfo> list){
        super(list);
        this.context = context;
    }

    @Override
    public BottomMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's. attachToRoot is false because
        // RecyclerView attaches the row itself.
        return new BottomMenuViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bottom_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(BottomMenuViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MenuInfo menuInfo = getItem(position);
        // Codes missing from the switch (such as 9, 10, 12, 13 and 25) clear the icon, so a recycled
        // holder does not keep the icon from its previous row. Several codes share one drawable (5, 7
        // and 27; the edit group; 11 and 28).
        switch (menuInfo.getType()){
            //图标资源
            case 1:
                holder.icon.setImageResource(R.drawable.audio_menu_favor_selector);
                break;
            case 2:
                holder.icon.setImageResource(R.drawable.audio_internal_pop_menu_collected);
                break;
            case 3:
                holder.icon.setImageResource(R.drawable.audio_menu_add_playlist_selector);
                break;
            case 4:
                holder.icon.setImageResource(R.drawable.audio_menu_queue_next_selector);
                break;
            case 5:
                holder.icon.setImageResource(R.drawable.audio_menu_remove_selector);
                break;
            case 6:
                holder.icon.setImageResource(R.drawable.audio_menu_delete_selector);
                break;
            case 7:
                holder.icon.setImageResource(R.drawable.audio_menu_remove_selector);
                break;
            case 8:
            case 16:
            case 17:
            case 18:
            case 19:
            case 26:
                holder.icon.setImageResource(R.drawable.audio_menu_edit_selector);
                break;
            case 11:
            case 28:
                holder.icon.setImageResource(R.drawable.audio_menu_update_selector);
                break;
            case 14:
                holder.icon.setImageResource(R.drawable.audio_menu_delete_recently_selector);
                break;
            case 15:
                holder.icon.setImageResource(R.drawable.audio_menu_rescan_selector);
                break;
            case 20:
                holder.icon.setImageResource(R.drawable.audio_menu_queue_end_selector);
                break;
            case 21:
                holder.icon.setImageResource(R.drawable.audio_menu_view_album_selector);
                break;
            case 22:
                holder.icon.setImageResource(R.drawable.audio_menu_view_artist_selector);
                break;
            case 23:
                holder.icon.setImageResource(R.drawable.audio_menu_view_info_selector);
                break;
            case 24:
                holder.icon.setImageResource(R.drawable.audio_menu_queue_now_selector);
                break;
            case 27:
                holder.icon.setImageResource(R.drawable.audio_menu_remove_selector);
                break;
            case 29:
                holder.icon.setImageResource(R.drawable.audio_menu_playlist_export_selector);
                break;
            case 30:
                holder.icon.setImageResource(R.drawable.audio_internal_pop_menu_move);
                break;
            default:
                holder.icon.setImageDrawable(null);
                break;

        }
        holder.title.setText(menuInfo.getTitle());
        // Entries with the line flag get the white10 divider, the rest white4. The colour is set
        // on every bind, so recycled rows never keep an old divider colour.
        holder.line.setBackgroundColor(ContextCompat.getColor(context,menuInfo.isHasLine()?R.color.white10:R.color.white4));
    }

    @Override
    protected void onItemFocusChange(View itemView, BottomMenuViewHolder viewHolder, boolean hasFocus) {
        // The base handling runs first. The title is then marked selected on focus and cleared on
        // blur, so its selected state always matches focus.
        super.onItemFocusChange(itemView, viewHolder, hasFocus);
        viewHolder.title.setSelected(hasFocus);
        if (hasFocus){
            // A focused title is white and an unfocused one is white80. Both cases are set
            // explicitly, because the holder is reused and would otherwise keep the last colour.
            viewHolder.title.setTextColor(ContextCompat.getColor(context,R.color.white));
        }else {
            viewHolder.title.setTextColor(ContextCompat.getColor(context,R.color.white80));
        }
    }

    /**
     * Looks up icon, title and line once per inflated row. The ids must exist in item_bottom_menu,
     * or the fields stay null and binding fails.
     */
    static class BottomMenuViewHolder extends RecyclerView.ViewHolder{

        ImageView icon;
        TextView title;
        View line;

        public BottomMenuViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            line = itemView.findViewById(R.id.line);
        }
    }
}
