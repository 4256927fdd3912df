package com.selnolia.kkbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.kkbox.R;
import com.selnolia.kkbox.base.BaseRecyclerAdapter;
import com.selnolia.kkboxapi.bean.BoxQualityQuery;

/**
 * The device's stream qualities for KKBox; the selected row shows a check.
 */
public class BoxQualityAdapter extends BaseRecyclerAdapter<BoxQualityQuery.Data, BoxQualityAdapter.ViewHolder> {
    private final Context context;
    private int selectPos = -1;

    public BoxQualityAdapter(Context context) {
        this.context = context;
    }

    public void setSelectPos(int position) {
        int old = selectPos;
        selectPos = position;
        if (old >= 0) {
            notifyItemChanged(old);
        }
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_box_quality, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        BoxQualityQuery.Data item = getItem(position);
        holder.text.setText(item.getName());
        holder.text.setSelected(position == selectPos);
        holder.check.setVisibility(position == selectPos ? View.VISIBLE : View.INVISIBLE);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;
        final ImageView check;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            check = itemView.findViewById(R.id.iv_check);
        }
    }
}
