package com.zalnorel.tunein.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.zalnorel.tunein.R;
import com.zalnorel.tunein.base.TuneinBaseFragment;
import com.zalnorel.tunein.bean.ItemDTOPack;
import com.zalnorel.tuneinapi.bean.ItemDTO;

import java.util.List;

/**
 * The lists of a station's detail page, one tab per item of the page (for example the station's
 * shows and similar stations); the selected tab's list shows under the tabs.
 */
public class TuneinDetailTabsFragment extends TuneinBaseFragment {
    private List<ItemDTO> mItemDTOList;

    public static TuneinDetailTabsFragment newInstance(ItemDTOPack itemPack) {
        TuneinDetailTabsFragment fragment = new TuneinDetailTabsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("itemPack", itemPack);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ItemDTOPack itemPack = (ItemDTOPack) requireArguments().getSerializable("itemPack");
        mItemDTOList = itemPack.getItemDTOList();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tunein_fragment_detail_tabs, container, false);
        TabLayout tabLayout = view.findViewById(R.id.tabLayout);
        for (ItemDTO itemDTO : mItemDTOList) {
            tabLayout.addTab(tabLayout.newTab().setText(itemDTO.getTitle()), false);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // A single list needs no tab row.
        tabLayout.setVisibility(mItemDTOList.size() > 1 ? View.VISIBLE : View.GONE);
        if (savedInstanceState == null && !mItemDTOList.isEmpty()) {
            tabLayout.selectTab(tabLayout.getTabAt(0));
        }
        return view;
    }

    private void showTab(int position) {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.tabFragmentContainer, TuneinDetailTabsItemFragment.newInstance(mItemDTOList.get(position)))
                .commit();
    }
}
