/*
 * Binds the list screen's layout. inflate loads it, and bind looks up an empty-state container and
 * its text, a progress bar, the refresh wrapper and the list by ID before building the holder.
 * bind either returns an instance with all five views present or throws, naming the first missing
 * ID. The holder keeps references only.
 */
package com.zalnorel.applemusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.view.BetterRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * List fragment with a refreshable RecyclerView and an empty view.
 */
public final class ApplemusicMainListFragmentBinding implements ViewBinding {

    @NonNull private final FrameLayout rootView;

    @NonNull public final LinearLayout layoutEmpty;

    @NonNull public final ProgressBar progressBar;

    /**
     * The view under this ID must be BetterRecyclerView or a subclass, or bind's cast fails.
     */
    @NonNull public final BetterRecyclerView recyclerView;

    @NonNull public final SmartRefreshLayout smartRefreshLayout;

    @NonNull public final TextView tvEmpty;

    private ApplemusicMainListFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout layoutEmpty, @NonNull ProgressBar progressBar,
            @NonNull BetterRecyclerView recyclerView,
            @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.layoutEmpty = layoutEmpty;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ApplemusicMainListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ApplemusicMainListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded; parent only supplies layout params, and addView below
        // does the attaching.
        View root = inflater.inflate(R.layout.applemusic__main__list_fragment, parent, false);
        if (attachToParent) {
            // A true flag with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ApplemusicMainListFragmentBinding bind(@NonNull View rootView) {
        // Set before every lookup so the code after the block can report which ID came back null.
        int id;
        missingId: {
            id = R.id.layout_empty;
            LinearLayout layoutEmpty = (LinearLayout) rootView.findViewById(id);
            if (layoutEmpty == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            BetterRecyclerView recyclerView = (BetterRecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.smartRefreshLayout;
            // A view of another type under this ID causes ClassCastException.
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = (TextView) rootView.findViewById(id);
            if (tvEmpty == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null; rootView must be a FrameLayout
            // for this cast.
            return new ApplemusicMainListFragmentBinding((FrameLayout) rootView, layoutEmpty,
                    progressBar, recyclerView, smartRefreshLayout, tvEmpty);
        }
        // Runs only after a break, when id holds the failing view's ID; getResourceName turns it
        // into a readable name.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
