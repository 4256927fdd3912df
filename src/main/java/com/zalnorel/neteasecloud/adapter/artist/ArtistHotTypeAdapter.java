/*
 * Lists hot artist types as plain text rows, where only the row at selectPosition is drawn in the
 * theme colour. Changing the selection rebinds every row, so the previously selected row loses the
 * colour.
 */
package com.zalnorel.neteasecloud.adapter.artist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.bean.ArtistHotType;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class ArtistHotTypeAdapter extends BaseRecyclerAdapter<ArtistHotType, ArtistHotTypeAdapter.ArtistHotTypeViewHolder> {

    private Context context;

    public ArtistHotTypeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Defaults to 0, so the first row is coloured before any selection is made.
     */
    private int selectPosition = 0;

    /**
     * There is no range check: a value outside the list leaves no row coloured after the full
     * refresh.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    public ArtistHotTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ArtistHotTypeViewHolder(LayoutInflater.from(context).inflate(R.layout.netease_item_artist_hot_type, parent, false));
    }

    @Override
    public void onBindViewHolder(ArtistHotTypeViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ArtistHotType artist = getItem(position);
        holder.title.setText(artist.getName());
        // The else branch resets the text to the themed subtitle colour; without it, a recycled
        // view that once showed the selected row would keep the theme colour.
        if (selectPosition == position) {
            holder.title.setTextColor(context.getResources().getColor(R.color.netease_theme_color));
        } else {
            holder.title.setTextColor(ThemeManager.getInstance().getColor(context, R.attr.play_item_subtitle_color));
        }
    }

    static class ArtistHotTypeViewHolder extends RecyclerView.ViewHolder {

        private TextView title;

        public ArtistHotTypeViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }
}
