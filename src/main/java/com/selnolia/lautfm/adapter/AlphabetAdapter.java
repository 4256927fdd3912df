/*
 * Drives a navigation strip of genre groups. Each row shows either a hot icon, for the group
 * flagged as top list, or the group's title. The row at selectPosition gets a highlighted
 * background and icon, and all other rows take theme colours from ThemeManager. setData swaps the
 * list and setSelectPosition moves the highlight, and both redraw every row. Taps are forwarded to
 * onItemMenuListener, and findPositionInNavigation maps a section title back to a row index.
 */
package com.selnolia.lautfm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.lautfm.R;
import com.selnolia.lautfm.bean.GenreGroupBean;

import java.util.List;

public class AlphabetAdapter extends RecyclerView.Adapter<AlphabetAdapter.ViewHolder> {
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout content;
        TextView tv_title;
        ImageView hot;

        public ViewHolder(View itemView) {
            super(itemView);
            content =itemView.findViewById(R.id.content);
            tv_title = itemView.findViewById(R.id.tv_title);
            hot = itemView.findViewById(R.id.hot);
        }
    }

    private Context mContext;
    private List<GenreGroupBean> mBeanList;
    /**
     * Index of the highlighted row, starting at 0. It is not checked against the list size, and
     * setData leaves it unchanged.
     */
    private int selectPosition = 0;
    public interface OnItemMenuListener {
        void onItemClick(View view, GenreGroupBean letterNavBean, int position);
    }

    public AlphabetAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Redraws every row because the previously highlighted index is not remembered and must be
     * unstyled too.
     */
    public void setSelectPosition(int position) {
        this.selectPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setData(List<GenreGroupBean> beanList) {
        // A different previous list instance is emptied before being replaced, so any other holder
        // of that list sees it cleared. selectPosition is kept as is.
        if (mBeanList != null && mBeanList != beanList){
            mBeanList.clear();
        }
        mBeanList=beanList;
        notifyDataSetChanged();
    }

    public List<GenreGroupBean> getData() {
        return mBeanList;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks the top-list group and 1 any other group. onCreateViewHolder inflates
        // item_letter_nav for both, so the two types only separate the recycled holders.
        return mBeanList.get(position).isTopList() ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0 rows, so the binding methods never read mBeanList before
        // setData.
        return mBeanList != null && !mBeanList.isEmpty()?mBeanList.size():0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_letter_nav, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GenreGroupBean bean=mBeanList.get(position);
        if (bean.isTopList()) {
            holder.hot.setVisibility(View.VISIBLE);
            holder.tv_title.setVisibility(View.GONE);
        } else {
            holder.hot.setVisibility(View.GONE);
            holder.tv_title.setVisibility(View.VISIBLE);
            holder.tv_title.setText(bean.getTitle());
        }

        // Holders are recycled, so the else branch must undo the selected look: it resets the
        // icon, text colour and background. Otherwise a row reused from the selected one would
        // stay highlighted.
        if (selectPosition==position){
            if (bean.isTopList()) {
                holder.hot.setImageResource(R.drawable.laut_letter_nav_hot_s);
            }
            holder.content.setBackgroundResource(R.drawable.shape_laut_nav_bg);
            holder.tv_title.setTextColor(mContext.getColor(R.color.white60));
        }else {
            ThemeManager.getInstance().setImageResource(holder.hot,R.attr.laut_letter_nav_hot_bg);
            ThemeManager.getInstance().setTextColor(holder.tv_title,R.attr.laut_genres_nav_text_color);
            holder.content.setBackgroundResource(R.color.transparent);
        }

        holder.itemView.setTag(mBeanList.get(position));
        // The lambda captures the bean and position at bind time. Since every data or selection
        // change rebinds all rows, the captured values stay current.
        holder.itemView.setOnClickListener(v -> {
            if (onItemMenuListener != null) onItemMenuListener.onItemClick(v, bean, position);
        });
    }

    /**
     * Needs setData to have been called. It scans linearly, matches titles case-insensitively and
     * returns the first hit, e.g. "rock" finds a group titled "Rock". It returns -1 when nothing
     * matches.
     */
    public int findPositionInNavigation(String section) {
        for (int i = 0; i < mBeanList.size(); i++) {
            if (mBeanList.get(i).getTitle().equalsIgnoreCase(section)) {
                return i;
            }
        }
        return -1;  // 如果没有找到，返回-1
    }

    /**
     * While this is null, taps on rows are ignored.
     */
    public OnItemMenuListener onItemMenuListener;

    public void setOnItemMenuListener(OnItemMenuListener onItemMenuListener) {
        this.onItemMenuListener = onItemMenuListener;
    }

}
