/*
 * Binds fragment_station_playlist under a RelativeLayout root: two RecyclerViews (recyclerView and
 * tabList), a retry text, and an empty-state group of icon, layout and title. Callers either go
 * through inflate, which ends in bind, or call bind directly on an existing root. bind requires
 * all six ids and throws a NullPointerException naming the first missing one. The found views are
 * kept in final fields and never looked up again.
 */
package com.selnolia.lautfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.lautfm.R;

public final class FragmentStationPlaylistBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView noDataIcon;

    @NonNull
    public final LinearLayout noDataLayout;

    @NonNull
    public final TextView noDataTitle;

    /**
     * Both this field and tabList are RecyclerViews found by different ids. If the ids were
     * swapped in the layout, binding would still succeed, but each list would land in the other's
     * field.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView retry;

    @NonNull
    public final RecyclerView tabList;

    private FragmentStationPlaylistBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView noDataIcon, @NonNull LinearLayout noDataLayout,
            @NonNull TextView noDataTitle, @NonNull RecyclerView recyclerView,
            @NonNull TextView retry, @NonNull RecyclerView tabList) {
        this.rootView = rootView;
        this.noDataIcon = noDataIcon;
        this.noDataLayout = noDataLayout;
        this.noDataTitle = noDataTitle;
        this.recyclerView = recyclerView;
        this.retry = retry;
        this.tabList = tabList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root has no container layout params and is not attached.
     */
    @NonNull
    public static FragmentStationPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStationPlaylistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the root itself. The addView below does that when asked, and it
        // needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_station_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional attach, so a failure leaves the root already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static FragmentStationPlaylistBinding bind(@NonNull View rootView) {
        // Required views are looked up in order; the first missing id is reported.
        int id;
        // Example: if tabList is the only missing id, the five earlier lookups succeed, id stays
        // at R.id.tabList, and the break skips the return, so the throw below names tabList.
        missingId: {
            id = R.id.noDataIcon;
            ImageView noDataIcon = rootView.findViewById(id);
            if (noDataIcon == null) {
                break missingId;
            }

            id = R.id.noDataLayout;
            LinearLayout noDataLayout = rootView.findViewById(id);
            if (noDataLayout == null) {
                break missingId;
            }

            id = R.id.noDataTitle;
            TextView noDataTitle = rootView.findViewById(id);
            if (noDataTitle == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.retry;
            TextView retry = rootView.findViewById(id);
            if (retry == null) {
                break missingId;
            }

            id = R.id.tabList;
            RecyclerView tabList = rootView.findViewById(id);
            if (tabList == null) {
                break missingId;
            }

            // Reached only after all six checks pass. A root that is not a RelativeLayout throws a
            // ClassCastException here.
            return new FragmentStationPlaylistBinding((RelativeLayout) rootView, noDataIcon,
                    noDataLayout, noDataTitle, recyclerView, retry, tabList);
        }
        // Turns the failed numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
