/*
 * Lists file names and lets the user toggle each one on or off. The choices are kept in a boolean
 * array that lines up with the list. getSelectedFileNames returns the chosen names in list order.
 */
package com.selnolia.control.phone.module.poster.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FileListAdapter extends BaseRecyclerAdapter<String, FileListAdapter.FileViewHolder> {
    /**
     * Index i holds row i's selection. The array is rebuilt at the list's size whenever setList
     * runs.
     */
    private boolean[] selects = new boolean[0];

    @Override
    public void setList(List<String> list) {
        super.setList(list);
        // A new list clears all selections.
        selects = new boolean[list.size()];
    }

    public ArrayList<String> getSelectedFileNames(){
        ArrayList<String> fileNames = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            if (selects[i]) {
                fileNames.add(getItem(i));
            }
        }
        return fileNames;
    }

    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_source_dir, parent, false);
        return new FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.name.setText(getItem(position));
        // INVISIBLE keeps the row's layout the same whether or not it is selected.
        holder.select.setVisibility(selects[position] ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onItemClick(View v, FileViewHolder holder) {
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition >= 0 && adapterPosition < getItemCount()) {
            selects[adapterPosition] = !selects[adapterPosition];
            notifyItemChanged(adapterPosition);
        }
    }

    class FileViewHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final View select;

        FileViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            select = itemView.findViewById(R.id.select);
        }
    }
}
