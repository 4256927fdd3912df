package com.selnolia.control.phone.online.emby.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalnorel.mylibrary.adapter.TabBaseAdapter;

import java.util.List;

/**
 * The pages of the Emby screens' tab bars (artist, search): a fragment and its tab name each, the
 * shared core's TabBaseAdapter under the name the Emby screens use.
 */
public class EmbyTabAdapter extends TabBaseAdapter<Fragment> {

    public EmbyTabAdapter(FragmentManager fm, List<Fragment> fragments, String[] tabNames) {
        super(fm, fragments, tabNames);
    }

    public EmbyTabAdapter(FragmentManager fm, List<Fragment> fragments, List<String> tabNames) {
        super(fm, fragments, tabNames);
    }
}
