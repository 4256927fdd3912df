/*
 * Wraps the fragment_navid_main layout's RecyclerView, a text view, a progress bar and a
 * SmartRefreshLayout behind typed final fields. bind searches the given tree for the four ids in
 * order, stops and throws on the first absent one, and only then constructs the binding. Both
 * inflate overloads end in bind.
 */
package com.selnolia.navidrome_music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnolia.navidrome_music.R;

public final class FragmentNavidMainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView musicList;

    @NonNull
    public final TextView noData;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Typed as the refresh library's class, so it is reachable here without casting from View.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private FragmentNavidMainBinding(@NonNull RelativeLayout rootView,
                                    @NonNull RecyclerView musicList, @NonNull TextView noData,
                                    @NonNull ProgressBar progressBar,
                                    @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.musicList = musicList;
        this.noData = noData;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNavidMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNavidMainBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater returning the inflated root instead of the parent,
        // which is what bind and getRoot require.
        View root = inflater.inflate(R.layout.fragment_navid_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNavidMainBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure message can name the missing view.
        int id;
        missingId: {
            id = R.id.musicList;
            RecyclerView musicList = rootView.findViewById(id);
            if (musicList == null) {
                break missingId;
            }

            // If no_data is absent, the progressBar and refreshLayout lookups never run and the
            // exception names no_data.
            id = R.id.no_data;
            TextView noData = rootView.findViewById(id);
            if (noData == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Reached with four non-null views; the cast accepts only a RelativeLayout root.
            return new FragmentNavidMainBinding((RelativeLayout) rootView, musicList, noData,
                    progressBar, refreshLayout);
        }
        // The id left from the last attempted lookup becomes its resource name in the message, for
        // example an entry of musicList when the list is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
