/*
 * Renders the option rows of a track menu. Each MenuInfo gets an icon picked by its type from the
 * current theme, its title and one of two divider views. The list is given at construction, and
 * binding only reads from it.
 */
package com.zalnorel.neteasecloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.bean.MenuInfo;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * Works on the MenuInfo list passed to the constructor, and each row's view is inflated from one
 * menu-item layout.
 */
public class NeteaseMenuAdapter extends BaseRecyclerAdapter<MenuInfo, NeteaseMenuAdapter.NeteaseMenuViewHolder> {
    private Context context;

    public NeteaseMenuAdapter(Context context, List<MenuInfo> list) {
        super(list);
        this.context = context;
    }

    @Override
    public NeteaseMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NeteaseMenuViewHolder(LayoutInflater.from(context).inflate(R.layout.netease_item_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(NeteaseMenuViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MenuInfo data = getItem(position);

        // Icons are theme attributes resolved through ThemeManager, so they follow the active
        // theme. The add-to-song-list and add-to-local-playlist types share one icon. A type not
        // listed here leaves the icon untouched, so a recycled holder can keep the previous row's
        // icon.
        switch (data.getType()) {
            case MenuInfo.TYPE_NOW_PLAY:
                ThemeManager.getInstance().setImageResource(holder.icon, R.attr.wyy_more_play);
                break;
            case MenuInfo.TYPE_FAVORITE:
                ThemeManager.getInstance().setImageResource(holder.icon, R.attr.wyy_more_like_default);
                break;
            case MenuInfo.TYPE_CANCEL_FAVORITE:
                ThemeManager.getInstance().setImageResource(holder.icon, R.attr.wyy_more_like_selected);
                break;
            case MenuInfo.TYPE_ADD_TO_SONG_LIST:
                ThemeManager.getInstance().setImageResource(holder.icon, R.attr.wyy_more_collect);
                break;
            case MenuInfo.TYPE_NEXT_PLAY:
                ThemeManager.getInstance().setImageResource(holder.icon, R.attr.wyy_more_nextplay);
                break;
            case MenuInfo.TYPE_REMOVE_FORM_SONG_LIST:
                ThemeManager.getInstance().setImageResource(holder.icon, R.attr.wyy_more_delete);
                break;
            case MenuInfo.TYPE_VIEW_ARTIST:
                ThemeManager.getInstance().setImageResource(holder.icon, R.attr.wyy_more_viewartist);
                break;
            case MenuInfo.TYPE_VIEW_ALBUM:
                ThemeManager.getInstance().setImageResource(holder.icon, R.attr.wyy_more_viewalbum);
                break;
            case MenuInfo.TYPE_SIMILAR_RECOMMEND:
                ThemeManager.getInstance().setImageResource(holder.icon, R.attr.wyy_more_likenes);
                break;
            case MenuInfo.TYPE_ADD_TO_LOCAL_PLAYLIST:
                ThemeManager.getInstance().setImageResource(holder.icon, R.attr.wyy_more_collect);
                break;
            case MenuInfo.TYPE_ADD_TO_PLAYQUEUE_LAST_PLAY:
                ThemeManager.getInstance().setImageResource(holder.icon, R.attr.wyy_more_end);
                break;
            case MenuInfo.TYPE_VIEW_COMMENT:
                ThemeManager.getInstance().setImageResource(holder.icon, R.attr.wyy_more_comment);
                break;
            default:
                break;
        }
        // The title text comes straight from the MenuInfo, with no fallback for an empty value.
        holder.title.setText(data.getTitle());
        // Exactly one divider shows on each row: line2 when the item has a line, line1 otherwise.
        if (data.isHasLine()) {
            holder.line1.setVisibility(View.GONE);
            holder.line2.setVisibility(View.VISIBLE);
        } else {
            holder.line1.setVisibility(View.VISIBLE);
            holder.line2.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the icon, the title and the two divider views, found once for each inflated row.
     */
    static class NeteaseMenuViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        View line1;
        View line2;

        public NeteaseMenuViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            line1 = itemView.findViewById(R.id.line1);
            line2 = itemView.findViewById(R.id.line2);
        }
    }
}
