/*
 * Gives typed access to the single title text of a keyword item layout whose root is a
 * FrameLayout. inflate builds the layout and delegates to bind, which is the only path to the
 * private constructor.
 */
package com.zalnorel.spreaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.spreaker.R;

public final class SpreakerSearchKeywordItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvTitle;

    private SpreakerSearchKeywordItemBinding(@NonNull FrameLayout rootView,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpreakerSearchKeywordItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpreakerSearchKeywordItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is never left to the inflater. If attachToParent is true, parent must be
        // non-null, because the code calls addView on it.
        View root = inflater.inflate(R.layout.spreaker__search__keyword_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpreakerSearchKeywordItemBinding bind(@NonNull View rootView) {
        // With only one required child, a plain null check replaces the labelled block used in the
        // larger bindings.
        int id = R.id.tv_title;
        TextView tvTitle = rootView.findViewById(id);
        if (tvTitle != null) {
            // Throws ClassCastException if the given root is not a FrameLayout.
            return new SpreakerSearchKeywordItemBinding((FrameLayout) rootView, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
