/*
 * Lists search keyword strings, one text row each, and animates a row when it gains or loses
 * focus. This class only inflates base_search_item_key, sets the row text and passes focus changes
 * on to AnimationUtil.
 */
package com.selnolia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.library.R;
import com.selnolia.util.AnimationUtil;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class SearchKeyAdapter extends BaseRecyclerAdapter<String, SearchKeyAdapter.OnlineKeyViewHolder> {
    private Context mContext;

    public SearchKeyAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public OnlineKeyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.base_search_item_key, parent, false);
        return new OnlineKeyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OnlineKeyViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        String rating = getItem(position);
        holder.text.setText(rating);

    }

    @Override
    protected void onItemFocusChange(View view, OnlineKeyViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(view, holder, hasFocus);
        // A focused row passes 1.22f and 1.2f, and an unfocused row passes 1.0f for both, together
        // with the focus flag itself.
        AnimationUtil.showItemViewAnimation(holder.itemView, hasFocus ? 1.22f : 1.0f, hasFocus ? 1.2f : 1.0f, hasFocus);
    }

    /**
     * Holds the one TextView found by R.id.text.
     */
    static class OnlineKeyViewHolder extends RecyclerView.ViewHolder {
        private TextView text;

        OnlineKeyViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
        }
    }
}
