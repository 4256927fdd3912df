/*
 * Binds a list of SystemSettingBean entries to RecyclerView rows for a settings screen. Each
 * bean's type doubles as the view type. Types 999 and 998 inflate their own layouts, and every
 * other value shares one row layout whose switch, arrow and value text onBindViewHolder shows or
 * hides per type. Icons come from the bean, and the light variant is used when SPUtil reports a
 * light theme. Taps on the row container, and on the switch for type 0, go through ItemListener,
 * which reports the holder's adapter position to the registered OnCategoryConfigListener.
 */
package com.selnolia.control.phone.module.setting.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.setting.bean.SystemSettingBean;
import com.selnolia.control.phone.tool.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SystemSettingAdapter extends RecyclerView.Adapter<SystemSettingAdapter.ConfigViewHolder> {
    /**
     * These view type codes are compared with SystemSettingBean.getType(), so they must equal the
     * values that beans for title and tip rows carry.
     */
    private final int TYPE_TITLE = 999;
    private final int TYPE_TIP = 998;
    private int selection = 0; //选中的位置
    private int colorDef = Color.parseColor("#444444");
    private int colorSelection = Color.parseColor("#7dde36");

    private List<SystemSettingBean> systemSettingBeans = new ArrayList<>();
    private Context context;

    private OnCategoryConfigListener onCategoryListener;
    private ZcpDevice device;
    private int type;
    private List<?> objects;

    /**
     * This constructor stores only type and objects. The bean list stays the empty default, so
     * getItemCount returns 0 and no row is bound.
     */
    public SystemSettingAdapter(int type, List<?> objects)
    {
        this.type = type;
        this.objects = objects;
    }

    /**
     * The list is kept by reference, so later changes the caller makes to it show up once the
     * adapter is notified.
     */
    public SystemSettingAdapter(Context context, List<SystemSettingBean> systemSettingBeans, ZcpDevice device)
    {
        this.systemSettingBeans = systemSettingBeans;
        this.context = context;
        this.device = device;
    }

    /**
     * Receives the adapter position of a tapped row or toggled switch. The value is
     * RecyclerView.NO_POSITION (-1) if the holder no longer has a position in the adapter.
     */
    public interface OnCategoryConfigListener {
        void clicked(int position);
    }

    /**
     * Set this before any row can be clicked, because ItemListener calls the listener without a
     * null check.
     */
    public void setOnCategoryListener(OnCategoryConfigListener listener)
    {
        this.onCategoryListener = listener;
    }

    @NonNull
    @Override
    public ConfigViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The layout depends only on the view type: one layout for titles, one for tips, and a
        // shared row layout for every other type.
        if (viewType == TYPE_TITLE)
        {
            return new ConfigViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_setting_title, parent, false));
        }
        else if(viewType == TYPE_TIP)
        {
            return new ConfigViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_tip, parent, false));
        }
        else
        {
            return new ConfigViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_setting, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ConfigViewHolder holder, int position) {

        // Only layouts that contain R.id.subtitle give a non-null subTitle. There, an empty or
        // null description hides the line.
        if(holder.subTitle != null) {
            if (TextUtils.isEmpty(systemSettingBeans.get(position).getItemDescription())) {
                holder.subTitle.setVisibility(View.GONE);
            } else {
                holder.subTitle.setVisibility(View.VISIBLE);
                holder.subTitle.setText(systemSettingBeans.get(position).getItemDescription());
            }
        }

        String icon = systemSettingBeans.get(position).getIcon();
        // In a light theme getLightIcon() is used, and it falls back to the normal icon when no
        // light icon is set.
        if (SPUtil.isLightTheme(context)){
            icon = systemSettingBeans.get(position).getLightIcon();
            Log.i("lgh","icon:"+icon);
        }

        // Branches on the view type that onCreateViewHolder built this holder for. Types with no
        // case here, such as 998, get only the row click listener below.
        switch (holder.getItemViewType())
        {
            // Type 0 is a toggle row. The switch shows the bean's switchSeletd state, the arrow is
            // hidden, and the switch reports clicks itself.
            case 0:
                holder.title.setText(systemSettingBeans.get(position).getTitle());
                holder.system_setting_icon.setVisibility(View.VISIBLE);
                Utils.settingIcon(context, device,holder.system_setting_icon,icon, ThemeManager.getInstance().getResourceId(context,R.attr.setting_tongyong_icon_about));
                holder.system_setting_swit.setChecked(systemSettingBeans.get(position).isSwitchSeletd());
                holder.system_setting_swit.setVisibility(View.VISIBLE);
                holder.img_right.setVisibility(View.GONE);
                holder.system_setting_swit.setOnClickListener(new SystemSettingAdapter.ItemListener(holder));
                break;

            // Types 1, 5 and 6 are arrow rows with a value text. Only type 6 can turn currentValue
            // and maxValue into a percentage.
            case 1:
            case 5:
            case 6:
                holder.system_setting_swit.setVisibility(View.GONE);
                holder.img_right.setVisibility(View.VISIBLE);
                holder.title.setText(systemSettingBeans.get(position).getTitle());
                holder.system_setting_icon.setVisibility(View.VISIBLE);
                Utils.settingIcon(context, device,holder.system_setting_icon,icon, ThemeManager.getInstance().getResourceId(context,R.attr.setting_tongyong_icon_about));
                int value = systemSettingBeans.get(position).getCurrentValue();

                int maxValue = systemSettingBeans.get(position).getMaxValue();

                if (holder.getItemViewType() == 6)
                {
                    String currentIndex = systemSettingBeans.get(position).getIndex();

                    // Rows with these two index keys show the bean's current string unchanged
                    // instead of a percentage.
                    if(TextUtils.equals(currentIndex,"SettingsItemTagAlongVolumeLimit") || TextUtils.equals(currentIndex,"SettingsItemTagDegiteVolumeLimit"))
                    {
                        holder.current.setText(systemSettingBeans.get(position).getCurrent());
                    }
                    else {
                        // The float cast prevents integer division. For example, value 30 of max
                        // 60 gives 0.5 × 100 = 50, shown as 50 followed by the percentage mark
                        // string. A maxValue of 0 gives NaN or Infinity, which the int cast turns
                        // into 0 or Integer.MAX_VALUE.
                        int percentage = (int) (value / (float)maxValue * 100.0f);
                        holder.current.setText(percentage+holder.itemView.getContext().getString(R.string.percentage_mark));
                    }
                }
                else {
                    holder.current.setText(systemSettingBeans.get(position).getCurrent());
                }
                break;
            // Type 3 is an arrow row that shows the current string as is.
            case 3:
                holder.system_setting_swit.setVisibility(View.GONE);
                holder.img_right.setVisibility(View.VISIBLE);
                holder.title.setText(systemSettingBeans.get(position).getTitle());
                holder.system_setting_icon.setVisibility(View.VISIBLE);
                Utils.settingIcon(context, device,holder.system_setting_icon,icon, ThemeManager.getInstance().getResourceId(context,R.attr.setting_tongyong_icon_about));

                holder.current.setText(systemSettingBeans.get(position).getCurrent());

                break;

            case 4:
                holder.system_setting_swit.setVisibility(View.GONE);
                holder.img_right.setVisibility(View.VISIBLE);
                holder.title.setText(systemSettingBeans.get(position).getTitle());
                holder.system_setting_icon.setVisibility(View.VISIBLE);
                Utils.settingIcon(context, device,holder.system_setting_icon,icon, ThemeManager.getInstance().getResourceId(context,R.attr.setting_tongyong_icon_about));

                // For the audio offset key, current must hold an integer step count, which setView
                // formats. A non-numeric string makes parseInt throw NumberFormatException.
                // getIndex() must not be null on this path.
                if (systemSettingBeans.get(position).getIndex().equals("SettingsItemTagAudioOffset")) {
                    int audioOffset = Integer.parseInt(systemSettingBeans.get(position).getCurrent());
                    String result = setView(audioOffset);
                    holder.current.setText(result);
                } else {
                    holder.current.setText(systemSettingBeans.get(position).getCurrent());
                }

                break;

            // Title rows only set their text. The shared click listener below is still attached.
            case 999:
                holder.title.setText(systemSettingBeans.get(position).getTitle());
                break;

            default:
                break;
        }

        // The listener is attached for every view type, so every inflated layout needs
        // R.id.system_setting_rl. Each bind replaces the previous listener with a new one.
        holder.system_setting_rl.setOnClickListener(new SystemSettingAdapter.ItemListener(holder));
    }

    @Override
    public int getItemViewType(int position) {
        return systemSettingBeans.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return systemSettingBeans.size();
    }

    /**
     * Every child id is looked up once here. An id missing from the inflated layout leaves that
     * field null.
     */
    class ConfigViewHolder extends RecyclerView.ViewHolder {
        private View system_setting_rl;
        private ImageView system_setting_icon;
        private ImageView img_right;
        private TextView title;
        private TextView subTitle;
        private Switch system_setting_swit;
        private TextView current;

        private ConfigViewHolder(View itemView) {
            super(itemView);
            system_setting_icon = (ImageView) itemView.findViewById(R.id.system_setting_icon);
            title = (TextView) itemView.findViewById(R.id.title);
            subTitle = (TextView) itemView.findViewById(R.id.subtitle);
            system_setting_swit = (Switch) itemView.findViewById(R.id.system_setting_swit);
            img_right = (ImageView) itemView.findViewById(R.id.img_right);
            system_setting_rl = itemView.findViewById(R.id.system_setting_rl);

            current = (TextView) itemView.findViewById(R.id.current);
        }
    }

    private class ItemListener implements View.OnClickListener {

        private ConfigViewHolder holder;

        private ItemListener(ConfigViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time rather than at bind time, so a row that has moved
            // since binding reports its current position.
            int position = holder.getAdapterPosition();
            onCategoryListener.clicked(position);
        }
    }


    /**
     * Builds the offset label. 0 gives "0.000" plus the unit string. Positive values get the msg_1
     * prefix and negative values the msg_0 prefix, each followed by the formatted magnitude and
     * the unit.
     */
    private String setView(int offset) {
        String strContent;
        if (offset == 0) {
            strContent = "0.000" + context.getString(R.string.selnolia_audio_offert_msg_s);
        } else if (offset > 0) {
            strContent = context.getString(R.string.selnolia_audio_offert_msg_1) + formatOffset(offset) + context.getString(R.string.selnolia_audio_offert_msg_s);
        } else {
            strContent = context.getString(R.string.selnolia_audio_offert_msg_0) + formatOffset(offset) + context.getString(R.string.selnolia_audio_offert_msg_s);
        }
        return strContent;
    }

    private String formatOffset(int offset) {
        // Each step counts as 25 thousandths. Offset -3 gives 3 × 25 / 1000 = 0.075, and offset 40
        // gives 1.000. The sign is dropped here because setView has already chosen the prefix.
        float floatValue = Math.abs(offset) * 25 * 1.0f / 1000.0f;
        // The "0.000" pattern always prints three decimals and at least one integer digit.
        DecimalFormat decimalFormat = new DecimalFormat("0.000");
        return decimalFormat.format(floatValue);
    }
}
