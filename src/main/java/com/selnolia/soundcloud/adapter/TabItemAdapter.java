/*
 * Shows a row of text tabs that track a focused index and a last-clicked index, each styled
 * differently. setLastPosition moves both markers and requests redraws of the old and new rows so
 * no stale styling is left. Unlike the screen-specific tab adapters, the focus box here depends on
 * no outside flag. Both markers start at 0, so the first tab begins as focused and clicked.
 */
package com.selnolia.soundcloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.soundcloud.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class TabItemAdapter extends BaseRecyclerAdapter<String, TabItemAdapter.ViewHolder> {

    private int mFocusPosition = 0;
    private int mLastClickedPosition = 0;
    private boolean isFirstFocus;
    private final Context mContext;

    public TabItemAdapter(Context context) {

        mContext = context;
    }

    /**
     * Both old indices are captured before the fields change, so the row that loses focus or
     * selection is redrawn. With focus 4 to 5 and the click 2 to 4, rows 4, 5, 2 and 4 are
     * notified.
     */
    public void setLastPosition(int focusPosition, boolean isFirstFocus, int lastClickedPosition) {
        this.isFirstFocus = isFirstFocus;
        int oldFocus = mFocusPosition;
        this.mFocusPosition = focusPosition;
        int oldClick = mLastClickedPosition;
        this.mLastClickedPosition = lastClickedPosition;
        notifyItemChanged(oldFocus, "oldPosition");
        notifyItemChanged(focusPosition, "focusPosition");
        notifyItemChanged(oldClick, "oldClickPosition");
        notifyItemChanged(lastClickedPosition, "lastClickedPosition");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        super.onBindViewHolder(holder, position);
        String title = getItem(position);
        holder.tv_label.setText(title);
        int white = ContextCompat.getColor(mContext, R.color.white);
        if (mFocusPosition == position) {
            // A first focus landing on the clicked tab keeps the selected style (white text and
            // indicator) rather than the focus box.
            if (isFirstFocus && mLastClickedPosition == position) {
                holder.tv_label.setTextColor(white);
                holder.indicator_line.setVisibility(View.VISIBLE);
                holder.itemView.setBackgroundResource(R.color.transparent);
            } else {
                // Any other focused row always gets the focus box and white text, with the
                // indicator hidden.
                holder.indicator_line.setVisibility(View.INVISIBLE);
                holder.itemView.setBackgroundResource(R.drawable.shape_get_focus);
                holder.tv_label.setTextColor(white);
            }
        } else {
            // Without focus, only the clicked row shows the indicator and white text; the other
            // rows are dimmed to white60.
            if (mLastClickedPosition == position) {
                holder.indicator_line.setVisibility(View.VISIBLE);
                holder.tv_label.setTextColor(white);
            } else {
                holder.indicator_line.setVisibility(View.INVISIBLE);
                int color = ContextCompat.getColor(mContext, R.color.white60);
                holder.tv_label.setTextColor(color);
            }
            holder.itemView.setBackgroundResource(R.color.transparent);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the base adapter's list, which also supplies the titles through
        // getItem.
        return getList().size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_label;
        View indicator_line;

        public ViewHolder(View itemView) {

            super(itemView);
            tv_label = itemView.findViewById(R.id.tv_label);
            indicator_line = itemView.findViewById(R.id.indicator_line);
        }
    }
}
