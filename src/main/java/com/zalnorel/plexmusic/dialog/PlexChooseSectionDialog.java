package com.zalnorel.plexmusic.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnorel.plexapi.bean.PlexDeviceInfo;
import com.zalnorel.plexmusic.R;

import java.util.List;

/**
 * Drop-down under the library title that lists the music sections; it shows itself when made.
 * Choosing one reports it with its position and closes the list.
 */
public class PlexChooseSectionDialog extends PopupWindow {
    private final LinearLayout container;
    private final List<PlexDeviceInfo> sectionList;
    private OnItemSectionSelectedListener onItemSectionSelectedListener;

    public interface OnItemSectionSelectedListener {
        void onSectionSelected(PlexDeviceInfo plexDeviceInfo, int position);
    }

    public PlexChooseSectionDialog(Context context, View anchor, List<PlexDeviceInfo> sectionList) {
        super(LayoutInflater.from(context).inflate(R.layout.dialog_plex_choose_section, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.sectionList = sectionList;
        setOutsideTouchable(true);
        container = getContentView().findViewById(R.id.plex_section_container);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < sectionList.size(); i++) {
            final int position = i;
            TextView item = (TextView) inflater.inflate(R.layout.item_plex_section_choose, container, false);
            item.setText(sectionList.get(i).getTitle());
            item.setOnClickListener(v -> {
                if (onItemSectionSelectedListener != null) {
                    onItemSectionSelectedListener.onSectionSelected(this.sectionList.get(position), position);
                }
                dismiss();
            });
            container.addView(item);
        }
        showAsDropDown(anchor);
    }

    /** Marks the section at position as the chosen one. */
    public void setSelectPosition(int position) {
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setSelected(i == position);
        }
    }

    public void setOnItemSectionSelectedListener(OnItemSectionSelectedListener listener) {
        this.onItemSectionSelectedListener = listener;
    }
}
