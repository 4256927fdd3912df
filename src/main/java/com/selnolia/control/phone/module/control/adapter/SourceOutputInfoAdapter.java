package com.selnolia.control.phone.module.control.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.control.SourceInBean;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * The connected output's information lines (source in / output screen): a title and its value per
 * row; a row with a setUrl opens its setting, so it shows an arrow.
 */
public class SourceOutputInfoAdapter extends BaseRecyclerAdapter<SourceInBean.OutputInfoBean.InputListBean, SourceOutputInfoAdapter.InfoViewHolder> {
    private final Context context;

    public SourceOutputInfoAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public InfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InfoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_source_output_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull InfoViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SourceInBean.OutputInfoBean.InputListBean bean = getItem(position);
        holder.title.setText(bean.getTitle());
        holder.value.setText(bean.getValue());
        holder.arrow.setVisibility(TextUtils.isEmpty(bean.getSetUrl()) ? View.GONE : View.VISIBLE);
    }

    static class InfoViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView value;
        final ImageView arrow;

        InfoViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            value = itemView.findViewById(R.id.value);
            arrow = itemView.findViewById(R.id.arrow);
        }
    }
}
