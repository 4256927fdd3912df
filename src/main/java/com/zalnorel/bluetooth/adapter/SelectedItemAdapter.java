/*
 * Builds RecyclerView rows from one SelectedItemBean, as single-choice rows or as switch rows.
 * getItemViewType picks one type for the whole list: type 3 (image rows from the bean's item list)
 * whenever that list is non-null, and otherwise type 1 (switch rows) or type 2 (text rows) by the
 * isListItem flag. getItemCount makes the same choice of list. Clicks on type 2 and 3 rows move
 * selectIndex, redraw every row and report the position through
 * OnCategoryListItemListener.clicked, while type 1 rows report the switch state through
 * switchChange. The listener must be set before any row is clicked, because onClick calls it with
 * no null check.
 */
package com.zalnorel.bluetooth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.bluetooth.R;
import com.zalnorel.bluetooth.bean.SelectedItemBean;
import com.zalnorel.bluetooth.control.ConnectService;
import com.zalnorel.bluetooth.utils.SPUtils;

import java.util.List;

public class SelectedItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnCategoryListItemListener onCategoryListener;
    private SelectedItemBean systemSettingBeans;
    private List<String> dataBeans;
    private List<SelectedItemBean.Item> itemList;
    /**
     * Position of the marked row; it starts as the bean's index and each click on a type 2 or 3
     * row replaces it.
     */
    private int selectIndex;
    private boolean isListItem;
    private Context context;
    /**
     * Image base URL for type 3 rows, read from SPUtils when such a row is bound while this is
     * still null, then reused for later rows.
     */
    private String httpBaseUrl;

    /**
     * Requires a non-null bean; its string list, index and item list are copied into fields, and
     * the bean itself is kept only to read its isCM flag while binding.
     */
    public SelectedItemAdapter(Context context, SelectedItemBean systemSettingBeans, boolean isListItem) {
        this.systemSettingBeans = systemSettingBeans;
        this.dataBeans = systemSettingBeans.getSt();
        this.selectIndex = systemSettingBeans.getIndex();
        this.itemList = systemSettingBeans.getList();
        this.context = context;
        this.isListItem = isListItem;
    }

    public void setOnCategoryListener(OnCategoryListItemListener onCategoryListener) {
        this.onCategoryListener = onCategoryListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 3 inflates the numbered image layout, 2 the list layout with a check mark, and
        // every other value, here only 1, the switch layout.
        if (viewType == 3) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bluetooth_item_system_setting_2, parent, false));
        } else if (viewType == 2) {
            return new SelectedItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bluetooth_item_system_setting_select_list, parent, false));
        } else {
            return new SelectedHeadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bluetooth_item_system_setting, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemViewType = holder.getItemViewType();
        // Type 1 rows show their string with the switch, which reports its state on a click.
        if (itemViewType == 1) {
            SelectedHeadViewHolder holder1 = (SelectedHeadViewHolder) holder;
            holder1.title.setText(dataBeans.get(position));
            holder1.system_setting_swit.setVisibility(View.VISIBLE);
            holder1.system_setting_swit.setOnClickListener(new ItemListener(holder1));
        } else if (itemViewType == 2) {
            SelectedItemViewHolder holder1 = (SelectedItemViewHolder) holder;
            holder1.title.setText(dataBeans.get(position));
            // The mark is set both ways because a recycled holder may still show it from an
            // earlier row; with selectIndex 2, row 2 shows it and rows 0, 1 and 3 hide it.
            holder1.img_right.setVisibility(selectIndex == position ? View.VISIBLE : View.GONE);
            holder1.system_setting_rl.setOnClickListener(new ItemListener(holder1));
        } else if (holder.getItemViewType() == 3) {
            SelectedItemBean.Item item = itemList.get(position);
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // The number badge appears only when isCM is 1, and its label is 1-based, so position
            // 0 shows 1.
            viewHolder.numberView.setVisibility(systemSettingBeans.getIsCM() == 1 ? View.VISIBLE : View.GONE);
            viewHolder.numberTV.setText(String.valueOf(position + 1));
            if (httpBaseUrl == null) {
                httpBaseUrl = new SPUtils(context.getApplicationContext()).getString(ConnectService.imageHttpUrl);
            }
            // Each item's tag names its picture under the base URL, so tag t loads base + t +
            // ".png".
            String url = httpBaseUrl + item.getTag() + ".png";
            Glide.with(viewHolder.imgIV).load(url).into(viewHolder.imgIV);
            viewHolder.checkboxIV.setVisibility(selectIndex == position ? View.VISIBLE : View.GONE);
            // The listener keeps the holder rather than the position, so a click reads the row's
            // current position instead of the one it had when bound.
            viewHolder.itemView.setOnClickListener(new ItemListener(holder));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A non-null itemList overrides isListItem, and the returned type is the same for every
        // position.
        if (itemList != null) {
            return 3;
        } else {
            if (isListItem) {
                return 1;
            }
            return 2;
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list that getItemViewType chose; dataBeans must be non-null whenever itemList
        // is null.
        return itemList != null ? itemList.size() : dataBeans.size();
    }


    /**
     * Holder for type 1 rows; binding and clicks use only title and the switch, and the other
     * views are just looked up in the shared layout.
     */
    class SelectedHeadViewHolder extends RecyclerView.ViewHolder {

        private ImageView system_setting_icon;
        private TextView title;
        private Switch system_setting_swit;
        private ImageView img_right;
        private RelativeLayout system_setting_rl;
        private TextView current;

        private SelectedHeadViewHolder(@NonNull View itemView) {
            super(itemView);
            system_setting_icon = itemView.findViewById(R.id.system_setting_icon);
            title = itemView.findViewById(R.id.title);
            system_setting_swit = itemView.findViewById(R.id.system_setting_swit);
            img_right = itemView.findViewById(R.id.img_right);
            system_setting_rl = itemView.findViewById(R.id.system_setting_rl);
            current = itemView.findViewById(R.id.current);
        }
    }

    class SelectedItemViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private ImageView img_right;
        private RelativeLayout system_setting_rl;

        private SelectedItemViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            img_right = itemView.findViewById(R.id.img_right);
            system_setting_rl = itemView.findViewById(R.id.system_setting_rl);
        }
    }

    /**
     * Holder for type 3 rows: the badge container and its number, the item picture and the
     * selection mark.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final View numberView;
        private final TextView numberTV;
        private final ImageView imgIV;
        private final ImageView checkboxIV;

        private ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            numberView = itemView.findViewById(R.id.layout_number);
            numberTV = itemView.findViewById(R.id.tv_number);
            imgIV = itemView.findViewById(R.id.iv_img);
            checkboxIV = itemView.findViewById(R.id.iv_checkbox);
        }
    }

    /**
     * One handler class serves every row type and branches on the holder's view type when clicked.
     */
    private class ItemListener implements View.OnClickListener {
        private RecyclerView.ViewHolder holder;

        public ItemListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            if (holder.getItemViewType() == 2 || holder.getItemViewType() == 3) {
                // This is -1 (NO_POSITION) while an update is pending, and such a click is ignored.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // Setting selectIndex before notifyDataSetChanged lets the full rebind hide the
                // old mark and show the new one; the listener is told afterwards.
                selectIndex = adapterPosition;
                notifyDataSetChanged();
                onCategoryListener.clicked(adapterPosition);
            } else {
                // Switch rows leave selectIndex alone and pass the switch state as read during the
                // click, after the switch has already toggled itself.
                int adapterPosition = holder.getAdapterPosition();
                onCategoryListener.switchChange(adapterPosition, ((SelectedHeadViewHolder) holder).system_setting_swit.isChecked());
            }
        }
    }

    /**
     * clicked reports a selection on type 2 and 3 rows, and switchChange reports the new switch
     * state on type 1 rows.
     */
    public interface OnCategoryListItemListener {
        void clicked(int position);

        void switchChange(int position, boolean b);
    }
}
