/*
 * Inflates, or wraps an already inflated view, for a layout whose root is a RelativeLayout, and
 * keeps typed references to four of its descendants: a LinearLayout, a ProgressBar, a
 * CenterVerticalRecyclerView and a TextView. Both inflate overloads end in bind. bind is the only
 * caller of the private constructor, so every instance holds non-null references that were all
 * found under the same root.
 */
package com.selnolia.tv_kkbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.tv_kkbox.R;
import com.selnolia.view.CenterVerticalRecyclerView;

/**
 * FragmentBoxListBinding 分类列表页面的UI
 */

public final class FragmentBoxListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final ProgressBar pbLoad;

    @NonNull
    public final CenterVerticalRecyclerView recyclerView;

    @NonNull
    public final TextView tvEmpty;

    private FragmentBoxListBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout emptyLayout,
                                   @NonNull ProgressBar pbLoad, @NonNull CenterVerticalRecyclerView recyclerView,
                                   @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.pbLoad = pbLoad;
        this.recyclerView = recyclerView;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBoxListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout parameters from a container and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBoxListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the parent still supplies
        // layout parameters, and attachment happens separately below. Because addView is called on
        // parent, attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_box_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBoxListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step stores its id before calling findViewById. When a lookup returns null, the
        // break leaves id naming that view. Views after the first missing one are never looked up.
        missingId: {
            id = R.id.empty_layout;
            LinearLayout emptyLayout = rootView.findViewById(id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.pb_load;
            ProgressBar pbLoad = rootView.findViewById(id);
            if (pbLoad == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            CenterVerticalRecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = rootView.findViewById(id);
            if (tvEmpty == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound view is not a RelativeLayout.
            return new FragmentBoxListBinding((RelativeLayout) rootView, emptyLayout, pbLoad, recyclerView,
                    tvEmpty);
        }
        // getResourceName turns the numeric id into its full resource name, so a missing tv_empty
        // is reported by name rather than as a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
