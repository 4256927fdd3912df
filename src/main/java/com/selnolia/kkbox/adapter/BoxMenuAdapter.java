/*
 * Renders a popup menu of track actions, each row showing the item's title, an icon chosen by its
 * numeric type and one of two divider views. The items come in through the constructors via
 * setList. Binding reads only the item itself and the current theme.
 */
package com.selnolia.kkbox.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.kkbox.R;
import com.selnolia.kkbox.base.BaseRecyclerAdapter;
import com.selnolia.kkboxapi.bean.BoxMenuInfo;

import java.util.List;

public class BoxMenuAdapter extends BaseRecyclerAdapter<BoxMenuInfo, BoxMenuAdapter.ViewHolder> {

    private Context context;
    private boolean isAllFavorite = false;

    /**
     * Both constructors pass the list straight to setList; the three-argument form also stores
     * isAllFavorite.
     */
    public BoxMenuAdapter(Context context, List<BoxMenuInfo> lists) {
        this.context = context;
        setList(lists);
    }

    public BoxMenuAdapter(Context context, List<BoxMenuInfo> lists, boolean isAllFavorite) {
        this.context = context;
        this.isAllFavorite = isAllFavorite;
        setList(lists);
    }

    private int linePosition = -1;

    public void setLinePosition(int linePosition) {
        this.linePosition = linePosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_box_menu, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        BoxMenuInfo info = getItem(position);
        holder.title.setText(info.getTitle());
        // Types 10–13 and 14–17 share icons pairwise. Types without a case, such as 6 or 8, show no
        // icon.
        switch (info.getType()) {
            case 1:
                holder.icon.setImageResource(R.drawable.kkbox_pop_icon_collection);
                break;
            case 2:
                holder.icon.setImageResource(R.drawable.kkbox_pop_icon_collection_s);
                break;
            case 3:
                holder.icon.setImageResource(R.drawable.kkbox_pop_icon_add);
                break;
            case 4:
                holder.icon.setImageResource(R.drawable.sound_track_more_remove);
                break;
            case 5:
                holder.icon.setImageResource(R.drawable.kkbox_pop_icon_artist);
                break;
            case 7:
                holder.icon.setImageResource(R.drawable.sound_track_more_delete);
                break;
            case 9:
                holder.icon.setImageResource(R.drawable.kkbox_pop_icon_album);
                break;
            case 10:
            case 14:
                holder.icon.setImageResource(R.drawable.sony_pop_icon_now);
                break;
            case 11:
            case 15:
                holder.icon.setImageResource(R.drawable.sony_pop_icon_next);
                break;
            case 12:
            case 16:
                holder.icon.setImageResource(R.drawable.sony_pop_icon_tail);
                break;
            case 13:
            case 17:
                holder.icon.setImageResource(R.drawable.kkbox_pop_icon_add_local);
                break;
            default:
                // Clearing the drawable keeps a reused view from showing the icon of the row it
                // held before.
                holder.icon.setImageDrawable(null);
                break;
        }

        // Outside the light theme no color filter is set, so icons show their own colors.
        if (SPUtil.isLightTheme(context)) {
            // type 2: already a favorite, shown in red
            if (info.getType() == 2) {
                holder.icon.setColorFilter(Color.RED);
            }else {
                // Every other type, including those with no icon, gets the black tint.
                holder.icon.setColorFilter(context.getColor(R.color.bg_color_black));
            }
        }


        // Exactly one divider is visible: hasLine shows line2 and hides line1, and otherwise the
        // reverse.
        if (info.isHasLine()) {
            holder.line1.setVisibility(View.GONE);
            holder.line2.setVisibility(View.VISIBLE);
        } else {
            holder.line1.setVisibility(View.VISIBLE);
            holder.line2.setVisibility(View.GONE);
        }

    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;
        private View line1;
        private View line2;

        public ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
            title = view.findViewById(R.id.title);
            line1 = view.findViewById(R.id.line1);
            line2 = view.findViewById(R.id.line2);
        }
    }
}
