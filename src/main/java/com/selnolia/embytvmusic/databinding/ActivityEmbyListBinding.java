/*
 * Gives the list screen typed access to seven views of its layout, among them a vertical list,
 * under a RelativeLayout root. inflate builds the layout and passes its root to bind, which finds
 * each view by id in turn. bind then returns a binding that holds all seven, or throws with the
 * resource name of the first id that is absent. Once built, a binding's view references never
 * change.
 */
package com.selnolia.embytvmusic.databinding;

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
import androidx.viewbinding.ViewBinding;

import com.selnolia.embytvmusic.R;
import com.selnolia.view.CenterVerticalRecyclerView;

/** A ViewBinding implementation for {@code R.layout.activity_emby_list} */
public final class ActivityEmbyListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final ImageView emptyReminds;

    @NonNull
    public final TextView headerTitle;

    @NonNull
    public final ImageView ivSort;

    @NonNull
    public final ProgressBar pbLoad;

    @NonNull
    public final CenterVerticalRecyclerView recyclerMusic;

    @NonNull
    public final TextView tvEmpty;

    private ActivityEmbyListBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout emptyLayout, @NonNull ImageView emptyReminds,
            @NonNull TextView headerTitle, @NonNull ImageView ivSort, @NonNull ProgressBar pbLoad,
            @NonNull CenterVerticalRecyclerView recyclerMusic, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.emptyReminds = emptyReminds;
        this.headerTitle = headerTitle;
        this.ivSort = ivSort;
        this.pbLoad = pbLoad;
        this.recyclerMusic = recyclerMusic;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEmbyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEmbyListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params while attach stays false; the root is attached with
        // addView below only when attachToParent is true, so parent may be null only when it is
        // false.
        View root = inflater.inflate(R.layout.activity_emby_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEmbyListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // Lookups follow field order, and the first null breaks out with id still set to that
        // view's id; e.g. a layout lacking both header_title and tv_empty reports header_title,
        // and nothing after it is searched.
        missingId: {
            id = R.id.empty_layout;
            LinearLayout emptyLayout = rootView.findViewById(id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.empty_reminds;
            ImageView emptyReminds = rootView.findViewById(id);
            if (emptyReminds == null) {
                break missingId;
            }

            id = R.id.header_title;
            TextView headerTitle = rootView.findViewById(id);
            if (headerTitle == null) {
                break missingId;
            }

            id = R.id.iv_sort;
            ImageView ivSort = rootView.findViewById(id);
            if (ivSort == null) {
                break missingId;
            }

            // pb_load is also looked up by the home and login layouts; findViewById searches only
            // within rootView's own tree, so the same id in another layout does not interfere.
            id = R.id.pb_load;
            ProgressBar pbLoad = rootView.findViewById(id);
            if (pbLoad == null) {
                break missingId;
            }

            id = R.id.recycler_music;
            CenterVerticalRecyclerView recyclerMusic = rootView.findViewById(id);
            if (recyclerMusic == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = rootView.findViewById(id);
            if (tvEmpty == null) {
                break missingId;
            }

            // The cast requires the bound view to be a RelativeLayout, which is the root type of
            // this layout.
            return new ActivityEmbyListBinding((RelativeLayout) rootView, emptyLayout, emptyReminds,
                    headerTitle, ivSort, pbLoad, recyclerMusic, tvEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
