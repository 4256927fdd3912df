/*
 * Binds the poster item layout to typed fields. inflate builds the view tree from the layout
 * resource and hands it to bind, which looks up the cover image and the title by id and wraps them
 * together with the root. The root must be a FocusableLayout, because bind casts it to that type.
 */
package com.zalnorel.tunein.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.tunein.R;
import com.zalnorel.tunein.view.FocusableLayout;

/**
 * 电台item
 */
public final class TuneinItemPosterItemBinding implements ViewBinding {
    @NonNull
    private final FocusableLayout rootView;

    @NonNull
    public final ImageFilterView ivCover;

    @NonNull
    public final TextView tvTitle;

    private TuneinItemPosterItemBinding(@NonNull FocusableLayout rootView, @NonNull ImageFilterView ivCover,
                                        @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FocusableLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TuneinItemPosterItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout params are not resolved against any container
        // until one adds the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TuneinItemPosterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The inflater never attaches the view, so the root itself is what gets bound. Attaching
        // is done by hand below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.tunein_item_poster_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TuneinItemPosterItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id of the
        // absent view, so the single throw below reports whichever view was missing first.
        missingId:
        {
            id = R.id.iv_cover;
            ImageFilterView ivCover = (ImageFilterView) rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new TuneinItemPosterItemBinding((FocusableLayout) rootView, ivCover, tvTitle);
        }
        // getResourceName turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
