package com.selnolia.control.phone.online.emby.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.online.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * The plain text choices of the Emby library window; the chosen one (setSelectPosition) is shown
 * selected.
 */
public class EmbyTextAdapter extends BaseRecyclerAdapter<String, EmbyTextAdapter.ViewHolder> {
    private int selectPosition = -1;

    public void setSelectPosition(int selectPosition) {
        int old = this.selectPosition;
        this.selectPosition = selectPosition;
        if (old >= 0) {
            notifyItemChanged(old);
        }
        if (selectPosition >= 0) {
            notifyItemChanged(selectPosition);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emby_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.text.setText(getItem(position));
        holder.text.setSelected(position == selectPosition);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
        }
    }
}
