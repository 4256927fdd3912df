package com.selnolia.sonymusic.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.sonymusic.R;
import com.selnolia.sonymusic.activity.SonyListActivity;
import com.selnolia.sonymusic.base.SonyBaseRecyclerAdapter;
import com.selnolia.sonymusiclibrary.bean.SonyCategoryBean;

/**
 * A genre's groups, each with its sub-categories; a sub-category opens its albums
 * (SonyListActivity, type 20).
 */
public class SonyCategoryGroupAdapter extends SonyBaseRecyclerAdapter<SonyCategoryBean.Group, SonyCategoryGroupAdapter.ViewHolder> {
    private final Context mContext;

    public SonyCategoryGroupAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sony_category_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SonyCategoryBean.Group group = getItem(position);
        if (group == null) {
            return;
        }
        holder.name.setText(group.getName());
        SubAdapter subAdapter = new SubAdapter();
        holder.list.setLayoutManager(new GridLayoutManager(mContext, 4));
        holder.list.setAdapter(subAdapter);
        subAdapter.setList(group.getSubCategoryList());
        subAdapter.setItemClickListener((data, pos) -> mContext.startActivity(new Intent(mContext, SonyListActivity.class)
                .putExtra("type", 20)
                .putExtra("subCategory", data)));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        RecyclerView list;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            list = itemView.findViewById(R.id.recycler_sub);
        }
    }

    /** A group's sub-categories. */
    static class SubAdapter extends SonyBaseRecyclerAdapter<SonyCategoryBean.SubCategory, SubHolder> {
        @NonNull
        @Override
        public SubHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SubHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sony_category_sub, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SubHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            SonyCategoryBean.SubCategory item = getItem(position);
            holder.name.setText(item == null ? "" : item.getName());
        }
    }

    static class SubHolder extends RecyclerView.ViewHolder {
        TextView name;

        SubHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
