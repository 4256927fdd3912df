/*
 * Shows filter types as toggle items and keeps the selection as a list of type IDs rather than
 * positions, so a selection can be preset with setSelectTypes before or after the data is loaded.
 * Tapping through setSelectType adds or removes an ID and rebinds that row. The default theme
 * colours text and background directly, while other themes rely on the views' selected state.
 */
package com.selnolia.control.phone.module.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.bean.FilterTypeInfo;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 *@Describe 音乐-过滤类型
 */
public class MusicFilterTypeAdapter extends BaseRecyclerAdapter<FilterTypeInfo, MusicFilterTypeAdapter.MusicFilterViewHolder>{

    private Context context;
    /**
     * Holds selected type IDs; setSelectType toggles membership so each tap flips a single ID.
     */
    private final List<Integer> selectTypes = new ArrayList<>();

    public MusicFilterTypeAdapter(Context context) {
        this.context = context;
    }

    /**
     * The position is used only to look up the type ID; remove is passed an Integer so the ID is
     * removed by value and not treated as a list index.
     */
    public void setSelectType(int position) {
        FilterTypeInfo filterTypeInfo = getList().get(position);
        int typeID = filterTypeInfo.getTypeID();
        if(selectTypes.contains(typeID)){
            selectTypes.remove(Integer.valueOf(typeID));
        }else{
            selectTypes.add(typeID);
        }
        notifyItemChanged(position);
    }
    
    /**
     * Appends to the current selection without clearing it or notifying, so a rebind is needed
     * before the rows show it.
     */
    public void setSelectTypes(List<Integer> selectTypes){
        this.selectTypes.addAll(selectTypes);
    }
    
    /**
     * Returns the live list, so changes made by the caller alter the adapter's selection.
     */
    public List<Integer> getSelectTypes(){
        return selectTypes;
    }

    public void resetSelectTypes(){
        selectTypes.clear();
        // Rebinds every row so all of them return to the unselected look.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public MusicFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MusicFilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_filter_type, parent, false));
    }

    @Override
    public void onBindViewHolder(MusicFilterViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        FilterTypeInfo filterTypeInfo = getItem(position);
        holder.name.setText(filterTypeInfo.getName());
        // The default theme sets the colour and background explicitly; other themes toggle
        // selected state, which their drawables and colours are expected to react to.
        if(ThemeManager.getInstance().isDefaultTheme(context)){
            holder.name.setTextColor(selectTypes.contains(filterTypeInfo.getTypeID()) ? context.getResources().getColor(R.color.main_color):context.getResources().getColor(R.color.white));
            holder.bgLayout.setBackgroundResource(selectTypes.contains(filterTypeInfo.getTypeID()) ? R.drawable.shape_filter_item_selected:R.drawable.shape_filter_item_default);
        }else {
            holder.name.setSelected(selectTypes.contains(filterTypeInfo.getTypeID()));
            holder.bgLayout.setSelected(selectTypes.contains(filterTypeInfo.getTypeID()));
        }

    }

    static class MusicFilterViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        RelativeLayout bgLayout;

        public MusicFilterViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            bgLayout = (RelativeLayout) view.findViewById(R.id.bgLayout);
        }
    }
}
