package com.selnolia.control.phone.online.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalnorel.mylibrary.adapter.TabBaseAdapter;

import java.util.List;

/**
 * The pages of the online screens' tab bars (a fragment and its tab name each): the shared core's
 * TabBaseAdapter under the name the online screens use.
 */
public class OnlineTabAdapter<T extends Fragment> extends TabBaseAdapter<T> {

    public OnlineTabAdapter(FragmentManager fm, List<T> fragments, List<String> tabNames) {
        super(fm, fragments, tabNames);
    }
}
