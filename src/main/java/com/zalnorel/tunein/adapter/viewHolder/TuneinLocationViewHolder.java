/*
 * Shows a location section as a row of tabs over a list. Binding a LocationItemVo rebuilds the
 * tabs. Selecting a tab fetches that tab's URL through TuneinApi and fills the nested RecyclerView
 * with the flattened children of the result. The shared mTabVoList links the two halves, because
 * tab positions index into it, so it must be set before any tab is added. The ProgressBar shows
 * while a request runs, and row clicks go to the holder's mOnItemClickListener with the clicked
 * ChildrenDTO.
 */
package com.zalnorel.tunein.adapter.viewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.tunein.R;
import com.zalnorel.tunein.bean.LocationItemVo;
import com.zalnorel.tunein.bean.TuneinItemVo;
import com.zalnorel.tuneinapi.TuneinApi;
import com.zalnorel.tuneinapi.bean.ChildrenDTO;
import com.zalnorel.tuneinapi.bean.ItemDTO;
import com.zalnorel.tuneinapi.bean.vo.CategoryRootVo;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import rx.Subscriber;

public class TuneinLocationViewHolder extends TuneinBaseViewHolder {
    private final TabLayout mTabLayout;
    private final Adapter mAdapter;
    private final ProgressBar mProgressBar;
    private List<LocationItemVo.TabVo> mTabVoList;
    private OnTabSelectedListener mOnTabSelectedListener;

    public TuneinLocationViewHolder(@NonNull View itemView) {
        super(itemView);

        mTabLayout = itemView.findViewById(R.id.tabLayout);
        // A TabLayout's first child is its internal strip of tab views, a LinearLayout, so
        // SHOW_DIVIDER_MIDDLE draws the divider only between adjacent tabs.
        LinearLayout linearLayoutCompat = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayoutCompat.setDividerDrawable(ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.tunein_location_tab_divider_horizontal, null));
        linearLayoutCompat.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The listener is attached once per holder, and getOnTabSelectedListener hands back the
        // same instance on each call.
        mTabLayout.addOnTabSelectedListener(getOnTabSelectedListener());

        RecyclerView recyclerView = itemView.findViewById(R.id.recyclerView);
        mAdapter = new Adapter();
        recyclerView.setAdapter(mAdapter);

        mProgressBar = itemView.findViewById(R.id.progressBar);
    }

    @Override
    public void onBindViewHolder(TuneinItemVo tuneinItemVo) {
        super.onBindViewHolder(tuneinItemVo);

        LocationItemVo locationItemVo = tuneinItemVo.castLocationItemVo();
        // Clearing first makes a recycled holder show only the new item's tabs instead of
        // appending them to the old ones.
        mTabLayout.removeAllTabs();
        // Assigned before any tab is added, because adding the first tab to an empty TabLayout
        // selects it. That fires onTabSelected, which looks the tab up in this list to load its
        // data.
        mTabVoList = locationItemVo.getTabVoList();
        for (LocationItemVo.TabVo tabVo : mTabVoList) {
            TabLayout.Tab tab = mTabLayout.newTab();
            // The count is read before addTab, so only the first tab starts with its title
            // selected, matching the tab TabLayout selects automatically.
            boolean isSelected = mTabLayout.getTabCount() == 0 ? true : false;
            View tabView = getTabView(tabVo, isSelected);
            tab.setCustomView(tabView);
            mTabLayout.addTab(tab);
        }
    }

    /**
     * Lazily creates the single listener that toggles title styles and, on selection, requests
     * data for the chosen tab.
     */
    public OnTabSelectedListener getOnTabSelectedListener() {
        if (mOnTabSelectedListener == null) {
            mOnTabSelectedListener = new OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Ignores selections that happen before the first bind, when no tab list
                    // exists yet.
                    if (mTabVoList == null) return;
                    setTabItemSelectedStyle(tab, true);

                    // Tabs are added in list order, so the tab position is also the list index;
                    // for example, the third tab reads element 2.
                    int position = tab.getPosition();
                    LocationItemVo.TabVo tabVo = mTabVoList.get(position);
                    getTuneinBrowseData(tabVo.getUrl());

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    setTabItemSelectedStyle(tab, false);

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {}
            };
        }
        return mOnTabSelectedListener;
    }

    /**
     * The selected flag drives the title's selected state, so a state-dependent style can mark the
     * active tab.
     */
    private View getTabView(LocationItemVo.TabVo tabVo, boolean isSelected) {
        View tabView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.tunein_item_category_tabs_tab, null);

        TextView textView = tabView.findViewById(R.id.tab_item_title);
        textView.setText(tabVo.getTitle());
        textView.setSelected(isSelected);

        return tabView;
    }

    private void setTabItemSelectedStyle(TabLayout.Tab tab, boolean isSelected) {
        View customView = tab.getCustomView();
        if (customView == null) return;
        TextView textView = customView.findViewById(R.id.tab_item_title);
        textView.setSelected(isSelected);
    }

    /**
     * Issues one browse request per call. onStart shows the progress bar, onCompleted and onError
     * hide it, and each non-null result goes to setTuneinBrowseData.
     */
    private void getTuneinBrowseData(String url) {
        TuneinApi tuneinApi = TuneinApi.getInstance(itemView.getContext().getApplicationContext());
        tuneinApi.getTuneinCategoryBrowseResult(new Subscriber<CategoryRootVo>() {

            @Override
            public void onCompleted() {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                mProgressBar.setVisibility(View.GONE);
                // A failed request clears the list, so rows from the previously selected tab do
                // not stay on screen.
                mAdapter.setList(new ArrayList(0));

            }

            @Override
            public void onNext(CategoryRootVo categoryRootVo) {
                // A null result leaves the current list as it is.
                if (categoryRootVo == null) return;

                setTuneinBrowseData(categoryRootVo);
            }

            @Override
            public void onStart() {
                super.onStart();
                mProgressBar.setVisibility(View.VISIBLE);

            }
        }, url);
    }

    /**
     * Flattens the result in item order, skipping items whose container type is "Card". For items
     * A (Card, 3 children), B (2 children) and C (4 children), the list holds B's 2 then C's 4,
     * six rows in all. An empty or missing item list clears the adapter.
     */
    private void setTuneinBrowseData(CategoryRootVo categoryRootVo) {
        List<ItemDTO> items = categoryRootVo.getItems();
        if (items == null || items.isEmpty()) {
            mAdapter.setList(new ArrayList(0));
            return;
        }

        List<ChildrenDTO> list = new ArrayList<>();
        for (ItemDTO itemDTO : items) {
            if ("Card".equals(itemDTO.getContainerType())) continue;

            List<ChildrenDTO> children = itemDTO.getChildren();
            list.addAll(children);
        }

        mAdapter.setList(list);
    }

    //<editor-fold desc="Adapter">
    class Adapter extends BaseRecyclerAdapter<ChildrenDTO, Adapter.SubViewHolder> {

        @Override
        public SubViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tunein_item_category_children_list2, parent, false);
            return new SubViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(SubViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);

            ChildrenDTO childrenDTO = getItem(position);
            holder.mTitleTextView.setText(childrenDTO.getTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TuneinLocationViewHolder.this.mOnItemClickListener == null) return;
                    // The position is read from the holder at click time, while the ChildrenDTO is
                    // the one captured when this row was bound.
                    TuneinLocationViewHolder.this.mOnItemClickListener.onItemClick(v, holder.getLayoutPosition(), childrenDTO);
                }
            });
        }

        /**
         * Holds one child row's title view, looked up once when the row view is created.
         */
        class SubViewHolder extends RecyclerView.ViewHolder {
            TextView mTitleTextView;
            public SubViewHolder(@NonNull View itemView) {
                super(itemView);

                mTitleTextView = itemView.findViewById(R.id.title);
            }
        }
    }
    //</editor-fold>
}
