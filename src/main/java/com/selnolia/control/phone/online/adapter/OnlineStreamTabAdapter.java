/*
 * Shows tag beans as a row of tabs and marks as selected the tab whose tag equals the string given
 * to setSelectTag. Both the title view and the whole row get the selected state, so selectors on
 * either can react. tag starts null and isSelect calls equals on it, so setSelectTag must be
 * called before the first bind.
 */
package com.selnolia.control.phone.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.OnlineTagBean;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.control.phone.online.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class OnlineStreamTabAdapter extends BaseRecyclerAdapter<OnlineTagBean,OnlineStreamTabAdapter.OnlineStreamTabViewHolder> {
    private Context mContext;

    /**
     * Tag of the selected tab; null until setSelectTag is called.
     */
    private String tag;
    public OnlineStreamTabAdapter(Context context){
        this.mContext=context;
    }
    @NonNull
    @Override
    public OnlineStreamTabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OnlineStreamTabViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_stream_tab,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull OnlineStreamTabViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        OnlineTagBean item = getItem(position);
        holder.tv_title.setText(item.getTitle());
        // Sets the selected state on both the text and its row, so state-list colors or
        // backgrounds on either view follow the selection.
        holder.tv_title.setSelected(isSelect(item.getTag()));
        holder.itemView.setSelected(isSelect(item.getTag()));

    }

    static class OnlineStreamTabViewHolder extends RecyclerView.ViewHolder{
        TextView tv_title;
        OnlineStreamTabViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }

    private boolean isSelect(String content){
        // A null content simply fails to match, but a null tag throws.
        return tag.equals(content);
    }

    public void setSelectTag(String tag){
        this.tag = tag;
        // Rebinds every tab, because the previously selected tab's position is not tracked.
        notifyDataSetChanged();
    }

    /**
     * Reads the theme preference from the argument context but applies the style to the stored
     * mContext.
     */
    private void setThemStyle(Context context) {
        if (SPUtil.isLightTheme(context)) {
            mContext.setTheme(R.style.OnlineThemeLight);
        } else if (SPUtil.isDarkTheme(context)) {
            mContext.setTheme(R.style.OnlineThemeDark);
        } else {
            mContext.setTheme(R.style.OnlineThemeDefault);
        }
    }
}
