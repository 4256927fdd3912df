/*
 * Binds a list of setting entries to rows whose layout and behaviour depend on each entry's type.
 * Type 999 rows use a title layout and show only the title, type 1 rows show an icon and a switch,
 * and types 0, 2, 3 and 5 show an icon and react to row clicks, with 0 and 2 also showing an arrow
 * and the entry's subtitle. Icons load from the image base URL stored in SPUtils plus the entry's
 * tag, with "_light" added in the light theme. Every click, on a switch or a row, reports only the
 * adapter position through OnCategoryConfigListener, which must be set before the first click.
 */
package com.zalnorel.bluetooth.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.bumptech.glide.RequestBuilder;
import com.zalnorel.bluetooth.R;
import com.zalnorel.bluetooth.bean.SystemSettingBean;
import com.zalnorel.bluetooth.control.ConnectService;
import com.zalnorel.bluetooth.utils.SPUtils;
import com.zalnorel.mylibrary.utils.SPUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SystemSettingAdapter extends RecyclerView.Adapter<SystemSettingAdapter.ConfigViewHolder> {
    private OnCategoryConfigListener onCategoryListener;

    private Context context;
    private int selection = 0;
    private int colorDef = Color.parseColor("#444444");
    private int colorSelection = Color.parseColor("#7dde36");
    /**
     * Starts empty so getItemCount is 0 until a list arrives; the context constructor and setData
     * replace the reference.
     */
    private List<SystemSettingBean.SettingsBean.CsettingsBean> systemSettingBeans = new ArrayList<>();
    private List<?> objects;
    private int type;


    /**
     * Leaves the setting list empty, so this adapter shows no rows; type and objects are only
     * stored.
     */
    public SystemSettingAdapter(int type, List<?> objects) {
        this.type = type;
        this.objects = objects;
    }

    public SystemSettingAdapter(Context context, List<SystemSettingBean.SettingsBean.CsettingsBean> systemSettingBeans) {
        this.systemSettingBeans = systemSettingBeans;
        this.context = context;
        // The base URL is read once here, so icons bound later keep using this value.
        httpUrl = new SPUtils(context).getString(ConnectService.imageHttpUrl);
    }

    /**
     * Replaces the list reference. A list of another size than the shown one is announced as a
     * whole change, otherwise rows 0 to size-1 of the new list are notified.
     */
    public void setData(List<SystemSettingBean.SettingsBean.CsettingsBean> csettingsBeans) {
        // The count must be taken before the reference is swapped, or both sides of the comparison
        // would see the new list; 6 shown rows and a new list of 8 give a full refresh.
        int shownCount = getItemCount();
        this.systemSettingBeans = csettingsBeans;
        if (shownCount != getItemCount()) {
            notifyDataSetChanged();
        } else {
            for (int i = 0; i < this.systemSettingBeans.size(); i++) {
                notifyItemChanged(i);
            }
        }
    }

    public void setOnCategoryListener(OnCategoryConfigListener onCategoryListener) {
        this.onCategoryListener = onCategoryListener;
    }

    @NonNull
    @Override
    public ConfigViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only 999 gets the title layout; every other type shares the full setting layout and the
        // same holder class.
        if (viewType == 999) {
            return new ConfigViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bluetooth_item_system_setting_title, parent, false));
        } else {
            return new ConfigViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bluetooth_item_system_setting, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ConfigViewHolder holder, int position) {
        String url;
        switch (holder.getItemViewType()) {
            case 1://功能独立显示在列表上，Switch
                holder.title.setText(systemSettingBeans.get(position).getTitle());
                holder.system_setting_icon.setVisibility(View.VISIBLE);
                url = systemSettingBeans.get(position).getTag();
                // Only switch rows cut the tag at the first "?", so "name?a=1" becomes "name"
                // before the suffix is added; other types use the tag whole.
                if (url.contains("?")) {
                    url = url.substring(0, url.indexOf("?"));
                }
                if (SPUtil.isLightTheme(context)) {
                    url = httpUrl + url + "_light.png";
                } else {
                    url = httpUrl + url + ".png";
                }
                Glide.with(context).load(url).placeholder(R.drawable.ic_connect_device).into(holder.system_setting_icon);
                // The switch is on only when sw is 1; any other value, 0 included, shows it off.
                holder.system_setting_swit.setChecked(systemSettingBeans.get(position).getSw() == 1);
                holder.system_setting_swit.setVisibility(View.VISIBLE);
                holder.img_right.setVisibility(View.GONE);
                // The listener sits on the switch itself, so a tap reports the position but not
                // the checked state.
                holder.system_setting_swit.setOnClickListener(new ItemListener(holder));
                break;
            case 2:
            case 3:
            case 5:
            case 999:
                // Four types share this case and branch again: 999 sets only the title, 2 binds
                // exactly like type 0, and 3 and 5 set title, icon and click without touching
                // switch, arrow or subtitle.
                if (holder.getItemViewType() == 999) {
                    holder.title.setText(systemSettingBeans.get(position).getTitle());
                } else if (holder.getItemViewType() == 2) {
                    holder.system_setting_swit.setVisibility(View.GONE);
                    holder.img_right.setVisibility(View.VISIBLE);
                    holder.title.setText(systemSettingBeans.get(position).getTitle());
                    holder.system_setting_icon.setVisibility(View.VISIBLE);
                    if (SPUtil.isLightTheme(context)) {
                        url = httpUrl + systemSettingBeans.get(position).getTag() + "_light.png";
                    } else {
                        url = httpUrl + systemSettingBeans.get(position).getTag() + ".png";
                    }
                    Glide.with(context).load(url).placeholder(R.drawable.ic_connect_device).into(holder.system_setting_icon);
                    holder.current.setText(systemSettingBeans.get(position).getStitle());
                    holder.system_setting_rl.setOnClickListener(new ItemListener(holder));
                } else if (holder.getItemViewType() == 3 || holder.getItemViewType() == 5) {
                    // RecyclerView reuses holders only within one view type and this branch never
                    // changes the switch or arrow, so they keep the inflated layout's visibility.
                    holder.title.setText(systemSettingBeans.get(position).getTitle());
                    holder.system_setting_icon.setVisibility(View.VISIBLE);
                    if (SPUtil.isLightTheme(context)) {
                        url = httpUrl + systemSettingBeans.get(position).getTag() + "_light.png";
                    } else {
                        url = httpUrl + systemSettingBeans.get(position).getTag() + ".png";
                    }
                    RequestBuilder<Drawable> builder = Glide.with(context).load(url);
                    builder.placeholder(R.drawable.ic_connect_device).into(holder.system_setting_icon);
                    holder.system_setting_rl.setOnClickListener(new ItemListener(holder));
                }
                break;
            case 0:
                holder.system_setting_swit.setVisibility(View.GONE);
                holder.img_right.setVisibility(View.VISIBLE);
                holder.title.setText(systemSettingBeans.get(position).getTitle());
                holder.system_setting_icon.setVisibility(View.VISIBLE);
                if (SPUtil.isLightTheme(context)) {
                    url = httpUrl + systemSettingBeans.get(position).getTag() + "_light.png";
                } else {
                    url = httpUrl + systemSettingBeans.get(position).getTag() + ".png";
                }
                Glide.with(context).load(url).placeholder(R.drawable.ic_connect_device).into(holder.system_setting_icon);
                holder.current.setText(systemSettingBeans.get(position).getStitle());
                holder.system_setting_rl.setOnClickListener(new ItemListener(holder));
                break;
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Each entry's own type is the view type and chooses both layout and binding branch; a
        // type outside 0, 1, 2, 3, 5 and 999 gets the setting layout and is bound with nothing.
        return systemSettingBeans.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return systemSettingBeans.size();
    }

    class ConfigViewHolder extends RecyclerView.ViewHolder {

        private ImageView system_setting_icon;
        private TextView title;
        private Switch system_setting_swit;
        private ImageView img_right;
        private RelativeLayout system_setting_rl;
        private TextView current;

        private ConfigViewHolder(@NonNull View itemView) {
            super(itemView);
            system_setting_icon = itemView.findViewById(R.id.system_setting_icon);
            title = itemView.findViewById(R.id.title);
            system_setting_swit = itemView.findViewById(R.id.system_setting_swit);
            img_right = itemView.findViewById(R.id.img_right);
            system_setting_rl = itemView.findViewById(R.id.system_setting_rl);
            current = itemView.findViewById(R.id.current);
        }
    }

    /**
     * Drops the sign and scales by 25 per thousand to three decimals: n = -40 gives 40 * 25 / 1000
     * = 1.0, shown as "1.000", and n = 7 gives "0.175".
     */
    private String formatOffset(int n) {
        float value = Math.abs(n) * 25 * 1.0F / 1000.0F;
        DecimalFormat decimalFormat = new DecimalFormat("0.000");//保留三位小数
        return decimalFormat.format(value);
    }

    /**
     * Base URL for every icon; only the context constructor sets it.
     */
    private String httpUrl;

    /**
     * Reads the position at click time, so moved rows report where they are now; during a pending
     * update it can be NO_POSITION and is passed on unchanged.
     */
    private class ItemListener implements View.OnClickListener {
        private ConfigViewHolder holder;

        private ItemListener(ConfigViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            int adapterPosition = holder.getAdapterPosition();
            onCategoryListener.clicked(adapterPosition);
        }
    }

    /**
     * Receives the adapter position of a clicked row or switch.
     */
    public interface OnCategoryConfigListener {
        void clicked(int position);
    }
}
