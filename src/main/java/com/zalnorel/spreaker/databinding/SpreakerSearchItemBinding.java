/*
 * Gives typed access to the cover image, arrow image, title and description of a search result row
 * layout. inflate builds the row and passes its root to bind. bind finds the four children and
 * only then calls the private constructor, so a returned binding never holds a null reference.
 */
package com.zalnorel.spreaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.spreaker.R;

public final class SpreakerSearchItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageFilterView ivCover;

    @NonNull
    public final ImageView ivEnter;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    private SpreakerSearchItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageFilterView ivCover, @NonNull ImageView ivEnter,
            @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.ivEnter = ivEnter;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpreakerSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpreakerSearchItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false for attaching, so the returned root is the row itself. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.spreaker__search__item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpreakerSearchItemBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it identifies the first child that was
        // not found.
        int id;
        missingId: {
            id = R.id.iv_cover;
            // The cover is an ImageFilterView from ConstraintLayout utils rather than a plain
            // ImageView.
            ImageFilterView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_enter;
            ImageView ivEnter = rootView.findViewById(id);
            if (ivEnter == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = rootView.findViewById(id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new SpreakerSearchItemBinding((LinearLayout) rootView, ivCover, ivEnter,
                    tvDescription, tvTitle);
        }
        // The resource name replaces the bare number, so the exception names the missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
