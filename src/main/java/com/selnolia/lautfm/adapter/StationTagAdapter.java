/*
 * Shows playlist tags in a RecyclerView and highlights one of them. The owner calls
 * setSelectPosition, which stores the index and rebinds every row. onBindViewHolder then gives the
 * row whose position equals it the selected look, and every other row a look chosen by the current
 * light or dark theme.
 */
package com.selnolia.lautfm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.lautfm.R;
import com.selnolia.lautfm.bean.PlayListTag;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * 电台里的tag adapter
 */
public class StationTagAdapter extends BaseRecyclerAdapter<PlayListTag, StationTagAdapter.PlaylistTagViewHolder> {
    private Context context;
    //选中的位置
    private int selectPosition=-1;

    public void setSelectPosition(int position){
        this.selectPosition=position;
        // A full rebind is needed because the previously selected row must also lose its
        // highlight.
        notifyDataSetChanged();
    }

    public int getSelectPosition(){
       return selectPosition;
    }

    public StationTagAdapter(Context context){
        this.context=context;
    }

    @Override
    public PlaylistTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlaylistTagViewHolder(LayoutInflater.from(context).inflate(R.layout.station_item_playlist_tag,parent,false));
    }

    @Override
    public void onBindViewHolder(PlaylistTagViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PlayListTag tag = getItem(position);
        holder.title.setText(tag.getName());
        if(position==selectPosition){
            holder.bgLayout.setBackgroundResource(R.drawable.netease_all_tag_select_bg2);
            holder.title.setTextColor(context.getResources().getColor(R.color.tag_color));
        }else{
            // Read on every bind, so a theme switch shows on the next rebind.
            boolean isLightTheme = SPUtil.isLightTheme(context);
            holder.bgLayout.setBackgroundResource(isLightTheme ? R.drawable.netease_all_tag_select_bg_light : R.drawable.netease_all_tag_select_bg);
            holder.title.setTextColor(context.getResources().getColor(isLightTheme ? R.color.black40 : R.color.transparent_white_color_40));
        }
    }

    static class PlaylistTagViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private View bgLayout;
        public PlaylistTagViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            bgLayout = itemView.findViewById(R.id.bgLayout);
        }
    }
}
