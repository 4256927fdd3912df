/*
 * Adapter for a strip of text tabs that tracks one selected position and inflates either a
 * caller-given layout or a default one. setLayoutRes and setSearch take effect only for views
 * created and bound after they are called. Together they decide the layout and the highlight style
 * that onBindViewHolder applies. setSelectPos refreshes just the previous and the new row.
 */
package com.selnolia.sonymusic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selnolia.sonymusic.R;
import com.selnolia.sonymusic.base.SonyBaseRecyclerAdapter;

public class SonyTabViewAdapter extends SonyBaseRecyclerAdapter<String, TabViewHolder> {

    private Context mContext;
    private int selectedPos = 0;
    /**
     * 0 means no custom layout was given, so onCreateViewHolder falls back to the default item
     * layout.
     */
    private int layoutRes = 0;
    private boolean isSearch = false;

    public SonyTabViewAdapter(Context context) {
        mContext = context;
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    /**
     * A call with the current position returns early. Positions outside 0..itemCount-1 are stored
     * but never notified.
     */
    public void setSelectPos(final int pos){
        if(this.selectedPos == pos){
            return;
        }
        int lastSelectedPos = selectedPos;
        selectedPos = pos;
        if(lastSelectedPos > -1 && lastSelectedPos < getItemCount()){
            notifyItemChanged(lastSelectedPos);
        }
        if(selectedPos > -1 && selectedPos < getItemCount()){
            notifyItemChanged(selectedPos);
        }

    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if(layoutRes != 0) {
            view = LayoutInflater.from(mContext).inflate(layoutRes,parent,false);
        }else{
            view = LayoutInflater.from(mContext).inflate(R.layout.item_sony_main_tab,parent,false);
        }

        return new TabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TabViewHolder vh, final int position) {
        super.onBindViewHolder(vh, position);
        String item = getItem(position);

        vh.text.setText(item);
         // A custom layout outside search mode marks the selected tab with a text background.
         // Every other case uses the text's selected state and shows the image marker only on the
         // selected row.
         if(layoutRes != 0 && !isSearch) {
            vh.text.setBackgroundResource(position == selectedPos ? R.drawable.st_sony_genre_tab_select_bg : R.drawable.st_sony_chart_tab_bg);
        }else {
            vh.text.setSelected(position == selectedPos);
            vh.image.setVisibility(position == selectedPos ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onItemFocusChange(View itemView, TabViewHolder vh, String item, int position, boolean hasFocus) {
        super.onItemFocusChange(itemView, vh, item, position, hasFocus);


    }

}
