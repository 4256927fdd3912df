/*
 * Shows the choices of one SelectedItemBean: an optional header row built from getItem() and one
 * row per entry of getData(). When getCurrentIndexs() is non-null, each row is marked chosen by
 * its own isSelect(). Otherwise only the entry whose data index equals getCurrentIndex() is
 * marked. Entries with an icon show the icon instead of the title. Taps on data rows and on the
 * header switch go through ItemListener to the OnCategoryListItemListener, with an adapter
 * position that still counts the header.
 */
package com.selnolia.control.phone.module.setting.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.setting.bean.SelectedItemBean;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.tool.Utils;

import java.util.List;

/**
 * Adapter for a selection list with an optional header row. View type 1 is the header, type 2
 * is a data item and type 3 is a data item shown with the screen mode layout.
 */
public class SelectedItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnCategoryListItemListener onCategoryListener;
    /**
     * The whole bean is read again on every bind, for the header item and for the current index or
     * indices.
     */
    private SelectedItemBean systemSettingBeans;
    private List<SelectedItemBean.DataBean> dataBeans;
    private Context context;
    /**
     * When true, every data row sits one adapter position after its index in dataBeans.
     */
    private boolean hasHead;
    private ZcpDevice device;
    private boolean isScreenMode = false;

    public SelectedItemAdapter(Context context, SelectedItemBean original, boolean hasHead, ZcpDevice device,
                               boolean isScreenMode) {
        this.systemSettingBeans = original;
        // The entry list is taken once here. Header and selection state are still read from
        // systemSettingBeans on each bind.
        this.dataBeans = this.systemSettingBeans.getData();
        this.context = context;
        this.hasHead = hasHead;
        this.device = device;
        this.isScreenMode = isScreenMode;
    }

    /**
     * Must be set before any tap, since ItemListener calls it directly.
     */
    public void setOnCategoryListener(OnCategoryListItemListener listener) {
        this.onCategoryListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The view type set by getItemViewType tells whether that item has an icon in portrait,
        // so the layout follows the item, not the constructor argument.
        if (viewType == 2 || viewType == 3) {
            int layout = R.layout.item_system_setting_select_list;
            // Type 3 swaps in the screen mode layout. Both layouts must provide the ids that
            // SelectedItemViewHolder looks up.
            if (viewType == 3)
                layout = R.layout.item_system_setting_screen_mode_list;
            return new SelectedItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }
        return new SelectedHeadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_setting, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = holder.getItemViewType();
        // Types 2 and 3 both use SelectedItemViewHolder, so only the header needs a separate
        // branch.
        if (itemViewType != 1) {
            // the head row occupies adapter position 0
            int posision = position;
            if (hasHead) {
                posision--;
            }
            if (TextUtils.isEmpty(dataBeans.get(posision).getItemDescription())) {
                ((SelectedItemViewHolder) holder).subtitle.setVisibility(View.GONE);
            } else {
                ((SelectedItemViewHolder) holder).subtitle.setVisibility(View.VISIBLE);
                ((SelectedItemViewHolder) holder).subtitle.setText(dataBeans.get(posision).getItemDescription());
            }
            ((SelectedItemViewHolder) holder).title.setText(dataBeans.get(posision).getTitle());

            // Multi-selection uses each entry's own flag. Single selection compares
            // getCurrentIndex() with the data index: with a header, adapter position 3 is data
            // index 2, and that row is marked when getCurrentIndex() returns 2.
            if (systemSettingBeans.getCurrentIndexs() != null) {
                ((SelectedItemViewHolder) holder).img_right.setVisibility(dataBeans.get(posision).isSelect() ? View.VISIBLE : View.GONE);
                ((SelectedItemViewHolder) holder).icon.setSelected(dataBeans.get(posision).isSelect());
            } else {
                ((SelectedItemViewHolder) holder).img_right.setVisibility(systemSettingBeans.getCurrentIndex() == posision ? View.VISIBLE : View.GONE);
                ((SelectedItemViewHolder) holder).icon.setSelected(systemSettingBeans.getCurrentIndex() == posision);
            }
            ((SelectedItemViewHolder) holder).system_setting_rl.setOnClickListener(new ItemListener(((SelectedItemViewHolder) holder)));
            // An icon replaces the title. Without one, the icon is hidden and its selected state
            // is set to false, overriding the value set just above.
            String icon = dataBeans.get(posision).getIcon();
            if (!TextUtils.isEmpty(icon)) {
                ((SelectedItemViewHolder) holder).title.setVisibility(View.GONE);
                ((SelectedItemViewHolder) holder).icon.setVisibility(View.VISIBLE);
                Utils.settingIcon(context, device, ((SelectedItemViewHolder) holder).icon, icon, ThemeManager.getInstance().getResourceId(context, R.attr.setting_tongyong_icon_about));
            } else {
                ((SelectedItemViewHolder) holder).title.setVisibility(View.VISIBLE);
                ((SelectedItemViewHolder) holder).icon.setVisibility(View.GONE);
                ((SelectedItemViewHolder) holder).icon.setSelected(false);
            }
        } else {
            // The header layout depends on the header item's option. Option 0 shows the switch in
            // its stored state and listens for taps on it. Options 1, 3, 4 and 5 show the arrow,
            // icon and title and attach no listener here. Any other option leaves the header views
            // as inflated.
            switch (systemSettingBeans.getItem().getOption()) {
                case 0:
                    ((SelectedHeadViewHolder) holder).title.setText(systemSettingBeans.getItem().getTitle());
                    ((SelectedHeadViewHolder) holder).system_setting_swit.setChecked(systemSettingBeans.getItem().isSwitchStatus());
                    ((SelectedHeadViewHolder) holder).system_setting_swit.setVisibility(View.VISIBLE);
                    ((SelectedHeadViewHolder) holder).img_right.setVisibility(View.GONE);
                    ((SelectedHeadViewHolder) holder).system_setting_swit.setOnClickListener(new ItemListener(holder));
                    break;
                case 1:
                    ((SelectedHeadViewHolder) holder).system_setting_swit.setVisibility(View.GONE);
                    ((SelectedHeadViewHolder) holder).img_right.setVisibility(View.VISIBLE);
                    ((SelectedHeadViewHolder) holder).title.setText(systemSettingBeans.getItem().getTitle());
                    ((SelectedHeadViewHolder) holder).system_setting_icon.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    ((SelectedHeadViewHolder) holder).system_setting_swit.setVisibility(View.GONE);
                    ((SelectedHeadViewHolder) holder).img_right.setVisibility(View.VISIBLE);
                    ((SelectedHeadViewHolder) holder).title.setText(systemSettingBeans.getItem().getTitle());
                    ((SelectedHeadViewHolder) holder).system_setting_icon.setVisibility(View.VISIBLE);
                    break;
                case 4:
                case 5:
                    ((SelectedHeadViewHolder) holder).system_setting_swit.setVisibility(View.GONE);
                    ((SelectedHeadViewHolder) holder).img_right.setVisibility(View.VISIBLE);
                    ((SelectedHeadViewHolder) holder).title.setText(systemSettingBeans.getItem().getTitle());
                    ((SelectedHeadViewHolder) holder).system_setting_icon.setVisibility(View.VISIBLE);
                    break;
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // With a header, position 0 is type 1 and every later position maps to data index position
        // - 1. A data item with an icon in portrait is type 3, which onCreateViewHolder gives the
        // screen mode layout. Each call also overwrites isScreenMode as a side effect.
        if (hasHead) {
            // Example with a header: position 0 gives 1. Position 2 reads dataBeans.get(1) and
            // gives 3 only when OrientationUtil.getOrientation() returns false and that entry has
            // a non-empty icon; otherwise it gives 2.
            if (position == 0) {
                return 1;
            } else {
                if (hasHead) {
                    position--;
                    position = Math.max(0, position);
                }
                SelectedItemBean.DataBean dataBean = dataBeans.get(position);
                isScreenMode = !OrientationUtil.getOrientation() && !TextUtils.isEmpty(dataBean.getIcon());
                return isScreenMode ? 3 : 2;
            }
        }
        // Without a header, the adapter position is used directly as the data index.
        SelectedItemBean.DataBean dataBean = dataBeans.get(position);
        isScreenMode = !OrientationUtil.getOrientation() && !TextUtils.isEmpty(dataBean.getIcon());
        return isScreenMode ? 3 : 2;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so 4 entries with a header give 5 rows.
        return hasHead ? dataBeans.size() + 1 : dataBeans.size();
    }

    class SelectedHeadViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView subtitle;
        private ImageView img_right;
        private Switch system_setting_swit;
        private ImageView system_setting_icon;
        private RelativeLayout system_setting_rl;
        private TextView current;

        private SelectedHeadViewHolder(View view) {
            super(view);
            system_setting_icon = view.findViewById(R.id.system_setting_icon);
            title = view.findViewById(R.id.title);
            subtitle = view.findViewById(R.id.subtitle);
            system_setting_swit = view.findViewById(R.id.system_setting_swit);
            img_right = view.findViewById(R.id.img_right);
            system_setting_rl = view.findViewById(R.id.system_setting_rl);
            current = view.findViewById(R.id.current);
        }
    }

    class SelectedItemViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private ImageView img_right;
        private ViewGroup system_setting_rl;
        private ImageView icon;
        private TextView subtitle;

        private SelectedItemViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            subtitle = view.findViewById(R.id.subtitle);
            img_right = view.findViewById(R.id.img_right);
            system_setting_rl = view.findViewById(R.id.system_setting_rl);
            icon = view.findViewById(R.id.icon);
        }
    }

    private class ItemListener implements View.OnClickListener {

        private RecyclerView.ViewHolder holder;

        public ItemListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // Data rows report clicked with the adapter position, which includes the header
            // offset, so with a header the listener must subtract 1 to reach the entry. The header
            // reports switchChange with the switch's checked state. Because this listener sits on
            // the Switch itself, the state read is the one after the tap toggled it.
            if (holder.getItemViewType() != 1) {
                int position = holder.getAdapterPosition();
                onCategoryListener.clicked(position);
            } else {
                int position = holder.getAdapterPosition();
                onCategoryListener.switchChange(position, ((SelectedHeadViewHolder) holder).system_setting_swit.isChecked());
            }
        }
    }

    /**
     * clicked receives data row taps and switchChange receives header switch taps, both with
     * adapter positions.
     */
    public interface OnCategoryListItemListener {
        void clicked(int i);

        void switchChange(int i, boolean on);
    }
}
