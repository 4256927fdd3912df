/*
 * Shows knob entries as rows, each with a gradient background, a title, a check mark for the
 * current entry and a delete button for custom entries that are not current. The current entry is
 * found by comparing each bean's index with curPosition, and setCurPosition redraws the old and
 * new rows. Row taps and delete taps go to the OnKnobListener. addItem and removeItem change the
 * adapter's own list and notify RecyclerView of that one row.
 */
package com.selnolia.control.phone.module.setting.adapter;

import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.utils.GradientDrawableUtil;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.setting.bean.SelectedItemBean;

import java.util.LinkedList;
import java.util.List;

public class KnobAdapter extends RecyclerView.Adapter<KnobAdapter.Holder>{
    private List<SelectedItemBean.DataBean> data;
    /**
     * Index value of the selected knob, compared with DataBean.getIndex(). As an int field it
     * starts at 0, so the entry with index 0 shows as selected until setCurPosition is called.
     */
    private int curPosition;
    private OnKnobListener removeListener;

    public KnobAdapter(List<SelectedItemBean.DataBean> data) {
        this.data = data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_knob, parent, false);
        return  new Holder(rootView);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SelectedItemBean.DataBean dataBean = data.get(position);
        // The comma separated colour list is split, and every entry that is exactly "0" is
        // dropped, so "A,0,B" leaves ["A","B"]. Only the whole string is trimmed, so an entry such
        // as " 0" is kept.
        String[] split = dataBean.getDisplayColor().trim().split(",");
        List<String> strings = new LinkedList<>();
        for (int i = 0; i < split.length; i++) {
            if (!split[i].equals("0")) {
                strings.add(split[i]);
            }
        }
        holder.itemView.setSelected(dataBean.getIndex() == curPosition);
        // A failure to build the gradient is only logged, so the title, check mark and delete
        // button below are still bound.
        try {
            GradientDrawable background = GradientDrawableUtil.createRainbowDrawable(holder.itemView.getContext(),strings.toArray(new String[0]), GradientDrawable.Orientation.TL_BR);
            holder.bg.setImageDrawable(background);
        }catch (Exception e){
            Log.d("23331", "onBindViewHolder: "+e.getMessage());
        }

        holder.title.setText(dataBean.getTitle());
        holder.select.setVisibility(dataBean.getIndex() == curPosition?View.VISIBLE:View.GONE);
        // Deletion is offered only for custom entries, never for the current one.
        holder.delete.setVisibility(dataBean.isCustom()&&dataBean.getIndex() != curPosition?View.VISIBLE:View.GONE);

        // The row is marked current here before the listener is told. Both click handlers call
        // removeListener, so setKnobListener must be called before any tap.
        holder.itemView.setOnClickListener(v -> {
            setCurPosition(dataBean.getIndex());
            removeListener.select(dataBean);
        });
        holder.delete.setOnClickListener(v -> {
            removeListener.remove(dataBean);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<SelectedItemBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }
    public static class Holder extends RecyclerView.ViewHolder{
        ImageView select,delete;
        ImageView bg;
        TextView title;
        public Holder(View rootView) {
            super(rootView);
            select = rootView.findViewById(R.id.select);
            delete = rootView.findViewById(R.id.delete);
            bg = rootView.findViewById(R.id.knob_bg);
            title = rootView.findViewById(R.id.title);
        }
    }
    public void addItem(SelectedItemBean.DataBean data) {
        this.data.add(data);
        notifyItemInserted(this.data.size()-1);
    }
    public void removeItem(SelectedItemBean.DataBean data) {
        // The position is read before removal, because after remove indexOf would no longer find
        // the item.
        int position = this.data.indexOf(data);
        this.data.remove(data);
        notifyItemRemoved(position);
    }
    public void setCurPosition(int curPosition) {
        int oldPosition = this.curPosition;
        this.curPosition = curPosition;
        notifyItemChanged(oldPosition);
        notifyItemChanged(this.curPosition);
    }
    public void setKnobListener(OnKnobListener listener) {
        this.removeListener = listener;
    }
    public interface OnKnobListener{
        void remove(SelectedItemBean.DataBean dataBean);
        void select(SelectedItemBean.DataBean dataBean);
    }
}
