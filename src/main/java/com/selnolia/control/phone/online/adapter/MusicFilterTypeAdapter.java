/*
 * Shows filter options as a list whose row backgrounds mark the chosen ones, which are tracked as
 * ids in selectTypes. setSelectType toggles one id per tap, treats the "any" id as exclusive, and
 * refreshes only the rows it touches. getSelectTypes maps the chosen ids back to option beans for
 * the caller.
 */
package com.selnolia.control.phone.online.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.OnlineFilterBean;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.control.phone.online.R;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class MusicFilterTypeAdapter extends BaseRecyclerAdapter<OnlineFilterBean, MusicFilterTypeAdapter.MusicFilterViewHolder> {

    private String type;
    /**
     * Ids of the chosen options. It may hold duplicates, because setSelectTypes appends without
     * checking.
     */
    private final List<String> selectTypes = new ArrayList<>();

    public MusicFilterTypeAdapter(Context context, boolean isGenres) {
        this.context = context;
        this.isGenres = isGenres;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Tapping "any" clears every choice with a full refresh and then carries on, so "any" ends up
     * as the only choice. Tapping any other id removes it if it is already chosen; otherwise it
     * drops "any" and adds the id. For example, with {any}, tapping rock gives {rock} and rebinds
     * row 0, which this code assumes is the "any" row.
     */
    public void setSelectType(OnlineFilterBean typeBean) {
        String selectType = typeBean.getId();
        if (selectType.equals("any")) {
            selectTypes.clear();
            notifyDataSetChanged();
        }
        if (selectTypes.contains(selectType)) {
            selectTypes.remove(selectType);
        } else {
            if (selectTypes.contains("any")) {
                selectTypes.remove("any");
                notifyItemChanged(0);
            }
            selectTypes.add(selectType);
        }
        // Rebinds only the first row whose id matches the tapped one.
        for (int i = 0; i < getList().size(); i++) {
            if (getList().get(i).getId().equals(selectType)) {
                notifyItemChanged(i);
                break;
            }
        }
    }

    public void setSelectTypes(List<String> selectTypes) {
        // Sends no change notice, so visible rows keep their old backgrounds until they are
        // rebound.
        this.selectTypes.addAll(selectTypes);
    }

    public List<OnlineFilterBean> getSelectTypes() {
        List<OnlineFilterBean> result = new ArrayList<>();
        // The result follows list order rather than selection order. Empty ids are skipped, and an
        // id held twice adds its bean twice.
        for (OnlineFilterBean type : getList()) {
            for (String selectType : selectTypes) {
                if (!TextUtils.isEmpty(selectType) && type.getId().equals(selectType)) {
                    result.add(type);
                }
            }
        }
        return result;
    }

    public void resetSelectTypes() {
        selectTypes.clear();
        notifyItemRangeChanged(0, getItemCount());
    }

    private Context context;
    private boolean isGenres;
    @Override
    public MusicFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MusicFilterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_filter_type, parent, false));
    }

    @Override
    public void onBindViewHolder(MusicFilterViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.name.setText(getItem(position).getTitle());
        holder.name.setTextColor(ThemeManager.getInstance().getColor(context,R.attr.play_item_title_color));
        // The background is chosen on every bind, so a recycled row never keeps a previous
        // selection state.
        final int background = selectTypes.contains(getItem(position).getId())?ThemeManager.getInstance().getResourceId(context,R.attr.tid_filter_item_selected):ThemeManager.getInstance().getResourceId(context,R.attr.tid_filter_item_normal);
        holder.bgLayout.setBackgroundResource(background);
    }

    static class MusicFilterViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        RelativeLayout bgLayout;
        public MusicFilterViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            bgLayout = itemView.findViewById(R.id.bgLayout);
        }
    }

}
