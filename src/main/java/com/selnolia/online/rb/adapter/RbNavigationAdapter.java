/*
 * Draws navigation tabs, each with a title and an indicator, and highlights the tab whose type
 * equals selectType. Changing the selection through setSelectType refreshes every row with payload
 * 1, so the partial bind only recomputes indicator visibility and title color. Focus changes
 * toggle the tab background's selected state, brighten the title of unselected tabs and run a
 * focus animation.
 */
package com.selnolia.online.rb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.online.R;
import com.selnolia.online.rb.bean.RbNavigationBean;
import com.selnolia.util.AnimationUtil;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class RbNavigationAdapter extends BaseRecyclerAdapter<RbNavigationBean, RbNavigationAdapter.NavigationViewHolder> {
    private Context context;
    /**
     * Type of the highlighted tab, matched against each item's type rather than its position;
     * starts at 0.
     */
    private int selectType = 0;
    @Override
    public NavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NavigationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rb_navigation_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(NavigationViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final RbNavigationBean menuBean = getItem(position);
        int type = menuBean.getType();
        holder.indicator.setVisibility(selectType == type ? View.VISIBLE : View.INVISIBLE);
        holder.title.setText(menuBean.getTitle());

        boolean selected = selectType == type;
        // The selected tab's title stays white; the others use white60.
        holder.title.setTextColor(context.getResources().getColor(selected ? R.color.white : R.color.white60));
    }


    @Override
    public void onBindViewHolder(NavigationViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // With no payload the full bind runs; payload 1 redoes only the selection-dependent
        // indicator and title color, leaving the title text alone.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            final RbNavigationBean menuBean = getItem(position);
            for (Object pay : payloads) {
                if ((int)pay  == 1){
                    int type = menuBean.getType();
                    holder.indicator.setVisibility(selectType == type ? View.VISIBLE : View.INVISIBLE);
                    boolean selected = selectType == type;
                    holder.title.setTextColor(context.getResources().getColor(selected ? R.color.white : R.color.white60));
                }
            }
        }
    }

    @Override
    protected void onItemFocusChange(View v, NavigationViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(v, holder, hasFocus);
        holder.tabLayout.setSelected(hasFocus);
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            int type = getItem(position).getType();
            // The selected tab is skipped so that losing focus does not dim its white title to
            // white60.
            if(selectType!=type){
                holder.title.setTextColor(context.getResources().getColor(hasFocus? R.color.white : R.color.white60));
            }
        }

        AnimationUtil.showNavigationItemAnimation(holder.itemView, hasFocus);
    }

    static class NavigationViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private View tabLayout;
        private View indicator;

        public NavigationViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            tabLayout = itemView.findViewById(R.id.tabLayout);
            indicator = itemView.findViewById(R.id.indicator);
        }
    }


    public RbNavigationAdapter(Context context) {
        this.context = context;
    }

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        // Setting the current type again does nothing, which avoids a needless refresh.
        if(selectType==this.selectType){
            return;
        }
        this.selectType = selectType;

        // Every row is refreshed because the old selection is known by type, not by position, so
        // its row is not known here; payload 1 keeps the refresh partial.
        notifyItemRangeChanged(0, getItemCount(), 1);
    }
}
