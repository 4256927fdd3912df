/*
 * Binds the search tab layout, whose root must be a FrameLayout, to a binding that holds its title
 * text view. inflate builds the view tree and passes it to bind, which looks the title up by id
 * and throws if it is missing.
 */
package com.zalnorel.tunein.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.tunein.R;

/**
 * 搜索Tab
 */
public final class TuneinSearchTabBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvTitle;

    private TuneinSearchTabBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TuneinSearchTabBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout params are not applied until some container adds
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TuneinSearchTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The inflater is never asked to attach. When attachToParent is true the root is added by
        // hand, so a parent must be given in that case.
        View root = inflater.inflate(R.layout.tunein_search_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TuneinSearchTabBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of the labeled block leaves id set to the view that was not found, and the
        // exception below names it.
        missingId:
        {
            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws if the root is not a FrameLayout.
            return new TuneinSearchTabBinding((FrameLayout) rootView, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
