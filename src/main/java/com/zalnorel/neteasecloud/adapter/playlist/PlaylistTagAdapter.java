/*
 * Renders playlist tags as selectable chips, with one adapter-wide flag, isAll, picking both the
 * item layout and the set of unselected backgrounds. The row at selectPosition gets the select
 * background and the tag colour from the theme. For the other rows the background also depends on
 * OrientationUtil.getOrientation(). The view holder keeps the layout's original text colours so
 * unselected rows of the isAll list can return to them.
 */
package com.zalnorel.neteasecloud.adapter.playlist;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.neteaseapi.bean.PlayListTag;
import com.zalnorel.neteasecloud.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PlaylistTagAdapter extends BaseRecyclerAdapter<PlayListTag, PlaylistTagAdapter.PlaylistTagViewHolder> {

    private Context context;
    private boolean isAll;

    public PlaylistTagAdapter(Context context, boolean isAll) {
        this.context = context;
        this.isAll = isAll;
    }

    /**
     * -1 matches no adapter position, so no tag is highlighted until setSelectPosition is called.
     */
    private int selectPosition = -1;

    /**
     * Rebinds every row so the previously selected tag drops its highlight; passing -1 clears the
     * selection.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    public PlaylistTagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlaylistTagViewHolder(LayoutInflater.from(context).inflate(isAll ? R.layout.netease_item_playlist_tag_all : R.layout.netease_item_playlist_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(PlaylistTagViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PlayListTag playListTag = getItem(position);
        holder.title.setText(playListTag.getName());
        if (position == selectPosition) {
            // When getOrientation returns true the plain drawables are used, otherwise their _land
            // counterparts; the same test picks the unselected backgrounds below.
            if (OrientationUtil.getOrientation()) {
                holder.bgLayout.setBackgroundResource(R.drawable.netease_tag_select_bg);
            } else {
                holder.bgLayout.setBackgroundResource(R.drawable.netease_tag_select_bg_land);
            }
            holder.title.setTextColor(ThemeManager.getInstance().getColor(context, R.attr.tag_color));
        } else {
            if (OrientationUtil.getOrientation()) {
                holder.bgLayout.setBackgroundResource(isAll ? R.drawable.netease_st_list_tag_bg : R.drawable.netease_tag_bg);
            } else {
                holder.bgLayout.setBackgroundResource(isAll ? R.drawable.netease_st_list_tag_bg_land : R.drawable.netease_tag_bg_land);
            }
            // Only the non-all list sets the unselected text colour. In the isAll layout,
            // unselected rows restore the layout's own text colour.
            if (!isAll)
                holder.title.setTextColor(ThemeManager.getInstance().getColor(context, R.attr.tag_unselect_color));
            else
                holder.title.setTextColor(holder.defaultTitleColors);
        }
    }

    static class PlaylistTagViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private View bgLayout;
        private ColorStateList defaultTitleColors;

        public PlaylistTagViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            // Read right after inflation, before onBindViewHolder has changed the colour, so it
            // holds the layout's own colours even when this holder is later reused for a selected
            // row.
            defaultTitleColors = title.getTextColors();
            bgLayout = itemView.findViewById(R.id.bgLayout);
        }
    }
}
