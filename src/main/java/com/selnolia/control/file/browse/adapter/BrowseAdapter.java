/*
 * RecyclerView adapter that lists FileItems, each with a checkbox, and allows a single choice. The
 * field selection holds the checked row's position, or -1 when none is checked. A listener decides
 * which items can be checked and is told whenever the selection changes. The listener must be set
 * before any row binds, because binding calls it without a null check.
 */
package com.selnolia.control.file.browse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.filebean.bean.FileItem;
import com.zalnorel.mylibrary.tool.Utils;
import com.selnolia.control.file.R;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class BrowseAdapter extends BaseRecyclerAdapter<FileItem, BrowseAdapter.FileViewHolder> {

    private OnItemCheckListener onItemCheckListener;
    /**
     * -1 means no row is selected; any other value is an adapter position.
     */
    private int selection = -1;
    private Context mContext;

    public BrowseAdapter(Context context){
        mContext = context;
    }

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }

    public int getSelection() {
        return selection;
    }

    @Override
    public void setList(List<FileItem> list) {
        super.setList(list);
        // A new list resets the choice, since the old position would point into different data.
        selection = -1;
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FileViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_browse, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        FileItem item = getItem(position);
        holder.icon.setImageResource(Utils.getFileItemIcon(mContext, item));
        holder.name.setText(item.getName());
        // The checkbox state comes only from selection, so at most one row shows as checked.
        holder.select.setChecked(position == selection);
        holder.select.setOnCheckedChangeListener(new ItemCheckListener(holder));
        // Items that cannot be checked hide both the checkbox and the right-hand image, so there
        // is nothing to tap.
        holder.select.setVisibility(onItemCheckListener.isCheckable(item) ? View.VISIBLE : View.GONE);
        holder.img_right.setVisibility(onItemCheckListener.isCheckable(item) ? View.VISIBLE : View.GONE);
    }

    class FileViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView name;
        private ImageView img_right;

        private CheckBox select;

        private FileViewHolder(@NonNull View itemView) {
            super(itemView);
            icon =  itemView.findViewById(R.id.icon);
            name =  itemView.findViewById(R.id.name);
            select = itemView.findViewById(R.id.select);
            img_right = itemView.findViewById(R.id.img_right);
        }
    }

    private class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {

        private FileViewHolder holder;

        private ItemCheckListener(FileViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The position is read from the holder when the event fires, not when the row was
            // bound. A detached holder gives -1, and it is ignored along with any position past
            // the end.
            int position = holder.getAdapterPosition();
            if(position < 0 || position >= getItemCount()) return;
            if(isChecked) {
                if(selection == position) return;
                // For example, with selection 2, ticking row 5 saves 2, sets selection to 5,
                // rebinds row 2 so its box clears, then calls onCheck(5).
                int select = selection;
                selection = position;
                if(select != -1) notifyItemChanged(select);
                onItemCheckListener.onCheck(selection);
            }else {
                // Unticking only clears the choice when this row is the selected one, so the
                // untick caused by rebinding a previously chosen row does not reset the new
                // selection.
                if(selection == position) {
                    selection = -1;
                    onItemCheckListener.onCheck(selection);
                }
            }
        }
    }

    /**
     * isCheckable controls each row's visibility; onCheck receives the new selected position, or
     * -1 when it is cleared.
     */
    public interface OnItemCheckListener {

        boolean isCheckable(FileItem fileItem);

        void onCheck(int position);
    }
}
