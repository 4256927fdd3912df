package com.selnolia.control.phone.module.poster.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.selnolia.prestomusic.adapter.PrestoPageAdapter;

/**
 * The pages of the change-data screen (info, collection, class, other): fragments added in tab
 * order with their titles, as the tab pages of the other screens keep them.
 */
public class PosterPageAdapter extends PrestoPageAdapter {

    public PosterPageAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }
}
