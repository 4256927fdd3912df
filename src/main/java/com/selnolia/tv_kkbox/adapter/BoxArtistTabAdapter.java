/*
 * Shows tab rows with a title, a count and a marker, drawing the selectPos row in white with its
 * marker shown. setSelectPos and setItemCount redraw only the rows they change, and both ignore
 * indices outside the list.
 */
package com.selnolia.tv_kkbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.kkboxapi.bean.BoxMyBean;
import com.selnolia.tv_kkbox.R;
import com.selnolia.tv_kkbox.base.BaseRecyclerAdapter;

public class BoxArtistTabAdapter extends BaseRecyclerAdapter<BoxMyBean, BoxArtistTabAdapter.BoxArtistViewHolder> {

    private Context mContext;
    /**
     * Starts at 0, so the first row is drawn as selected before any call to setSelectPos.
     */
    private int selectPos = 0;

    public BoxArtistTabAdapter (Context context) {
        this.mContext = context;
    }

    /**
     * Redraws both the old row and the new row; an index such as -1 is skipped, which leaves no
     * row marked as selected.
     */
    public void setSelectPos(int pos) {
        int oldPos = selectPos;
        selectPos = pos;
        if (oldPos > -1 && oldPos < getItemCount()) {
            notifyItemChanged(oldPos);
        }
        if (selectPos > -1 && selectPos < getItemCount()) {
            notifyItemChanged(selectPos);
        }
    }

    /**
     * Writes the number into the item's bean, so later rebinds also show it. For example,
     * setItemCount(1, 12) shows 12 on the second row.
     */
    public void setItemCount(int index, int number) {
        if (index > -1 && index < getItemCount()) {
            getItem(index).setCount(number);
            notifyItemChanged(index);
        }
    }

    @Override
    public BoxArtistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_box_art_tab, parent, false);
        return new BoxArtistViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BoxArtistViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        BoxMyBean bean = getItem(position);
        holder.text.setText(bean.getTitle());
        holder.num.setText(String.valueOf(bean.getCount()));
        // The selected row gets white text and shows the marker; other rows use st_box_title_color
        // and hide the marker.
        holder.text.setTextColor(position == selectPos ? mContext.getColor(R.color.white) : mContext.getColor(R.color.st_box_title_color));
        holder.image.setVisibility(position == selectPos ? View.VISIBLE : View.GONE);
    }

    public class BoxArtistViewHolder extends RecyclerView.ViewHolder {

        private TextView text;
        private TextView num;
        private View image;

        public BoxArtistViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            num = itemView.findViewById(R.id.num);
            image = itemView.findViewById(R.id.image);
        }
    }
}
