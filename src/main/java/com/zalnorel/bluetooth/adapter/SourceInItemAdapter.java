/*
 * Shows five signal-source rows, each with a remote icon and a selection indicator, and keeps one
 * row selected. The selection comes either from setData, which takes the bean's index, or from
 * setSelectPosition, which a row click also calls before passing the position to the optional
 * OnListItemListener. Both paths notify every row, so binding redraws the indicators and icons
 * from mSelectPosition.
 */
package com.zalnorel.bluetooth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.bluetooth.R;
import com.zalnorel.bluetooth.bean.SourceInbean;
import com.zalnorel.bluetooth.utils.OrientationUtil;
import com.zalnorel.bluetooth.utils.SelnoliaBluetoothUtils;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.SPUtil;

/**
 * 蓝牙信号源列表适配器
 */
public class SourceInItemAdapter extends RecyclerView.Adapter<SourceInItemAdapter.SelectedItemViewHolder> {
    /**
     * Starts as an empty bean, so setSelectPosition can run before setData. getSouces() may still
     * be null then, so the row count is taken from getItemCount instead.
     */
    private SourceInbean mSelectedItemBean = new SourceInbean();

    /**
     * Index of the selected row; it is 0 until setData or a click changes it.
     */
    private int mSelectPosition = 0;
    private Context context;

    public SourceInItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * The selection is taken from the bean's index. Like setSelectPosition, this method redraws
     * every displayed row.
     */
    public void setData(SourceInbean selectedItemBean) {
        mSelectedItemBean = selectedItemBean;
        mSelectPosition = selectedItemBean.getIndex();
        for (int i = 0; i < getItemCount(); i++) {
            notifyItemChanged(i);
        }
    }

    /**
     * Does nothing when the position is already selected, so clicking the chosen row again causes
     * no redraw, though the click handler still calls the listener.
     */
    public void setSelectPosition(int position) {
        if (mSelectPosition != position) {
            mSelectPosition = position;
            for (int i = 0; i < getItemCount(); i++) {
                notifyItemChanged(i);
            }
        }
    }

    @NonNull
    @Override
    public SelectedItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectedItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bluetooth_item_source_in, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedItemViewHolder holder, final int position) {

        // When getOrientation is true the indicator uses a theme attribute plus the selected
        // state, otherwise it swaps between two drawables; it is set on every bind so a recycled
        // holder drops the previous row's look.
        if (OrientationUtil.getOrientation()) {
            ThemeManager.getInstance().setImageResource(holder.select, R.attr.bluetooth_iv_radio_button);
            holder.select.setSelected(position == mSelectPosition);
        } else {
            holder.select.setImageResource(position == mSelectPosition ? R.drawable.source_icon_selected : R.drawable.source_icon_default);
        }

        // The icon name carries the selection and the row: row 2 ends in "s2.png" when selected
        // and "n2.png" when not, and the light theme inserts "_light" before ".png".
        String imgUrl = SelnoliaBluetoothUtils.host("http://icons.example") + "/dac/icon/getSouceInList" + (position == mSelectPosition ? "s" : "n") + position + ".png";
        if (SPUtil.isLightTheme(context)) {
            imgUrl = SelnoliaBluetoothUtils.host("http://icons.example") + "/dac/icon/getSouceInList" + (position == mSelectPosition ? "s" : "n") + position + "_light.png";
        }
        Glide.with(context).load(imgUrl).into(holder.icon);
        // The handler keeps the bound position; with five fixed rows that never move this is the
        // clicked row, and the redraw is requested before the listener hears of it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectPosition(position);
                if (mOnListItemListener != null) {
                    mOnListItemListener.onClickItem(position);
                }
            }
        });

    }

    private OnListItemListener mOnListItemListener;

    public void setOnListItemListener(OnListItemListener onListItemListener) {
        this.mOnListItemListener = onListItemListener;
    }

    public interface OnListItemListener {
        void onClickItem(int position);
    }

    @Override
    public int getItemCount() {
        // Always five rows, whatever the bean holds.
        return 5;
    }

    class SelectedItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private ImageView select;

        private SelectedItemViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            select = itemView.findViewById(R.id.select);
        }
    }
}
