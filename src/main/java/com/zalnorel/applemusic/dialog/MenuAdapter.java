/*
 * Turns a list of MenuInfo into menu rows. Each row is inflated from one layout, then gets an icon
 * resolved from the current theme by its type code, its title, and exactly one of two divider
 * views.
 */
package com.zalnorel.applemusic.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.applemusic.R;
import com.zalnorel.mylibrary.play.ThemeManager;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class MenuAdapter extends BaseRecyclerAdapter<MenuInfo, MenuAdapter.NeteaseMenuViewHolder> {
    /**
     * Used only to inflate rows; icons are resolved with each row view's own context.
     */
    private Context context;

    public MenuAdapter(Context context, List<MenuInfo> list) {
        super(list);
        this.context = context;
    }

    @NonNull
    @Override
    public NeteaseMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row XML's layout params apply.
        return new NeteaseMenuViewHolder(LayoutInflater.from(context).inflate(R.layout.applemusic__common__dialog_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NeteaseMenuViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MenuInfo menuInfo = getItem(position);
        ThemeManager instance = ThemeManager.getInstance();
        Context context = holder.itemView.getContext();
        // Types 1 to 13 each map to one theme attribute. Any other type leaves the ImageView
        // untouched, so a recycled row keeps whatever icon it last showed.
        switch (menuInfo.getType()) {
            case 1:
                // ThemeManager resolves the attribute to a drawable id, so the icon follows the
                // active theme and not a fixed resource.
                holder.icon.setImageResource(instance.getResourceId(context, R.attr.applemusic_dialog_menu_favorite));
                break;
            case 2:
                holder.icon.setImageResource(instance.getResourceId(context, R.attr.applemusic_dialog_menu_cancel_favorite));
                break;
            case 3:
                holder.icon.setImageResource(instance.getResourceId(context, R.attr.applemusic_dialog_menu_add_to_song_list));
                break;
            case 4:
                holder.icon.setImageResource(instance.getResourceId(context, R.attr.applemusic_dialog_menu_remove_form_song_list));
                break;
            case 5:
                holder.icon.setImageResource(instance.getResourceId(context, R.attr.applemusic_dialog_menu_similar_recommend));
                break;
            case 6:
                holder.icon.setImageResource(instance.getResourceId(context, R.attr.applemusic_dialog_menu_view_artist));
                break;
            case 7:
                holder.icon.setImageResource(instance.getResourceId(context, R.attr.applemusic_dialog_menu_view_album));
                break;
            case 8:
                holder.icon.setImageResource(instance.getResourceId(context, R.attr.applemusic_dialog_menu_next_play));
                break;
            case 9:
                holder.icon.setImageResource(instance.getResourceId(context, R.attr.applemusic_dialog_menu_add_to_playqueue_last_play));
                break;
            case 10:
                holder.icon.setImageResource(instance.getResourceId(context, R.attr.applemusic_dialog_menu_now_play));
                break;
            case 11:
                holder.icon.setImageResource(instance.getResourceId(context, R.attr.applemusic_dialog_menu_add_to_library));
                break;
            case 12:
                holder.icon.setImageResource(instance.getResourceId(context, R.attr.applemusic_dialog_menu_add_to_local_playlist));
                break;
            case 13:
                holder.icon.setImageResource(instance.getResourceId(context, R.attr.applemusic_dialog_menu_add_song_to_playlist));
                break;
        }
        holder.title.setText(menuInfo.getTitle());
        // Exactly one divider is visible: isHasLine true shows line2 and hides line1, and false
        // does the reverse.
        if(menuInfo.isHasLine()){
            holder.line1.setVisibility(View.GONE);
            holder.line2.setVisibility(View.VISIBLE);
        }else {
            holder.line1.setVisibility(View.VISIBLE);
            holder.line2.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the four child views once per inflated row, so binding repeats no lookups.
     */
    static class NeteaseMenuViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        View line1,line2;

        public NeteaseMenuViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            line1 = itemView.findViewById(R.id.line1);
            line2 = itemView.findViewById(R.id.line2);
        }
    }
}
