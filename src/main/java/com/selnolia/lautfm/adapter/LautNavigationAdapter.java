/*
 * Renders the navigation menu list, one row per LautNavigationBean, and marks the row whose type
 * equals selectType with a visible indicator and white title while the other rows get a dimmer
 * white60 title. setSelectType changes the mark by sending payload 1 over the whole range, so the
 * payload bind path redraws only indicator and colour and leaves the title text alone. Focus
 * changes from the base adapter set the tab's selected state, run the focus animation and brighten
 * the title of a focused row that is not the selected one.
 */
package com.selnolia.lautfm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.lautfm.R;
import com.selnolia.lautfm.bean.LautNavigationBean;
import com.selnolia.util.AnimationUtil;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class LautNavigationAdapter extends BaseRecyclerAdapter<LautNavigationBean, LautNavigationAdapter.NavigationViewHolder> {

    /**
     * Holds a bean type, not a list position; it starts at 0, so a row whose type is 0 is marked
     * before setSelectType is ever called.
     */
    private int selectType=0;
    private Context context;

    public LautNavigationAdapter(Context context){
        this.context=context;
    }
    @Override
    public NavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_laut_navigation_menu, parent, false);
        return new NavigationViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(NavigationViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        LautNavigationBean navigationBean = getItem(position);
        int type=navigationBean.getType();

        // Uses INVISIBLE rather than GONE so the indicator keeps its space and the row layout does
        // not shift when selection moves.
        holder.indicator.setVisibility(selectType==type? View.VISIBLE:View.INVISIBLE);
        holder.title.setText(navigationBean.title);
        holder.title.setTextColor(selectType==type ? context.getResources().getColor(R.color.white):context.getResources().getColor(R.color.white60));
    }

    @Override
    public void onBindViewHolder(NavigationViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // An empty payload list means a full rebind; otherwise each payload is read as an int
        // action code.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (Object object : payloads) {
                int action = (int) object;
                // Action 1 is the code sent by setSelectType; it redraws only the indicator and
                // colour and skips resetting the title text.
                if (action == 1) {
                    int type=getItem(position).getType();
                    holder.indicator.setVisibility(selectType==type? View.VISIBLE:View.INVISIBLE);
                    holder.title.setTextColor(selectType==type ? context.getResources().getColor(R.color.white):context.getResources().getColor(R.color.white60));
                }
            }
        }
    }

    @Override
    protected void onItemFocusChange(View v, NavigationViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(v, holder, hasFocus);
        holder.tabLayout.setSelected(hasFocus);
        int type=getItem(holder.getAdapterPosition()).getType();
        // The selected row stays white whether it has focus or not; only unselected rows switch
        // between white and white60 as focus comes and goes.
        if(selectType!=type) {
            holder.title.setTextColor(hasFocus ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.white60));
        }
        AnimationUtil.showNavigationItemAnimation(holder.itemView,hasFocus);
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

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int type) {
        // Returns early when the type is unchanged, so no rebind pass is queued.
        if(type==selectType){
            return;
        }
        this.selectType=type;
        // Every row is notified, not just the old and new selected rows, because the adapter does
        // not track which position held the old type.
        notifyItemRangeChanged(0, getItemCount(), 1);
    }
}
