package com.selnolia.control.phone.module.poster.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.posterbean.Aggregation;
import com.selnolia.control.phone.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import java.util.List;

/**
 * The device's collections on the change-data screen, the one that holds the movie marked. The
 * mark is one position (-1: none), found after a reload by the collection's id or, for one just
 * created, by its name.
 */
public class MovieCollectionAdapter extends BaseRecyclerAdapter<Aggregation, MovieCollectionAdapter.ViewHolder> {
    private int selection = -1;

    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        this.selection = selection;
        notifyDataSetChanged();
    }

    public void getPositionById(int id) {
        List<Aggregation> list = getList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id) {
                setSelection(i);
                return;
            }
        }
    }

    public void getPositionByName(String name) {
        List<Aggregation> list = getList();
        for (int i = 0; i < list.size(); i++) {
            if (name.equals(list.get(i).getName())) {
                setSelection(i);
                return;
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poster_movie_class, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.name.setText(getItem(position).getName());
        holder.icon.setVisibility(position == selection ? View.VISIBLE : View.GONE);
        holder.edit.setVisibility(View.GONE);
        holder.delete.setVisibility(View.GONE);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final ImageView icon;
        private final View edit;
        private final View delete;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            icon = itemView.findViewById(R.id.icon);
            edit = itemView.findViewById(R.id.edit);
            delete = itemView.findViewById(R.id.delete);
        }
    }
}
