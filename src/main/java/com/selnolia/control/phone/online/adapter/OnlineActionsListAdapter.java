/*
 * Shows a list of action menu entries, each with an icon, a title and a divider line, and swaps
 * each icon between its normal and focused drawable as focus moves. onBindViewHolder sets the
 * unfocused icon first, then installs a focus listener that scales the row and calls setImageIcon
 * again with the focus flag. Action types map to icons only through the switch in setImageIcon.
 */
package com.selnolia.control.phone.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.SelectBean;
import com.zalnorel.online.R;
import com.selnolia.util.AnimationUtil;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class OnlineActionsListAdapter extends BaseRecyclerAdapter<SelectBean, OnlineActionsListAdapter.OnlineActionsListViewHolder> {

    private Context context;
    public OnlineActionsListAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // One row per list item, with no extra header or footer rows.
        return getList().size();
    }

    @Override
    public OnlineActionsListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.es_item_online_action, viewGroup, false);
        return new OnlineActionsListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OnlineActionsListViewHolder holder, int position) {
        // Lets the base adapter do its own binding before the row's views are filled.
        super.onBindViewHolder(holder, position);
        SelectBean actionBean = getItem(position);
        setImageIcon(holder.icon,actionBean.getType(),false);
        holder.title.setText(actionBean.getTitle());
        // Items flagged with a line get the white10 divider colour; all others get white4.
        holder.line.setBackgroundColor(actionBean.isHasLine() ? context.getResources().getColor(R.color.white10) : context.getResources().getColor(R.color.white4));
        // The listener is replaced on every bind, so a recycled holder reacts for the item it now
        // shows, captured as actionBean.
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            // Grows the row to 1.02 scale while focused and returns it to 1.0 when focus leaves.
            AnimationUtil.showItemViewAnimation(v, hasFocus ? 1.02f : 1.0f, 1f, hasFocus);
            setImageIcon(holder.icon,actionBean.getType(),hasFocus);
        });
    }

    // Picks the menu icon for an action type; unknown types leave the icon unchanged.
    public void setImageIcon(ImageView icon, int type, boolean isFocus) {
        switch (type) {
            case 1:
                icon.setBackgroundResource(isFocus ? R.drawable.tidal_pop_menu_goartist_f : R.drawable.tidal_pop_menu_goartist_d);
                break;
            case 2:
                icon.setBackgroundResource(isFocus ? R.drawable.tidal_pop_menu_goalbum_f : R.drawable.tidal_pop_menu_goalbum_d);
                break;
            case 3:
                // Type 3 uses one drawable whether focused or not.
                icon.setBackgroundResource(R.drawable.tidal_pop_menu_collected_d);
                break;
            case 4:
                icon.setBackgroundResource(isFocus ? R.drawable.tidal_pop_menu_collection_f : R.drawable.tidal_pop_menu_collection_d);
                break;
            case 6:
                icon.setBackgroundResource(isFocus ? R.drawable.tidal_pop_menu_delete_f : R.drawable.tidal_pop_menu_delete_d);
                break;
            case 100:
                icon.setBackgroundResource(isFocus ? R.drawable.tidal_pop_menu_nowplay_f : R.drawable.tidal_pop_menu_nowplay_d);
                break;
            case 101:
                icon.setBackgroundResource(isFocus ? R.drawable.tidal_pop_menu_nextplay_f : R.drawable.tidal_pop_menu_nextplay_d);
                break;
            case 102:
                icon.setBackgroundResource(isFocus ? R.drawable.tidal_pop_menu_endqueue_f : R.drawable.tidal_pop_menu_endqueue_d);
                break;
            // Types 5 and 103 share the add-to-playlist icon.
            case 5:
            case 103:
                icon.setBackgroundResource(isFocus ? R.drawable.tidal_pop_menu_addplaylist_f : R.drawable.tidal_pop_menu_addplaylist_d);
                break;
        }
    }

    /**
     * Looks up the three child views once when the holder is created, so binding does no view
     * lookups.
     */
    class OnlineActionsListViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;
        private View line;

        OnlineActionsListViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            line = itemView.findViewById(R.id.line);
        }
    }
}
