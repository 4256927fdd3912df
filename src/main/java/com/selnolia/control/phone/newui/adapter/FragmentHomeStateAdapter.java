package com.selnolia.control.phone.newui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * The pages of the new UI's home (home, streaming, library, devices, search; or a DAC's home,
 * devices and settings), one fragment each, in the pager under the tabs.
 */
public class FragmentHomeStateAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments;

    public FragmentHomeStateAdapter(@NonNull FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
