package com.selnolia.control.phone.client.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.client.adapter.AppSettingItemAdapter;
import com.selnolia.control.phone.client.bean.SettingItem;
import com.zalnorel.mylibrary.dialog.BaseThemeBottomDialog;

import java.util.List;

/**
 * Bottom dialog that offers the values of one app setting (e.g. the start screen), the current one
 * checked. A tap checks the row, reports it to the OnSettingItemListener and closes the dialog.
 */
public class AppSettingItemsDialog extends BaseThemeBottomDialog {
    private final int titleRes;
    private final List<SettingItem> items;
    private int selected;
    private OnSettingItemListener onSettingItemListener;

    public interface OnSettingItemListener {
        void onSettingItem(SettingItem settingItem);
    }

    /**
     * selectedSetting is the stored value; the row holding it starts checked.
     */
    public AppSettingItemsDialog(Context context, int titleRes, List<SettingItem> items, int selectedSetting) {
        super(context, R.style.BottomDialog);
        this.titleRes = titleRes;
        this.items = items;
        this.selected = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getSetting() == selectedSetting) {
                selected = i;
            }
        }
        setContentView(R.layout.dialog_app_setting_items);
    }

    public void setOnSettingItemListener(OnSettingItemListener onSettingItemListener) {
        this.onSettingItemListener = onSettingItemListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = findViewById(R.id.title);
        title.setText(titleRes);
        RecyclerView list = findViewById(R.id.list);
        AppSettingItemAdapter adapter = new AppSettingItemAdapter(items, selected);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((view, data, position) -> {
            selected = position;
            adapter.setPosition(position);
            adapter.notifyDataSetChanged();
            if (onSettingItemListener != null) {
                onSettingItemListener.onSettingItem(data.get(position));
            }
            dismiss();
        });
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM | Gravity.CENTER;
            window.setAttributes(params);
        }
    }
}
