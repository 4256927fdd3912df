/*
 * Draws genre tab labels whose look depends on two indices: the focused tab and the last clicked
 * tab. setLastPosition updates both and redraws the affected rows. onBindViewHolder then picks
 * text colour, background and indicator line from the two indices, isFirstFocus and the static
 * GenreNewDetailActivity.isSelectFocus flag.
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
import com.selnolia.streamer.player.activity.child.GenreNewDetailActivity;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class GenreTabItemAdapter extends BaseRecyclerAdapter<String, GenreTabItemAdapter.ViewHolder> {
    /**
     * Both indices start at 0, so the first tab is treated as focused and clicked before any call.
     */
    private int mFocusPosition = 0;
    private int mLastClickedPosition = 0;
    private final Context mContext;
    /**
     * When set, a focused tab that is also the clicked tab is drawn as selected rather than
     * focused.
     */
    private boolean isFirstFocus;

    public GenreTabItemAdapter(Context context) {
        mContext = context;
    }

    /**
     * Redraws up to four rows: the previous and new focused tabs and the previous and new clicked
     * tabs, so the marks leave the old rows. When indices coincide, the same row is simply
     * notified more than once.
     */
    public void setLastPosition(int focusPosition, boolean isFirstFocus, int lastClickedPosition) {
        this.isFirstFocus = isFirstFocus;
        int oldPosition = mFocusPosition;
        this.mFocusPosition = focusPosition;
        int oldClickPosition = mLastClickedPosition;
        this.mLastClickedPosition = lastClickedPosition;
        notifyItemChanged(oldPosition, "oldPosition");
        notifyItemChanged(focusPosition, "focusPosition");
        notifyItemChanged(oldClickPosition, "oldClickPosition");
        notifyItemChanged(lastClickedPosition,"lastClickedPosition");
    }

    @Override
    public GenreTabItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GenreTabItemAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top, parent, false));
    }

    /**
     * Example: with focus 2, clicked 0, isFirstFocus false and isSelectFocus true, tab 2 gets the
     * focus shape with white text, tab 0 gets white text with the indicator line, and every other
     * tab gets white60 text.
     */
    @Override
    public void onBindViewHolder(GenreTabItemAdapter.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        String item = getItem(position);
        holder.tv_label.setText(item);

        int currentTextColor;
        int whiteColor = ContextCompat.getColor(mContext, R.color.white);
        int white60Color;
        if (mFocusPosition == position) {
            if (isFirstFocus && mLastClickedPosition == position) {
                currentTextColor = whiteColor;
                holder.indicator_line.setVisibility(View.VISIBLE);
                holder.itemView.setBackgroundResource(R.color.transparent);
            } else {
                //是否在导航栏
                if (GenreNewDetailActivity.isSelectFocus) {
                    holder.itemView.setBackgroundResource(R.drawable.shape_get_focus);
                    currentTextColor = whiteColor;
                } else {
                    holder.itemView.setBackgroundResource(R.color.transparent);
                    white60Color = ContextCompat.getColor(mContext, R.color.white60);
                    currentTextColor = white60Color;
                }
                holder.indicator_line.setVisibility(View.INVISIBLE);
            }
        } else {
            // Away from focus, only the clicked tab keeps white text and the indicator line; every
            // unfocused tab has a transparent background.
            if (mLastClickedPosition == position) {
                holder.indicator_line.setVisibility(View.VISIBLE);
                currentTextColor = whiteColor;
            } else {
                white60Color = ContextCompat.getColor(mContext, R.color.white60);
                currentTextColor = white60Color;
                holder.indicator_line.setVisibility(View.INVISIBLE);
            }
            holder.itemView.setBackgroundResource(R.color.transparent);
        }
        holder.tv_label.setTextColor(currentTextColor);
    }

    @Override
    public int getItemCount() {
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
