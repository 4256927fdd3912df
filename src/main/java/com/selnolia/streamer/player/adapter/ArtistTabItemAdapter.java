/*
 * Shows string tab labels, each with a text view and an indicator line, and styles every row from
 * two tracked positions: the focused row and the last clicked row. A caller reports changes
 * through setLastPosition, which stores both positions and a first-focus flag, then asks for the
 * affected rows to be rebound. onBindViewHolder picks the background, text colour and indicator
 * visibility for each row. The focused row's look also reads the static
 * ArtistDetailActivity.isSelectFocus flag at bind time, so changing that flag shows nothing until
 * the row is bound again.
 */
package com.selnolia.streamer.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.activity.child.ArtistDetailActivity;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class ArtistTabItemAdapter extends BaseRecyclerAdapter<String, ArtistTabItemAdapter.ViewHolder> {


    /**
     * Looks up the label and indicator views once, when the holder is created, so binding only
     * sets their state.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_label;
        View indicator_line;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_label = itemView.findViewById(R.id.tv_label);
            indicator_line = itemView.findViewById(R.id.indicator_line);

        }

    }

    private final Context mContext;
    /**
     * When true and the focused row is also the clicked row, that row is drawn as selected (white
     * text, visible indicator) instead of with the focus background.
     */
    private boolean isFirstFocus;

    public ArtistTabItemAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Both positions start at 0, so before the first setLastPosition call row 0 is treated as both
     * focused and clicked.
     */
    private int mFocusPosition = 0;
    private int mLastClickedPosition = 0;

    public void setLastPosition(int focusPosition, boolean isFirstFocus, int lastClickedPosition) {
        this.isFirstFocus = isFirstFocus;
        // The old values are read before they are overwritten, so the rows that lose focus or
        // selection are redrawn as well. Example: focus moves from 2 to 3 while the click stays on
        // 1, so rows 2, 3, 1 and 1 are refreshed.
        int oldPosition = this.mFocusPosition;
        this.mFocusPosition = focusPosition;
        int oldClickPosition = this.mLastClickedPosition;
        this.mLastClickedPosition = lastClickedPosition;
        notifyItemChanged(oldPosition, "oldPosition");
        notifyItemChanged(focusPosition, "focusPosition");
        notifyItemChanged(oldClickPosition, "oldClickPosition");
        notifyItemChanged(lastClickedPosition, "lastClickedPosition");

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        String item = getItem(position);
        holder.tv_label.setText(item);
        int whiteColor = ContextCompat.getColor(mContext, R.color.white);

        if (mFocusPosition == position) {
            if (isFirstFocus && mLastClickedPosition == position) {
                holder.tv_label.setTextColor(whiteColor);
                holder.indicator_line.setVisibility(View.VISIBLE);
                holder.itemView.setBackgroundResource(R.color.transparent);
            } else {
                // Reached for the focused row unless it is first focus on the clicked row. Here
                // the indicator is hidden even on the clicked row, and the static flag decides
                // between the focus shape with white text and a transparent background with dimmed
                // text.
                if (ArtistDetailActivity.isSelectFocus) {
                    holder.itemView.setBackgroundResource(R.drawable.shape_get_focus);
                    holder.tv_label.setTextColor(whiteColor);
                } else {
                    holder.itemView.setBackgroundResource(R.color.transparent);
                    holder.tv_label.setTextColor(ContextCompat.getColor(mContext, R.color.white60));
                }
                holder.indicator_line.setVisibility(View.INVISIBLE);
            }
        } else {
            // A row without focus shows the indicator and white text only if it is the last
            // clicked row.
            if (mLastClickedPosition == position) {
                holder.indicator_line.setVisibility(View.VISIBLE);
                holder.tv_label.setTextColor(whiteColor);
            } else {
                holder.indicator_line.setVisibility(View.INVISIBLE);
                int white60 = ContextCompat.getColor(mContext, R.color.white60);
                holder.tv_label.setTextColor(white60);
            }
            // Every row without focus gets a transparent background, so a recycled holder does not
            // keep the focus shape.
            holder.itemView.setBackgroundResource(R.color.transparent);
        }
    }

    @Override
    public int getItemCount() {
        // The count is the size of the base adapter's list.
        return getList().size();
    }

}
