/*
 * Renders the entries of the JRiver menus. Each JRiverMenuInfo's type picks a themed icon through
 * ThemeManager, its title comes from a string or from getTitle(), and its flag decides which of
 * two divider views shows. The context passed to the constructor is used both to inflate rows and
 * to resolve theme attributes.
 */
package com.selnolia.jriver.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.jriver.R;
import com.selnolia.jriverapi.bean.JRiverMenuInfo;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class JRiverMenuAdapter extends BaseRecyclerAdapter<JRiverMenuInfo,JRiverMenuAdapter.ViewHolder> {
    /**
     * Used in place of the parent's context, so inflation and theme attributes follow the context
     * given to the constructor.
     */
    private Context context;

    public JRiverMenuAdapter(Context context,List<JRiverMenuInfo> list) {
        super(list);
        this.context=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_jriver_menu,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        JRiverMenuInfo info = getItem(position);

        // Each listed type maps to one theme attribute. Types not listed set no icon, so a
        // recycled holder keeps the icon from its previous bind.
        switch (info.getType()) {
            case 1:
                holder.icon.setImageResource(ThemeManager.getInstance().getResourceId(context,R.attr.play_music_pop_favorite_cancel));
                break;
            case 2:
                holder.icon.setImageResource(ThemeManager.getInstance().getResourceId(context,R.attr.play_music_pop_favorite));
                break;
            case 3:
                holder.icon.setImageResource(ThemeManager.getInstance().getResourceId(context,R.attr.play_music_pop_list));
                break;
            case 4:
                holder.icon.setImageResource(ThemeManager.getInstance().getResourceId(context,R.attr.play_music_pop_play));
                break;
            case 7:
                holder.icon.setImageResource(ThemeManager.getInstance().getResourceId(context,R.attr.play_music_pop_delete));
                break;
            case 20:
                holder.icon.setImageResource(ThemeManager.getInstance().getResourceId(context,R.attr.play_music_pop_end));
                break;
            case 24:
                holder.icon.setImageResource(ThemeManager.getInstance().getResourceId(context,R.attr.play_music_pop_play_now));
                break;
            case 33:
                holder.icon.setImageResource(ThemeManager.getInstance().getResourceId(context,R.attr.play_music_pop_rating));
                break;
        }
        // A non-empty titleStr takes precedence; otherwise the title falls back to getTitle().
        String title = info.getTitleStr();
        if (!TextUtils.isEmpty(title)) {
            holder.title.setText(title);
        } else {
            holder.title.setText(info.getTitle());
        }

        // Exactly one of the two dividers is visible. isHasLine true shows line2 and false shows
        // line1.
        if(info.isHasLine()){
            holder.line1.setVisibility(View.GONE);
            holder.line2.setVisibility(View.VISIBLE);
        }else{
            holder.line1.setVisibility(View.VISIBLE);
            holder.line2.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView title;
        View line1,line2;
        public ViewHolder(View itemView) {
            super(itemView);
            icon=itemView.findViewById(R.id.icon);
            title=itemView.findViewById(R.id.title);
            line1=itemView.findViewById(R.id.line1);
            line2=itemView.findViewById(R.id.line2);
        }
    }
}
