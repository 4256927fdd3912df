/*
 * Renders the navigation tabs and tracks one selected tab by its type value, not by its position.
 * The selected type shows its indicator and a white title; the other tabs hide the indicator and
 * use white60. Changing selectType rebinds every row with payload 1, and the payload overload
 * handles that by refreshing only the indicator and title colour. Focus changes recolour only tabs
 * that are not selected, and they run the navigation animation.
 */
package com.selnolia.podcastui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.podcastui.R;
import com.selnolia.podcastui.bean.PodcastNavigationBean;
import com.selnolia.util.AnimationUtil;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PodcastNavigationAdapter extends BaseRecyclerAdapter<PodcastNavigationBean, PodcastNavigationAdapter.NavigationViewHolder> {

    private Context context;
    /**
     * The type of the selected tab. It starts at 0, so the tab with type 0 is selected until
     * setSelectType changes it.
     */
    private int selectType = 0;

    public PodcastNavigationAdapter(Context context) {
        this.context = context;
    }

    @Override
    public NavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NavigationViewHolder(
                LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.item_podcast_navigation_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(NavigationViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PodcastNavigationBean bean = getItem(position);
        // 获取每一项的类型
        int type = bean.getType();
        holder.indicator.setVisibility(selectType == type ? View.VISIBLE : View.INVISIBLE);
        holder.title.setText(bean.title);
        holder.title.setTextColor(selectType == type ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.white60));
    }

    @Override
    public void onBindViewHolder(NavigationViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // An empty payload list means a full rebind. Otherwise each payload is cast to Integer and
        // only the value 1 is acted on, which leaves the title text untouched.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (Object payload : payloads) {
                if ((Integer) payload == 1) {
                    PodcastNavigationBean bean = getItem(position);
                    int type = bean.getType();
                    holder.indicator.setVisibility(selectType == type ? View.VISIBLE : View.INVISIBLE);
                    holder.title.setTextColor(selectType == type ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.white60));
                }
            }
        }
    }

    @Override
    protected void onItemFocusChange(View v, NavigationViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(v, holder, hasFocus);
        holder.tabLayout.setSelected(hasFocus);
        PodcastNavigationBean bean = getItem(holder.getAdapterPosition());
        int type = bean.getType();
        // The selected tab keeps its white title whether or not it has focus. Only unselected tabs
        // brighten to white on focus and fall back to white60 when focus leaves.
        if (selectType != type) {
            holder.title.setTextColor(hasFocus ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.white60));
        }
        AnimationUtil.showNavigationItemAnimation(holder.itemView, hasFocus);
    }

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        // Returning on an unchanged value avoids rebinding every row. For example, switching from
        // type 0 to type 2 updates all rows with payload 1, after which only the row with type 2
        // shows its indicator.
        if (selectType == this.selectType) {
            return;
        }
        this.selectType = selectType;
        notifyItemRangeChanged(0, getItemCount(), 1);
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
}
