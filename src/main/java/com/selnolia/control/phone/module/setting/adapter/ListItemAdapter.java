/*
 * Binds a list of setting items. Each row shows a title with an optional smaller subtitle, the
 * chosen value, an optional themed icon, and either a read-only switch or a right arrow. Items
 * come from SettingsBean.getItems() at construction and can be replaced with setData; setWitch
 * updates one item's switch state and redraws that row. Every row tap goes to the
 * OnCategoryListItemListener with the row's adapter position, so the listener decides what a tap
 * means, including toggling a switch through setWitch.
 */
package com.selnolia.control.phone.module.setting.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.setting.bean.SettingItemBean;
import com.selnolia.control.phone.tool.Utils;

import java.util.ArrayList;
import java.util.List;

public class ListItemAdapter extends RecyclerView.Adapter<ListItemAdapter.ListItemViewHolder> {
    private OnCategoryListItemListener onCategoryListener;
    private List<SettingItemBean.SettingsBean.ItemsBean> systemSettingBeans = new ArrayList<>();
    private Context context;
    private ZcpDevice device;

    public ListItemAdapter(Context context, SettingItemBean.SettingsBean systemSettingBeans, ZcpDevice device) {
        this.systemSettingBeans = systemSettingBeans.getItems();
        this.context = context;
        this.device = device;
    }

    public void setData(List<SettingItemBean.SettingsBean.ItemsBean> beans) {
        this.systemSettingBeans = beans;
        notifyDataSetChanged();
    }

    public void setOnCategoryListener(OnCategoryListItemListener listener) {
        this.onCategoryListener = listener;
    }

    @Override
    public ListItemViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new ListItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_setting_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ListItemViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed, so a faulty item leaves its row
        // partly bound instead of stopping the list.
        try {
            SettingItemBean.SettingsBean.ItemsBean mBean = this.systemSettingBeans.get(position);

            if (mBean.getSub_title() != null) {
                // Title and subtitle are joined by a newline and styled as two spans split at the
                // first newline. For title "Audio" and subtitle "Auto" the text is "Audio\nAuto"
                // and indexOf gives 5, so [0,5) gets the title colour at 15dp and [6,10) the
                // subtitle colour at 13dp.
                String name = mBean.getTitle() + "\n" + mBean.getSub_title();
                SpannableString spannableString = new SpannableString(name);
                spannableString.setSpan(new ForegroundColorSpan(ThemeManager.getInstance().getColor(context, R.attr.play_item_title_color)), 0, name.indexOf('\n'), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(15, true), 0, name.indexOf('\n'), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(ThemeManager.getInstance().getColor(context, R.attr.play_item_subtitle_color)), name.indexOf('\n') + 1, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(13, true), name.indexOf('\n') + 1, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.title.setText(spannableString);
            } else {
                holder.title.setText(mBean.getTitle());
            }
            holder.current.setText(mBean.getSelectTitle());
            holder.system_setting_rl.setOnClickListener(new ItemListener(holder));
            String icon = mBean.getIcon();

            if (Utils.isEmpty(icon)) {
                holder.system_setting_icon.setVisibility(View.GONE);
            } else {
                // In the light theme the item's light icon replaces the default one. The theme's
                // about icon resource id is passed to Utils.settingIcon as its last argument.
                if (SPUtil.isLightTheme(context)) {
                    icon = mBean.getLightIcon();
                }
                Utils.settingIcon(context, device, holder.system_setting_icon, icon, ThemeManager.getInstance().getResourceId(context, R.attr.setting_tongyong_icon_about));
            }

            // Items whose title contains AC3 or DTS get switchOpenHint set on the bean itself, and
            // nothing here clears it again.
            if (mBean.getTitle().contains("AC3") || mBean.getTitle().contains("DTS")) {
                mBean.setSwitchOpenHint(true);
            }
            // Option 0 rows show the switch in the item's stored state but make it unclickable.
            // The tap then lands on the row listener, and the state changes only through setWitch.
            if (mBean.getOption() == 0) {
                holder.system_setting_swit.setVisibility(View.VISIBLE);
                holder.img_right.setVisibility(View.GONE);
                holder.system_setting_swit.setChecked(mBean.isSwitchStatus());
                holder.system_setting_swit.setClickable(false);
            } else {
                holder.system_setting_swit.setVisibility(View.GONE);
                holder.img_right.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Index i is both the list index and the adapter position, since this adapter has no header
     * row.
     */
    public void setWitch(int i, boolean on) {
        this.systemSettingBeans.get(i).setSwitchStatus(on);
        notifyItemChanged(i);
    }

    @Override
    public int getItemCount() {
        try {
            // If the item list is null, the exception is caught and the list shows as empty.
            return this.systemSettingBeans.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    class ListItemViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView current;
        private ImageView img_right;
        private Switch system_setting_swit;
        private ImageView system_setting_icon;
        private View system_setting_rl;

        private ListItemViewHolder(View view) {
            super(view);
            system_setting_icon = (ImageView) view.findViewById(R.id.system_setting_icon);
            title = (TextView) view.findViewById(R.id.title);
            system_setting_swit = (Switch) view.findViewById(R.id.system_setting_swit);
            img_right = (ImageView) view.findViewById(R.id.img_right);
            system_setting_rl = view.findViewById(R.id.system_setting_rl);
            current = (TextView) view.findViewById(R.id.current);
        }
    }

    private class ItemListener implements View.OnClickListener {

        private ListItemViewHolder holder;

        private ItemListener(ListItemViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time rather than captured at bind time, so it follows
            // later inserts and removals. It is RecyclerView.NO_POSITION while the row is not in
            // the adapter, and it is passed on unchanged.
            int position = holder.getAdapterPosition();
            onCategoryListener.clicked(position);
        }
    }

    public interface OnCategoryListItemListener {
        void clicked(int i);
    }
}
