/*
 * Shows filter options as a multi-select list, keeping the chosen option ids in selectTypes and
 * marking each row by whether its id is in that list. setSelectType toggles one id and redraws its
 * row, and getSelectTypes maps the ids back to beans in list order. resetSelectTypes and
 * resetSelectTypesToFirst clear the selection. Rows use the default layout, which marks selection
 * with a background, unless setLayoutRes supplies a layout that marks it with an optional check
 * icon.
 */
package com.selnolia.online.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.OnlineFilterBean;
import com.zalnorel.online.R;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class MusicFilterTypeAdapter extends BaseRecyclerAdapter<OnlineFilterBean, MusicFilterTypeAdapter.MusicFilterViewHolder> {

    private String type;
    /**
     * Ids of the selected options. They are not cleared when the list changes, so they may hold
     * ids that no current item has.
     */
    private final List<String> selectTypes = new ArrayList<>();
    /**
     * 0 means the default layout. A new value affects only holders created after it is set.
     */
    private int layoutRes = 0;
    private boolean isGenres;
    private Context context;

    public MusicFilterTypeAdapter(Context context,boolean isGenres) {
        this.context = context;
        this.isGenres = isGenres;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLayoutRes(int res) {
        this.layoutRes = res;
    }

    public void setSelectType(OnlineFilterBean music) {
        String id = music.getId();
        // Toggles the id: an id already selected is removed (its first occurrence), any other id
        // is added.
        if (selectTypes.contains(id)) {
            selectTypes.remove(id);
        } else {
            selectTypes.add(id);
        }
        // Redraws only the first row whose id matches.
        for (int i = 0; i < getList().size(); i++) {
            if (getList().get(i).getId().equals(id)) {
                notifyItemChanged(i);
                break;
            }
        }
    }

    public void setSelectTypes(List<String> select) {
        // Appends without notifying any rows and without skipping ids already selected, so an id
        // can end up in the list twice.
        selectTypes.addAll(select);
    }

    public List<OnlineFilterBean> getSelectTypes() {
        List<OnlineFilterBean> items = new ArrayList<>();
        // The result follows list order, not selection order. Empty ids are skipped, and an id
        // present twice in selectTypes adds its bean twice.
        for (OnlineFilterBean filterBean : getList()) {
            for (String type : selectTypes) {
                if (!TextUtils.isEmpty(type))
                    if (filterBean.getId().equals(type)) {
                        items.add(filterBean);
                    }
            }
        }
        return items;
    }

    public void resetSelectTypes() {
        selectTypes.clear();
        notifyItemRangeChanged(0, getItemCount());
    }

    public void resetSelectTypesToFirst() {
        selectTypes.clear();
        // After the clear, toggling the first item always selects it; this needs a non-empty list.
        setSelectType(getItem(0));
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public MusicFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (layoutRes == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.es_item_online_filter_type, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        }
        return new MusicFilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MusicFilterViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.name.setText(getItem(position).getTitle());
        // The default layout shows selection through the row background; a custom layout shows it
        // through the check icon, if the layout has one.
        if (layoutRes == 0){
            holder.bgLayout.setBackgroundResource(selectTypes.contains(getItem(position).getId()) ? R.drawable.es_online_filter_selected :  R.drawable.es_online_filter_default);
        }else {
            if (holder.ivSelect != null){
                holder.ivSelect.setVisibility(selectTypes.contains(getItem(position).getId()) ? View.VISIBLE : View.GONE);
            }
        }
    }

    static class MusicFilterViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView ivSelect;
        RelativeLayout bgLayout;

        public MusicFilterViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            bgLayout = itemView.findViewById(R.id.bgLayout);
            // iv_select is optional; ivSelect stays null when the layout lacks it, which
            // onBindViewHolder checks.
            if (itemView.findViewById(R.id.iv_select) != null){
                ivSelect = itemView.findViewById(R.id.iv_select);
            }
        }
    }

}
