/*
 * Shows a menu as a list of rows, each with an icon chosen from the item's numeric type and a
 * title. Icons are theme attributes that ThemeManager resolves to drawable ids using the Context
 * passed to the constructor. A divider below each row is shown or hidden per item.
 */
package com.zalnorel.qqmusic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusicapi.connect.bean.QQMenuInfo;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class QQMenuAdapter extends BaseRecyclerAdapter<QQMenuInfo, QQMenuAdapter.QQMenuViewHolder> {
    private Context context;

    /**
     * The list becomes the base adapter's initial data; the Context is kept for inflating rows and
     * resolving theme attributes.
     */
    public QQMenuAdapter(Context context, List<QQMenuInfo> list) {
        super(list);
        this.context = context;
    }

    @Override
    public QQMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.qqmusic_item_menu, parent, false);
        return new QQMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QQMenuViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        QQMenuInfo item = getItem(position);
        // Each type selects one theme attribute: for example type 1 uses menu_more_play_next and
        // type 9 uses menu_more_view_album. Some types share an icon: 5 and 7, 6 and 14, and 10,
        // 11 and 12. A type outside 0 to 14 matches no case, and this method sets no icon for it.
        switch (item.getType()) {
            case 0:
                holder.icon.setImageResource(ThemeManager.getInstance().getResourceId(context, R.attr.menu_more_play_now));
                break;
            case 1:
                holder.icon.setImageResource(ThemeManager.getInstance().getResourceId(context, R.attr.menu_more_play_next));
                break;
            case 2:
                holder.icon.setImageResource(ThemeManager.getInstance().getResourceId(context, R.attr.menu_more_play_add_end));
                break;
            case 3:
                holder.icon.setImageResource(ThemeManager.getInstance().getResourceId(context, R.attr.arm_menu_more_favorites_d));
                break;
            case 4:
                holder.icon.setImageResource(ThemeManager.getInstance().getResourceId(context, R.attr.arm_menu_more_favorites_s));
                break;
            case 5:
            case 7:
                holder.icon.setImageResource(ThemeManager.getInstance().getResourceId(context, R.attr.menu_more_play_add_list));
                break;
            case 6:
                holder.icon.setImageResource(ThemeManager.getInstance().getResourceId(context, R.attr.menu_more_delete));
                break;
            case 8:
                holder.icon.setImageResource(ThemeManager.getInstance().getResourceId(context, R.attr.arm_menu_view_singer));
                break;
            case 9:
                holder.icon.setImageResource(ThemeManager.getInstance().getResourceId(context, R.attr.menu_more_view_album));
                break;
            case 10:
                holder.icon.setImageResource(ThemeManager.getInstance().getResourceId(context, R.attr.tid_album_info));
                break;
            case 11:
                holder.icon.setImageResource(ThemeManager.getInstance().getResourceId(context, R.attr.tid_album_info));
                break;
            case 12:
                holder.icon.setImageResource(ThemeManager.getInstance().getResourceId(context, R.attr.tid_album_info));
                break;
            case 13:
                holder.icon.setImageResource(ThemeManager.getInstance().getResourceId(context, R.attr.play_music_pop_edit));
                break;
            case 14:
                holder.icon.setImageResource(ThemeManager.getInstance().getResourceId(context, R.attr.menu_more_delete));
                break;
        }
        // A non-empty string from getTitleStr takes priority; when it is null or empty the title
        // falls back to getTitle().
        String titles = item.getTitleStr();
        if (!TextUtils.isEmpty(titles))
            holder.title.setText(titles);
        else
            holder.title.setText(item.getTitle());
        // Only line2 is toggled here; line1 keeps whatever visibility the layout gives it.
        holder.line2.setVisibility(item.isHasLine() ? View.VISIBLE : View.GONE);
    }

    /**
     * Holds the icon, title and two divider views found in qqmusic_item_menu.
     */
    static class QQMenuViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView title;
        View line1;
        View line2;

        public QQMenuViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            line1 = itemView.findViewById(R.id.line1);
            line2 = itemView.findViewById(R.id.line2);
        }
    }
}
