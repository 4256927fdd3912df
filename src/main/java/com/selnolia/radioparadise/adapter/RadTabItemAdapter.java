/*
 * Binds a list of text labels for a tab strip and styles each row from two tracked positions: the
 * focused row and the last clicked row. setLastPosition updates both and asks the affected rows,
 * old and new of each, to rebind. onBindViewHolder then picks text colour, background, indicator
 * line and an animated icon from those positions plus static flags read from RadioHistoryActivity.
 * Because holders are recycled, every binding path sets all four of those view properties.
 */
package com.selnolia.radioparadise.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.radioparadise.R;
import com.selnolia.radioparadise.activity.RadioHistoryActivity;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class RadTabItemAdapter extends BaseRecyclerAdapter<String, RadTabItemAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Both positions start at row 0, so until setLastPosition is first called row 0 binds as both
     * focused and clicked.
     */
    private int mFocusPosition = 0;
    /**
     * When true, a focused row that is also the clicked row keeps the plain clicked look
     * (indicator line, no focus background) instead of the focus highlight.
     */
    private boolean isFirstFocus;
    private int mLastClickedPosition = 0;

    public RadTabItemAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * The old positions are read before being overwritten so their rows can be rebound to drop the
     * old styling; moving focus from 2 to 3 while the click stays on 1 notifies rows 2, 3, 1 and
     * 1.
     */
    public void setLastPosition(int focusPosition, boolean isFirstFocus, int lastClickedPosition) {
        this.isFirstFocus = isFirstFocus;
        final int position = mFocusPosition;
        mFocusPosition = focusPosition;
        int oldClickPosition = mLastClickedPosition;
        mLastClickedPosition = lastClickedPosition;
        notifyItemChanged(position, "oldPosition");
        notifyItemChanged(focusPosition, "focusPosition");
        notifyItemChanged(oldClickPosition, "oldClickPosition");
        notifyItemChanged(lastClickedPosition, "lastClickedPosition");
    }

    @Override
    public RadTabItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RadTabItemAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rad_history_text, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        String text = getItem(position);
        holder.tv_label.setText(text);
        int white = ContextCompat.getColor(mContext, R.color.white);
        // For the focused row, the static RadioHistoryActivity.isSelectFocus chooses between the
        // focus background and a dimmed row, and the indicator line is hidden in both cases.
        if (mFocusPosition == position) {
            if (isFirstFocus && mLastClickedPosition == position) {
                holder.tv_label.setTextColor(white);
                holder.indicator_line.setVisibility(View.VISIBLE);
                holder.itemView.setBackgroundResource(R.color.transparent);
                showAnimation(holder);
            } else {
                if (RadioHistoryActivity.isSelectFocus) {
                    holder.itemView.setBackgroundResource(R.drawable.shape_get_focus);
                    holder.tv_label.setTextColor(white);
                    // Under focus, the animation runs only when this row is also the clicked one.
                    if (mLastClickedPosition == position) {
                        showAnimation(holder);
                    } else {
                        holder.icon.setVisibility(View.GONE);
                        holder.icon.clearAnimation();
                    }
                } else {
                    holder.icon.setVisibility(View.GONE);
                    holder.icon.clearAnimation();
                    holder.itemView.setBackgroundResource(R.color.transparent);
                    holder.tv_label.setTextColor(ContextCompat.getColor(mContext, R.color.white60));
                }
                holder.indicator_line.setVisibility(View.INVISIBLE);
            }
        } else {
            // For an unfocused row, the clicked row keeps white text, the indicator line and the
            // animation, and every other row is dimmed to white60 with no icon.
            if (mLastClickedPosition == position) {
                holder.indicator_line.setVisibility(View.VISIBLE);
                holder.tv_label.setTextColor(white);
                showAnimation(holder);
            } else {
                holder.indicator_line.setVisibility(View.INVISIBLE);
                int unCheckedColor = ContextCompat.getColor(mContext, R.color.white60);
                holder.tv_label.setTextColor(unCheckedColor);
                holder.icon.setVisibility(View.GONE);
                holder.icon.clearAnimation();
            }
            // Only a focused row may carry a background, so every unfocused row is reset to
            // transparent.
            holder.itemView.setBackgroundResource(R.color.transparent);
        }
    }

    /**
     * The static RadioHistoryActivity.mIsShowAnimation decides whether the icon shows at all. When
     * it is set, the icon's drawable has to be an AnimationDrawable for the cast to succeed, and a
     * missing drawable leaves the icon visible without starting anything.
     */
    private static void showAnimation(RadTabItemAdapter.ViewHolder holder) {
        if (RadioHistoryActivity.mIsShowAnimation) {
            holder.icon.setVisibility(View.VISIBLE);
            AnimationDrawable animationDrawable = (AnimationDrawable) holder.icon.getDrawable();
            if (null != animationDrawable) {
                animationDrawable.start();
            }
        } else {
            holder.icon.setVisibility(View.GONE);
            holder.icon.clearAnimation();
        }
    }

    @Override
    public int getItemCount() {
        return getList().size();
    }


    /**
     * Looks up the label, the indicator line and the animation icon of item_rad_history_text once
     * per holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_label;
        View indicator_line;
        ImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_label = (TextView) itemView.findViewById(R.id.tv_label);
            indicator_line = itemView.findViewById(R.id.indicator_line);
            icon = itemView.findViewById(R.id.icon);
        }
    }
}
