/*
 * Shows music platforms as a list in which one row is highlighted. setSelectPosition stores the
 * chosen index and asks every row for a partial refresh with payload 1. For that payload,
 * onBindViewHolder only recolours the title and toggles the indicator, while a full bind also sets
 * the title text.
 */
package com.selnolia.control.phone.module.favorite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.module.allsearch.bean.MusicPlatformInfo;

import java.util.List;

public class MusicPlatformListAdapter extends BaseRecyclerAdapter<MusicPlatformInfo, MusicPlatformListAdapter.MusicPlatformViewHolder> {

    private Context context;

    private ZcpDevice device;

    public MusicPlatformListAdapter(Context context, ZcpDevice device) {
        this.context = context;
        this.device = device;
    }

    /**
     * Starts at 0, so the first row looks selected until another position is set.
     */
    private int selectPosition;

    public void setSelectPosition(int position) {
        // Choosing the row that is already selected returns early and triggers no refresh.
        if (position == selectPosition) {
            return;
        }
        selectPosition = position;
        // Every row is notified because the old selection is not kept separately. With 5 rows,
        // moving from 0 to 2 calls notifyItemRangeChanged(0, 5, 1), and rows 0 and 2 change
        // appearance.
        notifyItemRangeChanged(0, getItemCount(), 1);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    public MusicPlatformViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.favorite_item_music_platform_list, parent, false);
        return new MusicPlatformViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MusicPlatformViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        MusicPlatformInfo info = getItem(position);
        // An empty payload list means a full bind.
        if (payloads.isEmpty()) {
            holder.title.setText(info.getTitle());
            holder.title.setTextColor(ThemeManager.getInstance().getColor(context, position != selectPosition ? R.attr.play_child_tab_normal_text_color : R.attr.play_child_tab_select_text_color));
            holder.indicator.setVisibility(position != selectPosition ? View.GONE : View.VISIBLE);
        } else {
            for (Integer integer : (List<Integer>) (List) payloads) {
                // Only payload 1 is acted on; any other value leaves the row as it is.
                if (integer == 1) {
                    holder.title.setTextColor(ThemeManager.getInstance().getColor(context, position == selectPosition ? R.attr.play_child_tab_select_text_color : R.attr.play_child_tab_normal_text_color));
                    holder.indicator.setVisibility(position == selectPosition ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    static class MusicPlatformViewHolder extends RecyclerView.ViewHolder {

        private TextView title;

        private View indicator;

        public MusicPlatformViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            indicator = itemView.findViewById(R.id.indicator);
        }
    }
}
