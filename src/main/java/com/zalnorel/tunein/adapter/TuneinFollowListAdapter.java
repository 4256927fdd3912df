/*
 * Shows each ItemDTO as one list row whose only bound content is the item's title, inflating rows
 * with the Context passed to the constructor.
 */
package com.zalnorel.tunein.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.tunein.R;
import com.zalnorel.tuneinapi.bean.ItemDTO;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class TuneinFollowListAdapter extends BaseRecyclerAdapter<ItemDTO, TuneinFollowListAdapter.TuneinFollowListViewHolder> {

    private Context context;

    public TuneinFollowListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public TuneinFollowListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent so the row picks up the parent's layout params, but passes false
        // because RecyclerView attaches the view itself.
        return new TuneinFollowListViewHolder(LayoutInflater.from(context).inflate(R.layout.tunein_item_follow_list, parent, false));
    }

    @Override
    public void onBindViewHolder(TuneinFollowListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        ItemDTO itemDTO = getItem(position);

        holder.title.setText(itemDTO.getTitle());

    }


    /**
     * Looks up the title TextView once per row view, so binding does not search the view tree
     * again.
     */
    static  class TuneinFollowListViewHolder extends RecyclerView.ViewHolder {

        private TextView title;

        public TuneinFollowListViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }
}
