/*
 * Renders a row of search tab labels using two positions: the focused tab and the last clicked
 * tab. setCurrentFocusPosition updates both, together with a lost-focus flag, and rebinds the old
 * and new row of each. onBindViewHolder then works out each row's background, text colour and
 * indicator line from those positions and the static SearchActivity.isSelectFocus flag.
 */
package com.selnolia.streamer.player.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.activity.SearchActivity;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class SearchTabItemAdapter extends BaseRecyclerAdapter<String, SearchTabItemAdapter.ViewHolder> {

    private final Context mContext;
    private int mFocusPosition = 0;
    private int mLastClickedPosition=0;
    /**
     * Set by setCurrentFocusPosition; when true, a focused row that is also the clicked row is
     * drawn as clicked rather than as focused.
     */
    private boolean isLoseFocus;

    public SearchTabItemAdapter(Context context) {
        this.mContext = context;
    }

    public void setCurrentFocusPosition(int focusPosition,boolean isLoseFocus,int lastClickedPosition) {
        this.isLoseFocus =isLoseFocus;
        int oldPosition = mFocusPosition;
        this.mFocusPosition = focusPosition;
        int lastPosition = mLastClickedPosition;
        this.mLastClickedPosition = lastClickedPosition;
        // Four notifications make sure both the row losing and the row gaining each state are
        // redrawn. When positions coincide, the same row is notified more than once.
        notifyItemChanged(oldPosition, "oldPosition");
        notifyItemChanged(mFocusPosition, "focusPosition");
        notifyItemChanged(lastPosition, "oldClickPosition");
        notifyItemChanged(mLastClickedPosition, "lastClickedPosition");

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        String content = getItem(position);
        holder.tv_label.setText(content);
        // The text size is fixed at 26sp on every bind.
        holder.tv_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f);
        int white = ContextCompat.getColor(mContext, R.color.white);
        if (mFocusPosition == position) {
            // Example: focus 2, clicked 2 and isLoseFocus true give row 2 white text, a visible
            // indicator and no background. With isLoseFocus false, the same row gets the focus
            // shape and white text if isSelectFocus is true, or white60 text and no background if
            // not, and its indicator is hidden.
            if (isLoseFocus && mLastClickedPosition == position){
                holder.tv_label.setTextColor(white);
                holder.indicator_line.setVisibility(View.VISIBLE);
                holder.itemView.setBackgroundResource(R.color.transparent);
            }else {
                if (SearchActivity.isSelectFocus) {
                    holder.itemView.setBackgroundResource(R.drawable.shape_get_focus);
                    holder.tv_label.setTextColor(white);
                } else {
                    holder.itemView.setBackgroundResource(R.color.transparent);
                    holder.tv_label.setTextColor(ContextCompat.getColor(mContext, R.color.white60));
                }
                holder.indicator_line.setVisibility(View.INVISIBLE);
            }
        } else {
            // Rows without focus show the indicator and white text only if they are the last
            // clicked row, and never get a background.
            if (mLastClickedPosition == position){
                holder.indicator_line.setVisibility(View.VISIBLE);
                holder.tv_label.setTextColor(white);
            }else {
                holder.indicator_line.setVisibility(View.INVISIBLE);
                int color = ContextCompat.getColor(mContext, R.color.white60);
                holder.tv_label.setTextColor(color);
            }
            holder.itemView.setBackgroundResource(R.color.transparent);
        }
    }

    @Override
    public int getItemCount() {
        // The count is taken straight from the base adapter's list.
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
