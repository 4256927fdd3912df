/*
 * Shows custom movie classes with a check mark for each class whose id is in selectIds. The edit
 * and delete buttons pass their item and current position to a ClassMoreListener. Public methods
 * let the owner toggle selection, rename or remove a row in place. Those methods catch and print
 * any exception, such as an invalid position, instead of throwing.
 */
package com.selnolia.control.phone.module.poster.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.module.poster.bean.MovieCustomClass.Item;

import java.util.ArrayList;
import java.util.List;

public class MovieClassAdapter extends BaseRecyclerAdapter<Item, MovieClassAdapter.ViewHolder> {
    /**
     * Selection is kept by item id, not position, so it still holds after rows are removed or
     * moved.
     */
    private List<Integer> selectIds = new ArrayList<>();
    private ClassMoreListener listener;

    /**
     * Stores the given list itself; later toggles add to and remove from it.
     */
    public void setSelectIds(List<Integer> selectIds) {
        this.selectIds = selectIds;
        this.notifyDataSetChanged();
    }

    public void changePositionState(int pos) {
        try {
            int id = getItem(pos).getId();
            if (selectIds.contains(id)) {
                // Boxing the id is required here. remove(int) would remove by index rather than by
                // value.
                selectIds.remove(Integer.valueOf(id));
            } else {
                selectIds.add(id);
            }
            this.notifyItemChanged(pos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void changePositionName(int pos, String name) {
        try {
            getItem(pos).setName(name);
            this.notifyItemChanged(pos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the entry from the list that getList returns and animates just that row away.
     */
    public void deleteItem(int position) {
        try {
            getList().remove(position);
            this.notifyItemRemoved(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isSelected(int position) {
        try {
            return selectIds.contains(getItem(position).getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public void setClassMoreListener(ClassMoreListener listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView icon;
        private ImageView edit;
        private ImageView delete;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            icon = itemView.findViewById(R.id.icon);
            edit = itemView.findViewById(R.id.edit);
            delete = itemView.findViewById(R.id.delete);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poster_movie_class, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Item item = getItem(position);
        holder.name.setText(item.getName());
        holder.icon.setVisibility(selectIds.contains(item.getId()) ? View.VISIBLE : View.GONE);
        // The item is captured at bind time and the position is read at click time. Rows that
        // shifted after a delete still report their current index.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onDelete(item, pos);
                }
            }
        });
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onEdit(item, pos);
                }
            }
        });
    }

    public interface ClassMoreListener {
        void onEdit(Item item, int position);

        void onDelete(Item item, int position);
    }
}
