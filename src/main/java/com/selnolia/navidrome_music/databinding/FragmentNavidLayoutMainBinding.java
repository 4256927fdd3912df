/*
 * Holds typed references to the views of the fragment_navid_layout_main layout under a
 * RelativeLayout root: three image views, a RelativeLayout, a TabLayout, a text view and a
 * ViewPager2. inflate creates the tree, optionally adds it to a parent and passes it to bind. bind
 * checks each of the seven ids in a fixed order and either constructs the binding or throws a
 * NullPointerException naming the first one it could not find. Nothing in the class changes after
 * construction, so one binding stays tied to one inflated tree.
 */
package com.selnolia.navidrome_music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.selnolia.navidrome_music.R;

public final class FragmentNavidLayoutMainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final RelativeLayout searchLayout;

    /**
     * Kept alongside the ViewPager2 field; this class only stores both and does not link them.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvSearch;

    @NonNull
    public final ViewPager2 viewPager;

    private FragmentNavidLayoutMainBinding(@NonNull RelativeLayout rootView,
                                          @NonNull ImageView ivBack, @NonNull ImageView ivLogo,
                                          @NonNull ImageView ivSearch,
                                          @NonNull RelativeLayout searchLayout,
                                          @NonNull TabLayout tabLayout, @NonNull TextView tvSearch,
                                          @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivLogo = ivLogo;
        this.ivSearch = ivSearch;
        this.searchLayout = searchLayout;
        this.tabLayout = tabLayout;
        this.tvSearch = tvSearch;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNavidLayoutMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with a null parent and false, so the second overload never reaches addView from
        // this path.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNavidLayoutMainBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // The inflater is never asked to attach, which keeps its return value the inflated root. A
        // non-null parent is still used for the root's layout parameters.
        View root = inflater.inflate(R.layout.fragment_navid_layout_main, parent, false);
        // Attaching after inflation keeps the binding's root the layout's own view, whichever way
        // the caller chose.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNavidLayoutMainBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure message can name the missing view.
        int id;
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView ivLogo = rootView.findViewById(id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = rootView.findViewById(id);
            if (ivSearch == null) {
                break missingId;
            }

            // search_layout is looked up by id like any child, so it need not sit directly under
            // the root; findViewById searches the whole subtree.
            id = R.id.search_layout;
            RelativeLayout searchLayout = rootView.findViewById(id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_search;
            TextView tvSearch = rootView.findViewById(id);
            if (tvSearch == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // All seven lookups returned views. The root itself must be a RelativeLayout for this
            // cast to succeed.
            return new FragmentNavidLayoutMainBinding((RelativeLayout) rootView, ivBack, ivLogo,
                    ivSearch, searchLayout, tabLayout, tvSearch, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
