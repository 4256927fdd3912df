/*
 * Binds the page layout with a back area, title, retry button, empty-state views, a progress bar
 * and a refresh-wrapped list. Six of the eight views are required, and bind throws when one is
 * absent. The retry button and empty text are fetched without a check and stored as they come.
 * Code reading btnRetry or tvEmpty must therefore handle null, while the other fields are always
 * set.
 */
package com.zalnorel.applemusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.applemusic.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * More page fragment. Contains header with back/title, retry UI, empty view and a list (SmartRefreshLayout + RecyclerView).
 */
public final class ApplemusicMoreFragmentBinding implements ViewBinding {

    @NonNull private final FrameLayout rootView;

    // Optional: may be absent in some layout variants
    @Nullable public final Button btnRetry;

    @NonNull public final FrameLayout layoutBack;

    @NonNull public final LinearLayout layoutEmpty;

    @NonNull public final ProgressBar progressBar;

    @NonNull public final RecyclerView recyclerView;

    @NonNull public final SmartRefreshLayout smartRefreshLayout;

    // Optional: may be absent in some layout variants
    @Nullable public final TextView tvEmpty;

    @NonNull public final TextView tvTitle;

    private ApplemusicMoreFragmentBinding(@NonNull FrameLayout rootView,
            @Nullable Button btnRetry, @NonNull FrameLayout layoutBack,
            @NonNull LinearLayout layoutEmpty, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
            @Nullable TextView tvEmpty, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.layoutBack = layoutBack;
        this.layoutEmpty = layoutEmpty;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvEmpty = tvEmpty;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ApplemusicMoreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ApplemusicMoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached; when attachToParent is true, parent must be non-null for the
        // addView call.
        View root = inflater.inflate(R.layout.applemusic__more__fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ApplemusicMoreFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Looked up without assigning id and without a null check, so its absence neither
            // throws nor appears in the error message; the field simply stays null.
            Button btnRetry = (Button) rootView.findViewById(R.id.btn_retry);

            // From here id tracks required lookups only. A break reports the first one missing, in
            // the order back area, empty container, progress bar, list, refresh layout, title.
            id = R.id.layout_back;
            FrameLayout layoutBack = (FrameLayout) rootView.findViewById(id);
            if (layoutBack == null) {
                break missingId;
            }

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
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            // Treated like btnRetry: null goes to the constructor when no view has this ID, but a
            // view of another type under it still fails the cast.
            TextView tvEmpty = (TextView) rootView.findViewById(R.id.tv_empty);

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after the six required lookups succeed; the two optional references go
            // in as found, possibly null.
            return new ApplemusicMoreFragmentBinding((FrameLayout) rootView, btnRetry, layoutBack,
                    layoutEmpty, progressBar, recyclerView, smartRefreshLayout, tvEmpty, tvTitle);
        }
        // id can only hold one of the six required IDs here, since the optional lookups never
        // change it.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
