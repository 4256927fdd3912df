package com.selnolia.control.phone.module.poster.dialog;

import android.content.Context;

import com.selnolia.control.phone.client.bean.SettingItem;
import com.selnolia.control.phone.client.dialog.AppSettingItemsDialog;

import java.util.List;

/**
 * The choice of one poster wall setting (rating source, scraper, NFO mode): the app settings'
 * choice dialog, its first row checked.
 */
public class SettingItemsDialog extends AppSettingItemsDialog {

    public SettingItemsDialog(Context context, int titleRes, List<SettingItem> items) {
        super(context, titleRes, items, items.isEmpty() ? 0 : items.get(0).getSetting());
    }
}
