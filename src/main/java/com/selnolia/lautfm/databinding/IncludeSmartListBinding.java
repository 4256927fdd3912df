/*
 * Binds include_smart_list, whose root is itself a SmartRefreshLayout holding a RecyclerView, head
 * and foot progress bars, and refresh and load_more texts. inflate loads the layout and passes the
 * root to bind. bind requires the five child ids and throws a NullPointerException naming the
 * first one missing. The root is exposed twice, through getRoot() and through refreshLayout, and
 * both refer to the same object.
 */
package com.selnolia.lautfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnolia.lautfm.R;

public final class IncludeSmartListBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final ProgressBar footProgress;

    @NonNull
    public final ProgressBar headProgress;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView loadMore;

    @NonNull
    public final TextView refresh;

    /**
     * The same object as rootView. It is taken from the root itself, not found by a lookup.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private IncludeSmartListBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull ProgressBar footProgress, @NonNull ProgressBar headProgress,
            @NonNull RecyclerView list, @NonNull TextView loadMore, @NonNull TextView refresh,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.footProgress = footProgress;
        this.headProgress = headProgress;
        this.list = list;
        this.loadMore = loadMore;
        this.refresh = refresh;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeSmartListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation. The optional attach is the explicit
     * addView, which requires a non-null parent.
     */
    @NonNull
    public static IncludeSmartListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_smart_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Attaching happens before bind, so a missing id throws after the root is already in
        // parent.
        return bind(root);
    }

    @NonNull
    public static IncludeSmartListBinding bind(@NonNull View rootView) {
        // Required views are looked up in order; the first missing id is reported.
        int id;
        // The order is foot_progress, head_progress, list, load_more, refresh. A layout lacking
        // both list and refresh is therefore reported as missing list.
        missingId: {
            id = R.id.foot_progress;
            ProgressBar footProgress = rootView.findViewById(id);
            if (footProgress == null) {
                break missingId;
            }

            id = R.id.head_progress;
            ProgressBar headProgress = rootView.findViewById(id);
            if (headProgress == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            id = R.id.load_more;
            TextView loadMore = rootView.findViewById(id);
            if (loadMore == null) {
                break missingId;
            }

            id = R.id.refresh;
            TextView refresh = rootView.findViewById(id);
            if (refresh == null) {
                break missingId;
            }

            // No lookup is needed here because the root is the refresh layout, so it cannot be
            // missing. A root of any other class throws a ClassCastException at this cast.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

            return new IncludeSmartListBinding((SmartRefreshLayout) rootView, footProgress,
                    headProgress, list, loadMore, refresh, refreshLayout);
        }
        // Reports the last id tried, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
