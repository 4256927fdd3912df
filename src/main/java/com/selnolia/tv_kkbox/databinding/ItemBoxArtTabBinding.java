/*
 * Holds typed references to the views of layout R.layout.item_box_art_tab, with a RelativeLayout
 * root. The inflate overloads create the layout and pass its root to bind. bind finds four
 * required children by id, in a fixed order, and builds the holder only if all four exist;
 * otherwise it throws a NullPointerException naming the missing id.
 */
package com.selnolia.tv_kkbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.tv_kkbox.R;

public final class ItemBoxArtTabBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed only as View, so any subclass-specific call needs a cast by the caller.
     */
    @NonNull
    public final View image;

    @NonNull
    public final TextView num;

    @NonNull
    public final TextView text;

    @NonNull
    public final RelativeLayout titleLayout;

    /**
     * Reached only from bind, after every child argument has been found non-null.
     */
    private ItemBoxArtTabBinding(@NonNull RelativeLayout rootView, @NonNull View image,
            @NonNull TextView num, @NonNull TextView text, @NonNull RelativeLayout titleLayout) {
        this.rootView = rootView;
        this.image = image;
        this.num = num;
        this.text = text;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBoxArtTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBoxArtTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the layout's own root as the returned view while still using
        // parent for layout parameters.
        View root = inflater.inflate(R.layout.item_box_art_tab, parent, false);
        // Requires a non-null parent whenever attachToParent is true, since addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBoxArtTabBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one breaks out to the error below.
        int id;
        // Lookups run image, num, text, title_layout. If several are absent, the error names
        // whichever comes first in that order.
        missingId: {
            id = R.id.image;
            View image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.num;
            TextView num = rootView.findViewById(id);
            if (num == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            id = R.id.title_layout;
            RelativeLayout titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
            return new ItemBoxArtTabBinding((RelativeLayout) rootView, image, num, text,
                    titleLayout);
        }
        // Resolves the failed id to its resource name so the exception shows which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
