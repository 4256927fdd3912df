/*
 * Holds typed references to the views of the search screen layout so callers reach them without
 * repeated lookups. Callers either inflate the layout, which hands the new root to bind, or pass
 * an already inflated root straight to bind. bind finds fourteen child references beneath the
 * root, wrapping the two included layouts in their own binding types, and only then calls the
 * private constructor. The object keeps no other state: the constructor stores each reference as
 * given and getRoot returns the root.
 */
package com.zalnorel.spreaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.spreaker.R;
import com.google.android.material.tabs.TabLayout;

public final class SpreakerSearchFragmentBinding implements ViewBinding {
    /**
     * Root of the layout, kept private and reached only through getRoot, which returns it as a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSearch;

    @NonNull
    public final EditText etInput;

    @NonNull
    public final ImageButton ibClear;

    @NonNull
    public final ImageButton ibClearHistory;

    /**
     * Holds a nested binding for the included empty-state layout rather than a bare view, so its
     * children are reached through that binding's own fields.
     */
    @NonNull
    public final SpreakerIncludeEmptyBinding includeEmpty;

    @NonNull
    public final SpreakerIncludeLoadingBinding includeLoading;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final FrameLayout layoutBack;

    @NonNull
    public final ConstraintLayout layoutInput;

    @NonNull
    public final LinearLayout layoutSearchHistory;

    @NonNull
    public final LinearLayout layoutSearchResult;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * Private, so instances come only from bind, which has checked every reference for null before
     * calling it.
     */
    private SpreakerSearchFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnSearch,
            @NonNull EditText etInput, @NonNull ImageButton ibClear,
            @NonNull ImageButton ibClearHistory, @NonNull SpreakerIncludeEmptyBinding includeEmpty,
            @NonNull SpreakerIncludeLoadingBinding includeLoading, @NonNull ImageView ivSearch,
            @NonNull FrameLayout layoutBack, @NonNull ConstraintLayout layoutInput,
            @NonNull LinearLayout layoutSearchHistory, @NonNull LinearLayout layoutSearchResult,
            @NonNull RecyclerView recyclerView, @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.btnSearch = btnSearch;
        this.etInput = etInput;
        this.ibClear = ibClear;
        this.ibClearHistory = ibClearHistory;
        this.includeEmpty = includeEmpty;
        this.includeLoading = includeLoading;
        this.ivSearch = ivSearch;
        this.layoutBack = layoutBack;
        this.layoutInput = layoutInput;
        this.layoutSearchHistory = layoutSearchHistory;
        this.layoutSearchResult = layoutSearchResult;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is
     * attached nowhere.
     */
    @NonNull
    public static SpreakerSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpreakerSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes parent so layout parameters can be taken from it, but always passes false for
        // attaching, so the inflater returns the layout's own root rather than the parent;
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.spreaker__search__fragment, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required view in a fixed order and stops at the first one not found. id is set
     * before every lookup, so after a break it still holds the id of the view that was absent.
     */
    @NonNull
    public static SpreakerSearchFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labelled block skips the constructor and falls through to the
        // exception below. The block cannot end normally, because its last statement returns.
        missingId: {
            id = R.id.btn_search;
            Button btnSearch = rootView.findViewById(id);
            if (btnSearch == null) {
                break missingId;
            }

            id = R.id.et_input;
            EditText etInput = rootView.findViewById(id);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.ib_clear;
            ImageButton ibClear = rootView.findViewById(id);
            if (ibClear == null) {
                break missingId;
            }

            id = R.id.ib_clearHistory;
            ImageButton ibClearHistory = rootView.findViewById(id);
            if (ibClearHistory == null) {
                break missingId;
            }

            id = R.id.include_empty;
            View includeEmpty = rootView.findViewById(id);
            if (includeEmpty == null) {
                break missingId;
            }
            // Wraps the included root in its own binding before the next lookup, so a missing
            // include is reported under include_empty.
            SpreakerIncludeEmptyBinding bindingIncludeEmpty = SpreakerIncludeEmptyBinding.bind(includeEmpty);

            id = R.id.include_loading;
            View includeLoading = rootView.findViewById(id);
            if (includeLoading == null) {
                break missingId;
            }
            SpreakerIncludeLoadingBinding bindingIncludeLoading = SpreakerIncludeLoadingBinding.bind(includeLoading);

            id = R.id.iv_search;
            ImageView ivSearch = rootView.findViewById(id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.layout_back;
            FrameLayout layoutBack = rootView.findViewById(id);
            if (layoutBack == null) {
                break missingId;
            }

            id = R.id.layout_input;
            ConstraintLayout layoutInput = rootView.findViewById(id);
            if (layoutInput == null) {
                break missingId;
            }

            id = R.id.layout_searchHistory;
            LinearLayout layoutSearchHistory = rootView.findViewById(id);
            if (layoutSearchHistory == null) {
                break missingId;
            }

            id = R.id.layout_searchResult;
            LinearLayout layoutSearchResult = rootView.findViewById(id);
            if (layoutSearchResult == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager2;
            ViewPager2 viewPager2 = rootView.findViewById(id);
            if (viewPager2 == null) {
                break missingId;
            }

            // The cast assumes the given root is a LinearLayout. Any other root type throws
            // ClassCastException even when every child was found.
            return new SpreakerSearchFragmentBinding((LinearLayout) rootView, btnSearch, etInput,
                    ibClear, ibClearHistory, bindingIncludeEmpty, bindingIncludeLoading, ivSearch,
                    layoutBack, layoutInput, layoutSearchHistory, layoutSearchResult, recyclerView,
                    tabLayout, viewPager2);
        }
        // Turns the numeric id into its full resource name, so the message names the view. For
        // example, if no btn_search exists, id still holds R.id.btn_search and that view's name
        // ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
