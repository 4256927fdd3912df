/*
 * Shows year labels as tabs that track two positions: the row holding focus and the row last
 * clicked. setLastPosition moves both and rebinds only the old and new rows of each, and
 * onBindViewHolder then styles every row from those two positions, the isFirstFocus flag and the
 * static YearDetailActivity.isSelectFocus. The clicked row shows the indicator line, while the
 * focused row gets a highlighted background or dimmed text depending on isSelectFocus.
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
import com.selnolia.streamer.player.activity.child.YearDetailActivity;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class YearTabItemAdapter extends BaseRecyclerAdapter<String, YearTabItemAdapter.ViewHolder> {
    private final Context mContext;
    private int mFocusPosition = 0;
    private int mLastClickedPosition = 0;
    /**
     * When true, a focused row that is also the clicked row is drawn as a plain clicked tab rather
     * than a focus highlight.
     */
    private boolean isFirstFocus;


    /**
     * Saves the old positions before overwriting them so their rows can be rebound; up to four
     * rows are notified, and one row can be notified twice when old and new positions coincide.
     */
    public void setLastPosition(int focusPosition, boolean isFirstFocus,int clickPosition) {
        this.isFirstFocus = isFirstFocus;
        int oldPosition = this.mFocusPosition;
        this.mFocusPosition = focusPosition;
        int oldClickPosition = this.mLastClickedPosition;
        this.mLastClickedPosition = clickPosition;
        notifyItemChanged(oldPosition,"oldPosition");
        notifyItemChanged(this.mFocusPosition,"focusPosition");
        notifyItemChanged(oldClickPosition,"oldClickPosition");
        notifyItemChanged(this.mLastClickedPosition,"lastClickedPosition");
    }

    public YearTabItemAdapter(Context context) {
        this.mContext = context;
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
            // Focus landing on the clicked tab with isFirstFocus set keeps the clicked look: white
            // text, visible indicator, no background.
            if (isFirstFocus && mLastClickedPosition == position) {
                holder.tv_label.setTextColor(whiteColor);
                holder.indicator_line.setVisibility(View.VISIBLE);
                holder.itemView.setBackgroundResource(R.color.transparent);
            } else {
                // Focused rows read the activity's static flag, so changing it has no visible
                // effect until those rows are rebound.
                if (YearDetailActivity.isSelectFocus) {
                    holder.itemView.setBackgroundResource(R.drawable.shape_get_focus);
                    holder.tv_label.setTextColor(whiteColor);
                } else {
                    holder.itemView.setBackgroundResource(R.color.transparent);
                    holder.tv_label.setTextColor(ContextCompat.getColor(mContext, R.color.white60));
                }
                holder.indicator_line.setVisibility(View.INVISIBLE);
            }
        } else {
            if (mLastClickedPosition == position) {
                holder.indicator_line.setVisibility(View.VISIBLE);
                holder.tv_label.setTextColor(whiteColor);
            } else {
                holder.indicator_line.setVisibility(View.INVISIBLE);
                int white60Color = ContextCompat.getColor(mContext, R.color.white60);
                holder.tv_label.setTextColor(white60Color);
            }

            // Rows without focus always get a transparent background, clearing any highlight left
            // on a recycled view.
            holder.itemView.setBackgroundResource(R.color.transparent);
        }
    }

    @Override
    public int getItemCount() {
        // The count always follows the current list size.
        return getList().size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_label;
        View indicator_line;

        public ViewHolder(View view) {
            super(view);
            tv_label = view.findViewById(R.id.tv_label);
            indicator_line = view.findViewById(R.id.indicator_line);
        }
    }
}
