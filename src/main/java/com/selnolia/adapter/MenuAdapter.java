/*
 * Shows a list of MenuInfo entries as rows, each with an icon picked from the entry's type and the
 * entry's title. Rows are inflated from item_audio_menu, and the holder looks up their views once.
 */
package com.selnolia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.bean.MenuInfo;
import com.selnolia.library.R;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class MenuAdapter extends BaseRecyclerAdapter<MenuInfo, MenuAdapter.BottomMenuViewHolder> {
    private Context context;

    /**
     * The list goes to the base adapter, which supplies getItem; the context is kept only to
     * inflate rows.
     */
    public MenuAdapter(Context context, List<MenuInfo> mList) {
        super(mList);
        this.context = context;

    }

    @Override
    public BottomMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_audio_menu, parent, false);
        return new BottomMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BottomMenuViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MenuInfo menuInfo = getItem(position);
        // Type 0 sets the delete icon and type 1 the rename icon. Any other value sets no image,
        // so a reused row keeps the icon it showed before.
        switch (menuInfo.getType()) {
            case 0:
                holder.icon.setImageResource(R.drawable.menu_del);
                break;
            case 1:
                holder.icon.setImageResource(R.drawable.menu_rename);
                break;
        }
        holder.title.setText(menuInfo.getTitle());

    }

    /**
     * Caches the icon and title views so binding does not repeat findViewById for every row.
     */
    static class BottomMenuViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;

        public BottomMenuViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
        }
    }

}
