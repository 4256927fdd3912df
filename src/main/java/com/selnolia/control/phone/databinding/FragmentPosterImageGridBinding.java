/*
 * Wraps a RelativeLayout-rooted screen that holds a ProgressBar, a RecyclerView inside a
 * SmartRefreshLayout and an empty-content TextView, with a direct field for each of the four. The
 * inflate methods load the layout and call bind. bind checks the four ids in order and throws
 * NullPointerException naming the first missing one, so a returned binding has no null fields.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnolia.control.phone.R;

/**
 * Binding for the layout file layout/fragment_poster_image_grid.xml.
 */
public final class FragmentPosterImageGridBinding implements ViewBinding {
    /**
     * Private and exposed by getRoot as a RelativeLayout.
     */
    private final RelativeLayout rootView;

    public final ProgressBar pbLoad;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    public final TextView tvNoContent;

    /**
     * Private, so instances come only from bind, after each argument was checked for null.
     */
    private FragmentPosterImageGridBinding(RelativeLayout rootView, ProgressBar pbLoad,
            RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView tvNoContent) {
        this.rootView = rootView;
        this.pbLoad = pbLoad;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvNoContent = tvNoContent;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentPosterImageGridBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPosterImageGridBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_poster_image_grid, parent, false);
        // attachToParent true needs a non-null parent; otherwise addView throws
        // NullPointerException. The root is attached before bind runs, so it stays attached even
        // if bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout for the final cast, and must contain all four ids in its
     * subtree.
     */
    public static FragmentPosterImageGridBinding bind(View rootView) {
        // Each lookup records its id first, so the first missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.pb_load;
            ProgressBar pbLoad = rootView.findViewById(id);
            if (pbLoad == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_no_content;
            TextView tvNoContent = rootView.findViewById(id);
            if (tvNoContent == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; a rootView that is not a RelativeLayout
            // throws ClassCastException here.
            return new FragmentPosterImageGridBinding((RelativeLayout) rootView, pbLoad,
                recyclerView, refreshLayout, tvNoContent);
        }
        // id holds the first lookup that failed; for example, if pb_load is missing, that id is
        // reported, whatever the later ones hold.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
