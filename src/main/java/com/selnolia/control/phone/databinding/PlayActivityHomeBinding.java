/*
 * Holds typed references to the pager and to the view with id tab_layout inside a home-screen
 * layout whose root is a ConstraintLayout. Instances come only from inflate or bind. bind requires
 * both ids to resolve and throws, naming the first that does not.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.selnolia.control.phone.R;

public final class PlayActivityHomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 pager;

    /**
     * Typed as TableLayout. The assignment from findViewById in bind casts to that type, so a view
     * of another type at tab_layout raises ClassCastException there.
     */
    @NonNull
    public final TableLayout tabLayout;

    private PlayActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 pager,
            @NonNull TableLayout tabLayout) {
        this.rootView = rootView;
        this.pager = pager;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the layout's own root reaches bind; it is added to parent
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.play_activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayActivityHomeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.pager;
            ViewPager2 pager = rootView.findViewById(id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TableLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed, so a missing id is reported before
            // a wrong root type.
            return new PlayActivityHomeBinding((ConstraintLayout) rootView, pager, tabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
