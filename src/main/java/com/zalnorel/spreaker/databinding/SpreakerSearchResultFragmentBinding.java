/*
 * Gives typed access to the search result list screen: a refresh container, a RecyclerView, and
 * the empty-state and loading include layouts. inflate builds the layout and passes its root to
 * bind. bind checks the four children in order, wraps each include in its own binding, and only
 * then constructs the object. References are stored once and never reassigned.
 */
package com.zalnorel.spreaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.spreaker.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SpreakerSearchResultFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SpreakerIncludeEmptyBinding includeEmpty;

    @NonNull
    public final SpreakerIncludeLoadingBinding includeLoading;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The refresh container comes from the SmartRefreshLayout library.
     */
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    private SpreakerSearchResultFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull SpreakerIncludeEmptyBinding includeEmpty,
            @NonNull SpreakerIncludeLoadingBinding includeLoading,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout) {
        this.rootView = rootView;
        this.includeEmpty = includeEmpty;
        this.includeLoading = includeLoading;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpreakerSearchResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpreakerSearchResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false for attaching, so the root comes back unattached. It is then added
        // below only when attachToParent is true, and that requires a non-null parent.
        View root = inflater.inflate(R.layout.spreaker__search__result_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpreakerSearchResultFragmentBinding bind(@NonNull View rootView) {
        // Holds the id of the latest lookup, so the exception below reports the first child that
        // was absent.
        int id;
        missingId: {
            id = R.id.include_empty;
            View includeEmpty = rootView.findViewById(id);
            if (includeEmpty == null) {
                break missingId;
            }
            // Wraps the include's root in its own binding before the loading include is looked up.
            SpreakerIncludeEmptyBinding bindingIncludeEmpty = SpreakerIncludeEmptyBinding.bind(includeEmpty);

            id = R.id.include_loading;
            View includeLoading = rootView.findViewById(id);
            if (includeLoading == null) {
                break missingId;
            }
            SpreakerIncludeLoadingBinding bindingIncludeLoading = SpreakerIncludeLoadingBinding.bind(includeLoading);

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            // The given root must be a FrameLayout, or this cast throws ClassCastException.
            return new SpreakerSearchResultFragmentBinding((FrameLayout) rootView,
                    bindingIncludeEmpty, bindingIncludeLoading, recyclerView, smartRefreshLayout);
        }
        // Reached only by a break. It converts the id into its resource name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
