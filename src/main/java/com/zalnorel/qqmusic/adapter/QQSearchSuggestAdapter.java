/*
 * Lists plain suggestion strings and marks at most one of them as selected. The selected index
 * lives in the adapter, and setSelectPos refreshes only the rows whose state changes.
 * onBindViewHolder reads the index to set each row's selected state and to show the optional image
 * only on that row. The row layout can be swapped with setLayoutRes before rows are created.
 */
package com.zalnorel.qqmusic.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.qqmusic.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class QQSearchSuggestAdapter extends BaseRecyclerAdapter<String, QQSearchSuggestAdapter.QQSuggestViewHolder> {
    private int layoutRes = 0;
    /**
     * -1 means no row is selected.
     */
    private int selectPos = -1;

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public void setSelectPos(int position) {
        if (position != selectPos) {
            int last = selectPos;
            selectPos = position;
            // The bounds checks skip notifying for -1 or for an index past the current list, such
            // as an old selection after the list shrank.
            if (last > -1 && last < getItemCount())
                notifyItemChanged(last);
            if (selectPos > -1 && selectPos < getItemCount())
                notifyItemChanged(selectPos);
        }
    }

    @Override
    public QQSuggestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // A layoutRes of 0 falls back to the default suggest layout; a custom one only affects
        // holders created after it is set.
        return new QQSuggestViewHolder(inflater.inflate(layoutRes == 0 ? R.layout.qqmusic_item_search_suggest : layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(QQSuggestViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        String key = getItem(position);
        holder.title.setText(key);
        holder.itemView.setSelected(position == selectPos);
        // The image view is optional: a custom layout without R.id.image leaves it null, because
        // findViewById returns null for a missing id.
        if (holder.image != null) {
            holder.image.setVisibility(position != selectPos ? View.GONE : View.VISIBLE);
        }

    }

    static class QQSuggestViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView image;


        public QQSuggestViewHolder(View itemView) {
            super(itemView);
            title =  itemView.findViewById(R.id.title);
            image =  itemView.findViewById(R.id.image);

        }
    }
}
