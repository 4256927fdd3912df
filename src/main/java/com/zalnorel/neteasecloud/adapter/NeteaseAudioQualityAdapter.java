/*
 * Binds a list of audio quality choices into a RecyclerView, where heading rows show only a name
 * and option rows show a name, a description, a check icon and an optional membership badge.
 * getItemViewType maps each item to type 0 for a heading or 1 for an option, onCreateViewHolder
 * picks a layout from that type, and onBindViewHolder fills the row. The chosen level is kept in
 * currentLevel and compared with each option's level on bind, so no row appears selected until
 * setCurrentLevel is called.
 */
package com.zalnorel.neteasecloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.neteaseapi.bean.MusicQualityInfo;
import com.zalnorel.neteasecloud.R;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class NeteaseAudioQualityAdapter extends BaseRecyclerAdapter<MusicQualityInfo, NeteaseAudioQualityAdapter.NeteaseAudioQualityViewHolder> {

    /**
     * Used only to resolve color resources while binding.
     */
    private Context context;
    /**
     * Level string of the chosen option; while it is null no option matches, so every row shows
     * the unselected icon and the dimmed title color.
     */
    private String currentLevel;

    public NeteaseAudioQualityAdapter(Context application) {
        this.context = application;
    }

    public void setCurrentLevel(String level) {
        currentLevel = level;
        // Rebinds every row instead of only the old and new choice, since the previous level is
        // not kept; the payload 1 marks this as a partial update.
        notifyItemRangeChanged(0, getItemCount(), 1);
    }

    public String getCurrentLevel() {
        return this.currentLevel;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the heading layout and 1 the option layout; onCreateViewHolder depends on
        // these exact values.
        if (getItem(position).isTitle()) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(NeteaseAudioQualityViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        MusicQualityInfo musicQualityInfo = getItem(position);
        // Heading rows set only the title, so the heading layout does not need the description,
        // select or isVip views.
        if (musicQualityInfo.isTitle()) {
            viewHolder.title.setText(musicQualityInfo.getName());
        } else {
            String level = musicQualityInfo.getLevel();
            viewHolder.title.setText(musicQualityInfo.getName());
            viewHolder.description.setText(musicQualityInfo.getDescription());
            if (level.equals(currentLevel)) {
                viewHolder.select.setImageResource(R.drawable.wyy_setting_selected);
            } else {
                viewHolder.select.setImageResource(R.drawable.wyy_setting_unselect);
            }
            if (level.equals(currentLevel)) {
                viewHolder.title.setTextColor(this.context.getResources().getColor(R.color.netease_theme_color));
            } else {
                viewHolder.title.setTextColor(this.context.getResources().getColor(R.color.white60));
            }
            // A null or empty list hides the badge; svip is checked first, so a list holding both
            // "vip" and "svip" shows the svip badge.
            List<String> vipTypes = musicQualityInfo.getVipTypes();
            if (vipTypes != null && !vipTypes.isEmpty()) {
                viewHolder.isVip.setVisibility(View.VISIBLE);
                if (vipTypes.contains("svip")) {
                    viewHolder.isVip.setImageResource(R.drawable.wyy_setting_svip);
                } else if (vipTypes.contains("vip")) {
                    viewHolder.isVip.setImageResource(R.drawable.wyy_setting_vip);
                }
            } else {
                viewHolder.isVip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public NeteaseAudioQualityViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        int layoutId = -1;
        if (viewType == 0) {
            layoutId = R.layout.netease_item_quality_title;
        } else if (viewType == 1) {
            layoutId = R.layout.netease_item_quality_setting;
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        return new NeteaseAudioQualityViewHolder(view);
    }

    static class NeteaseAudioQualityViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView description;
        private ImageView select;
        private ImageView isVip;

        NeteaseAudioQualityViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            select = itemView.findViewById(R.id.select);
            isVip = itemView.findViewById(R.id.isVip);
        }
    }
}
