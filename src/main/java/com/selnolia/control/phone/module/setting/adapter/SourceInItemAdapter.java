package com.selnolia.control.phone.module.setting.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.setting.bean.SourceListBean;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * The DAC outputs of the settings (SourceInActivity): one row per output, the chosen one marked.
 * The device's answer says which is chosen; a tap marks the tapped row at once.
 */
public class SourceInItemAdapter extends BaseRecyclerAdapter<SourceListBean.DataBean, SourceInItemAdapter.SourceInViewHolder> {
    private int selectedIndex;

    public SourceInItemAdapter(SourceListBean bean) {
        super(bean.getData());
        this.selectedIndex = bean.getIndex();
    }

    /**
     * Marks the row at index and unmarks the one marked before.
     */
    public void setSelectedIndex(int index) {
        int old = selectedIndex;
        selectedIndex = index;
        notifyItemChanged(old);
        notifyItemChanged(index);
    }

    @NonNull
    @Override
    public SourceInViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SourceInViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_source_in, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SourceInViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.title.setText(getItem(position).getName());
        holder.check.setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
    }

    static class SourceInViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final ImageView check;

        SourceInViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            check = itemView.findViewById(R.id.iv_check);
        }
    }
}
