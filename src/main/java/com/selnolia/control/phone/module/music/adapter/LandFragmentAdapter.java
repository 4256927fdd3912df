/*
 * Supplies the ViewPager2 pages from a list of fragments and configures the matching TabLayout
 * tabs. createFragment prefers a fragment that the FragmentManager already holds under the pager's
 * tag, so a page restored after recreation is reused instead of the list instance. The two tab
 * strategies, used with TabLayoutMediator, each inflate a custom title view that shows
 * "title(count)". Each also registers a selection listener that recolours that title and toggles
 * its indicator when its own position is selected or unselected. Tab carries the title and count
 * for TabConfiguration, while CustomTabConfiguration takes plain arrays.
 */
package com.selnolia.control.phone.module.music.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.zalnorel.mylibrary.appbase.App;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.selnolia.control.phone.R;

import java.util.List;

/**
 * play tab适配器
 *
 */
public class LandFragmentAdapter<T extends Fragment> extends FragmentStateAdapter {
    private List<T> fragments;
    private FragmentManager fm;

    public LandFragmentAdapter(FragmentManager fm, Lifecycle lifecycle, List<T> fragments) {
        super(fm, lifecycle);
        this.fm = fm;
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // FragmentStateAdapter tags the fragments it adds as "f" followed by the item id; with the
        // default getItemId the id equals the position, so page 2 is looked up as "f2".
        String tag = "f" + getItemId(position);
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            // A null list yields no pages, since getItemCount then returns 0.
            if (fragments != null){
                return fragments.get(position);
            }else {
                return null;
            }
        } else {
            return fragment;
        }
    }

    @Override
    public int getItemCount() {
        if (fragments == null){
            return 0;
        }else {
            return fragments.size();
        }
    }

    /**
     * Data for one tab: a type, the title text, and a count that is shown in parentheses after the
     * title.
     */
    public static class Tab {
        private final int type;
        private final String title;
        private int number ;

        public Tab(int type, String title) {
            this.type = type;
            this.title = title;
            this.number = 0;
        }

        public Tab(int type, String title, int number) {
            this.type = type;
            this.title = title;
            this.number = number;
        }
        public int getType() {
            return type;
        }


        public String getTitle() {
            return title;
        }
        public int getNumber() {
            return number;
        }

        /**
         * Changing the count does not refresh an existing tab, because the text is built only when
         * the tab is configured.
         */
        public void setNumber(int number) {
            this.number = number;
        }
    }

    public static class TabConfiguration implements TabLayoutMediator.TabConfigurationStrategy{
        private final List<Tab> tabList;
        private final TabLayout tabLayout;

        public TabConfiguration(List<Tab> tabList, TabLayout tabLayout) {
            this.tabList = tabList;
            this.tabLayout = tabLayout;
        }

        @Override
        public void onConfigureTab(TabLayout.Tab itab, int position) {
            // No parent is given because setCustomView attaches the view to the tab.
            View view = LayoutInflater.from(itab.view.getContext()).inflate(R.layout.item_tab_title, null);
            TextView tabTitle = view.findViewById(R.id.tab_title);
            View indicator = view.findViewById(R.id.indicator);
            // A title "Songs" with count 12 reads "Songs(12)".
            tabTitle.setText(tabList.get(position).getTitle()+"("+tabList.get(position).getNumber()+")");
            itab.setCustomView(view);
            // Each configured tab adds its own listener to the shared TabLayout; the listener acts
            // only when the event's position equals the captured position, so it touches only this
            // tab's views.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab.getPosition() == position){
                        // A selected tab gets white text and a visible indicator, an unselected
                        // one gets the accent colour and a hidden indicator; until the first
                        // event, the look comes from the layout.
                        tabTitle.setTextColor(App.context.getColor(R.color.white));
                        indicator.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    if (tab.getPosition() == position){
                        tabTitle.setTextColor(App.context.getColor(R.color.colorAccent));
                        indicator.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }

    public static class CustomTabConfiguration implements TabLayoutMediator.TabConfigurationStrategy{
        private final String[] pageTitleList;
        private final TabLayout tabLayout;
        /**
         * The default counts cover only three tabs, so titleNums needs an entry for every position
         * in pageTitleList.
         */
        private Integer[] titleNums = new Integer[]{0, 0, 0};
        public CustomTabConfiguration(String[] pageTitleList, TabLayout tabLayout) {
            this.pageTitleList = pageTitleList;
            this.tabLayout = tabLayout;
        }
        public CustomTabConfiguration(String[] pageTitleList, TabLayout tabLayout, Integer[] titleNums) {
            this.pageTitleList = pageTitleList;
            this.tabLayout = tabLayout;
            this.titleNums = titleNums;
        }

        @Override
        public void onConfigureTab(TabLayout.Tab itab, int position) {
            View view = LayoutInflater.from(itab.view.getContext()).inflate(R.layout.item_tab_title, null);
            TextView tabTitle = view.findViewById(R.id.tab_title);
            View indicator = view.findViewById(R.id.indicator);
            // Title and count are both read by position, so both arrays must be at least as long
            // as the page count.
            tabTitle.setText(pageTitleList[position]+"("+titleNums[position]+")");
            itab.setCustomView(view);
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab.getPosition() == position){
                        tabTitle.setTextColor(App.context.getColor(R.color.white));
                        indicator.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    if (tab.getPosition() == position){
                        tabTitle.setTextColor(App.context.getColor(R.color.colorAccent));
                        indicator.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

        }
    }
}
