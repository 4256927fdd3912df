/*
 * Replaces each tab of a TabLayout with an inflated title view and colours its text from theme
 * attributes: play_color when selected, play_color60 otherwise. setupTabs builds the views for
 * existing tabs and marks tab 0 as selected. setTabSelectedStyle recolours a tab's custom view
 * when the selection changes. It has an effect only once a custom view has been set, for example
 * by setupTabs.
 */
package com.selnolia.navidrome_music.utils;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.google.android.material.tabs.TabLayout;
import com.selnolia.navidrome_music.R;

public class TabLayoutUtils {

    /**
     * 设置TabLayout的tab项
     * @param tabLayout 要设置的TabLayout
     * @param tabTitles tab标题数组
     */
    public static void setupTabs(TabLayout tabLayout, String[] tabTitles) {

        // Titles are taken by tab position, so tabTitles must have at least getTabCount() entries.
        // Tabs must be added before this call.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // Turning off long click and the tooltip stops a long press on a tab from showing
                // its title popup.
                tab.view.setLongClickable(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // setTooltipText exists only from API 26, so older devices skip it.
                    tab.view.setTooltipText(null);
                }
                // Only the first tab gets the selected colour, whichever tab is actually selected.
                View customTabView = createTabView(tabLayout, tabTitles[i], i == 0);
                tab.setCustomView(customTabView);
            }
        }
    }

    /**
     * 创建tab项的自定义视图
     * @param mTabLayout TabLayout容器
     * @param title tab标题
     * @param isSelected 是否为选中状态
     * @return 自定义视图
     */
    public static View createTabView(TabLayout mTabLayout, String title, boolean isSelected) {
        // With attachToRoot set to false, the view gets the TabLayout's layout params but is not
        // added to it. setCustomView adds it instead.
        View view = LayoutInflater.from(mTabLayout.getContext()).inflate(R.layout.item_navidrome_main_tab, mTabLayout, false);
        TextView textView = view.findViewById(R.id.text);
        textView.setText(title);
        // The colour is resolved through ThemeManager from the current theme, so it follows theme
        // changes made before the call.
        int attr = isSelected ? R.attr.play_color : R.attr.play_color60;
        int color = ThemeManager.getInstance().getColor(mTabLayout.getContext(), attr);
        textView.setTextColor(color);
        return view;
    }

    /**
     * 设置tab项选中状态的样式
     * @param tab 要设置样式的tab
     * @param isSelected 是否为选中状态
     */
    public static void setTabSelectedStyle(TabLayout.Tab tab, boolean isSelected) {
        // A null tab or a tab without a custom view is left unchanged.
        if (tab == null) return;
        View customView = tab.getCustomView();
        if (customView == null) return;

        // Expects the custom view to contain a TextView with id text, as built by createTabView.
        TextView textView = customView.findViewById(R.id.text);
        int attr = isSelected ? R.attr.play_color : R.attr.play_color60;
        int color = ThemeManager.getInstance().getColor(customView.getContext(), attr);
        textView.setTextColor(color);
    }
}
