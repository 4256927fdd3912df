/*
 * Backs a single-selection list of artist filter types in which each row shows the type's name.
 * The row at selectPosition gets the highlighted background and text colour. Callers move the
 * highlight either by position or by type id, and both paths refresh every row so the old
 * highlight is cleared. getSelectArtistType reads the item under the current position.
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
import com.zalnorel.neteasecloud.bean.ArtistFilterType;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class ArtistFilterTypeAdapter extends BaseRecyclerAdapter<ArtistFilterType, ArtistFilterTypeAdapter.ArtistFilterTypeViewHolder> {

    private Context context;

    public ArtistFilterTypeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Starts at 0, so the first row is highlighted until a caller picks another; nothing here
     * checks it against the list size.
     */
    private int selectPosition = 0;

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    /**
     * Scans from the front and stops at the first item whose type id matches, so with duplicate
     * ids the earliest wins; with no match the selection and display stay as they were.
     */
    public void setSelectFilterType(int typeId) {
        List<ArtistFilterType> list = getList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTypeId() == typeId) {
                selectPosition = i;
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Needs a list holding more than selectPosition items; on an empty list the lookup of index 0
     * throws.
     */
    public ArtistFilterType getSelectArtistType(){
        return getList().get(selectPosition);
    }

    @Override
    public ArtistFilterTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ArtistFilterTypeViewHolder(LayoutInflater.from(context).inflate(R.layout.netease_item_artist_filter_type, parent, false));
    }

    @Override
    public void onBindViewHolder(ArtistFilterTypeViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ArtistFilterType artist = getItem(position);
        holder.title.setText(artist.getName());
        // Both branches set background and colour because a recycled view may still carry another
        // row's highlight.
        if (position == selectPosition) {
            holder.bgLayout.setBackgroundResource(R.drawable.netease_type_bg);
            holder.title.setTextColor(context.getResources().getColor(R.color.netease_text_color_6));
        } else {
            holder.bgLayout.setBackgroundResource(R.color.transparent);
            holder.title.setTextColor(ThemeManager.getInstance().getColor(context, R.attr.play_item_subtitle_color));
        }
    }

    static class ArtistFilterTypeViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private View bgLayout;

        public ArtistFilterTypeViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            bgLayout = itemView.findViewById(R.id.bgLayout);
        }
    }
}
