/*
 * Draws search-screen text tabs that track a focused index and a last-clicked index separately.
 * setLastPosition updates both and redraws the rows they leave and reach, and binding styles each
 * row from those markers. The focus box on a focused row also depends on the search screen's
 * static select-focus flag. Both markers start at 0, so the first tab begins as focused and
 * clicked.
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
import com.selnolia.soundcloud.activity.SoundSearchActivity;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class SoundTabItemAdapter extends BaseRecyclerAdapter<String, SoundTabItemAdapter.ViewHolder> {

    private int mFocusPosition = 0;
    private int mLastClickedPosition = 0;
    private boolean isFirstFocus;
    private final Context mContext;

    public SoundTabItemAdapter(Context context) {

        mContext = context;
    }

    /**
     * Keeps the previous focus and click indices so that their rows lose their old style. Moving
     * focus from 0 to 1 and the click from 0 to 1 notifies rows 0, 1, 0 and 1, and a repeated
     * index is simply rebound twice.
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
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sund_search_text, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        super.onBindViewHolder(holder, position);
        String title = getItem(position);
        holder.tv_label.setText(title);
        int white = ContextCompat.getColor(mContext, R.color.white);
        if (mFocusPosition == position) {
            // The first focus on the already clicked tab keeps the selected look: white text, a
            // visible indicator and no focus box.
            if (isFirstFocus && mLastClickedPosition == position) {
                holder.tv_label.setTextColor(white);
                holder.indicator_line.setVisibility(View.VISIBLE);
                holder.itemView.setBackgroundResource(R.color.transparent);
            } else {
                // The focus box and white text depend on the search screen's static flag. When it
                // is off, the focused row is drawn dimmed with a transparent background, and its
                // indicator is hidden either way.
                if(SoundSearchActivity.isSelectFocus){
                    holder.itemView.setBackgroundResource(R.drawable.shape_get_focus);
                    holder.tv_label.setTextColor(white);
                }else {
                    holder.itemView.setBackgroundResource(R.color.transparent);
                    holder.tv_label.setTextColor(ContextCompat.getColor(mContext, R.color.white60));
                }
                holder.indicator_line.setVisibility(View.INVISIBLE);
            }
        } else {
            // Unlike the people-screen tabs, the clicked row keeps white text even without focus;
            // every other unfocused row is dimmed.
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
        // Size of the base adapter's list, the same list getItem reads titles from.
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
