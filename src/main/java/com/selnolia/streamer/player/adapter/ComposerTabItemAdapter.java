/*
 * Shows string tab labels with a text view and an indicator line, and styles rows from a focused
 * position and a last clicked position. The caller updates both, together with a first-focus flag,
 * through setLastPosition, which triggers rebinds of the rows that changed. Binding chooses
 * background, text colour and indicator visibility per row. The focused row's appearance also
 * reads the static ComposerDetailActivity.isSelectFocus flag at bind time, so a change to that
 * flag only shows once the row is rebound.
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
import com.selnolia.streamer.player.activity.child.ComposerDetailActivity;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * 作曲家
 */
public class ComposerTabItemAdapter extends BaseRecyclerAdapter<String, ComposerTabItemAdapter.ViewHolder> {


    /**
     * Caches the label and indicator views on creation so each bind only updates their state.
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
     * When set, a focused row that is also the clicked row keeps the selected look (white text,
     * indicator shown) instead of the focus background.
     */
    private boolean isFirstFocus;

    public ComposerTabItemAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Both default to 0, so until setLastPosition runs, row 0 counts as focused and clicked.
     */
    private int mFocusPosition = 0;
    private int mLastClickedPosition = 0;

    public void setLastPosition(int focusPosition, boolean isFirstFocus, int lastClickedPosition) {
        this.isFirstFocus = isFirstFocus;
        // The previous values are kept so the rows losing focus or click state are redrawn too.
        // Example: the click moves from 0 to 4 while focus stays on 4, so rows 4, 4, 0 and 4 are
        // refreshed.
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
                // Covers a focused row unless it is first focus on the clicked row. The indicator
                // is hidden even when this is the clicked row, and the static flag decides between
                // the focus shape with white text and a transparent background with dimmed text.
                if (ComposerDetailActivity.isSelectFocus) {
                    holder.itemView.setBackgroundResource(R.drawable.shape_get_focus);
                    holder.tv_label.setTextColor(whiteColor);
                } else {
                    holder.itemView.setBackgroundResource(R.color.transparent);
                    holder.tv_label.setTextColor(ContextCompat.getColor(mContext, R.color.white60));
                }
                holder.indicator_line.setVisibility(View.INVISIBLE);
            }
        } else {
            // An unfocused row shows the indicator and white text only when it is the last clicked
            // row; the others are dimmed.
            if (mLastClickedPosition == position) {
                holder.indicator_line.setVisibility(View.VISIBLE);
                holder.tv_label.setTextColor(whiteColor);
            } else {
                holder.indicator_line.setVisibility(View.INVISIBLE);
                int white60 = ContextCompat.getColor(mContext, R.color.white60);
                holder.tv_label.setTextColor(white60);
            }
            // A transparent background is set on every unfocused row, so recycled holders lose any
            // earlier focus shape.
            holder.itemView.setBackgroundResource(R.color.transparent);
        }
    }

    @Override
    public int getItemCount() {
        // The item count comes straight from the base adapter's list size.
        return getList().size();
    }

}
