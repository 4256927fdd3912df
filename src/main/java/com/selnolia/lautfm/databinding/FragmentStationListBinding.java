/*
 * Binds the fragment_station_list layout to typed fields: a RecyclerView, a SmartRefreshLayout, a
 * progress bar, a retry text, and an empty-state group made of an icon, a title and a layout.
 * inflate loads the layout and passes the root to bind. bind requires all seven child ids and
 * throws a NullPointerException naming the first one it cannot find. None of the views here is
 * optional.
 */
package com.selnolia.lautfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnolia.lautfm.R;

public final class FragmentStationListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ImageView noDataIcon;

    @NonNull
    public final LinearLayout noDataLayout;

    @NonNull
    public final TextView noDataTitle;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * bind assigns to this type, so a view with id refresh_layout of another class causes a
     * ClassCastException.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView retry;

    private FragmentStationListBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView list,
            @NonNull ImageView noDataIcon, @NonNull LinearLayout noDataLayout,
            @NonNull TextView noDataTitle, @NonNull ProgressBar progressBar,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView retry) {
        this.rootView = rootView;
        this.list = list;
        this.noDataIcon = noDataIcon;
        this.noDataLayout = noDataLayout;
        this.noDataTitle = noDataTitle;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.retry = retry;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the root gets no container layout params and is left unattached.
     */
    @NonNull
    public static FragmentStationListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStationListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used here only for layout params. When attaching is requested, the addView
        // below does it, and that call needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_station_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding follows the optional attach, so a missing id throws after the root is already in
        // parent.
        return bind(root);
    }

    /**
     * The check order only decides the error message. If both noDataIcon and retry are missing,
     * the error names noDataIcon because it is looked up first.
     */
    @NonNull
    public static FragmentStationListBinding bind(@NonNull View rootView) {
        // Required views are looked up in order; the first missing id is reported.
        int id;
        // Any failed check breaks out of this block, skipping the return, while id still holds the
        // id that failed.
        missingId: {
            id = R.id.list;
            RecyclerView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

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

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.retry;
            TextView retry = rootView.findViewById(id);
            if (retry == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded. The cast requires the root to be a
            // RelativeLayout.
            return new FragmentStationListBinding((RelativeLayout) rootView, list, noDataIcon,
                    noDataLayout, noDataTitle, progressBar, refreshLayout, retry);
        }
        // Resolves the numeric id into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
