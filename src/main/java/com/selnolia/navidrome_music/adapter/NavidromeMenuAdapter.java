/*
 * Binds a list of NavidromeMenuInfo entries into rows inflated from item_navidrome_menu. Each row
 * shows a title, an icon picked from the entry's integer type, and one of two divider views. In
 * light theme the icon is also tinted black, except for type 2, which keeps its own colours. The
 * context given to the constructor is used for inflation and for the theme check and colour
 * lookup.
 */
package com.selnolia.navidrome_music.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.navidrome_music.R;
import com.selnolia.navidrome_musicapi.bean.NavidromeMenuInfo;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class NavidromeMenuAdapter extends BaseRecyclerAdapter<NavidromeMenuInfo, NavidromeMenuAdapter.NavidromeViewHolder> {
    private Context context;
    public NavidromeMenuAdapter(Context context) {
        this.context = context;
    }

    @Override
    public NavidromeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_navidrome_menu, parent, false);
        return new NavidromeViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(NavidromeViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        NavidromeMenuInfo info = getItem(position);
        holder.title.setText(info.getTitle());
        // icon chosen by the menu item's type value
        switch (info.getType()) {
            // Several types share one drawable: 10 and 15 both show the "now" icon, and 3, 14 and
            // 18 all show "add". A type with no case here leaves the icon view as it was.
            case 1:
                holder.icon.setImageResource(R.drawable.sony_pop_icon_collection);
                break;
            case 9:
                holder.icon.setImageResource(R.drawable.sony_pop_icon_album);
                break;
            case 5:
                holder.icon.setImageResource(R.drawable.sony_pop_icon_artist);
                break;
            case 13:
                holder.icon.setImageResource(R.drawable.sony_pop_icon_audition);
                break;
            case 2:
                holder.icon.setImageResource(R.drawable.sony_pop_icon_collection_s);
                break;
            case 10:
            case 15:
                holder.icon.setImageResource(R.drawable.sony_pop_icon_now);
                break;
            case 11:
            case 16:
                holder.icon.setImageResource(R.drawable.sony_pop_icon_next);
                break;
            case 12:
            case 17:
                holder.icon.setImageResource(R.drawable.sony_pop_icon_tail);
                break;
            case 3:
            case 14:
            case 18:
                holder.icon.setImageResource(R.drawable.sony_pop_icon_add);
                break;
            case 8:
                holder.icon.setImageResource(R.drawable.sony_pop_icon_remove);
                break;

        }

        // The tint uses SRC_IN, which keeps the icon's shape but replaces its colour with black.
        // Type 2 has its filter cleared so that its drawable shows in its own colours, even on a
        // recycled row that was tinted before.
        if (SPUtil.isLightTheme(context)){
            if (info.getType() != 2){
                holder.icon.setColorFilter(ContextCompat.getColor(context,R.color.black), PorterDuff.Mode.SRC_IN);
            } else {
                holder.icon.clearColorFilter();
            }
        }

        // isHasLine decides which divider shows: true shows line2, false shows line1. Both views
        // are set on every bind, so a recycled row never shows both dividers.
        if (info.isHasLine()) {
            holder.line1.setVisibility(View.GONE);
            holder.line2.setVisibility(View.VISIBLE);
        } else {
            holder.line2.setVisibility(View.GONE);
            holder.line1.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Looks up the icon, title and both divider views once per inflated row, so binding does not
     * repeat findViewById. If an id is missing from item_navidrome_menu, findViewById returns null
     * for that field.
     */
    public static class NavidromeViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;
        private View line1;
        private View line2;

        public NavidromeViewHolder(View w) {
            super(w);
            icon = w.findViewById(R.id.icon);
            title = w.findViewById(R.id.title);
            line1 = w.findViewById(R.id.line1);
            line2 = w.findViewById(R.id.line2);
        }
    }
}
