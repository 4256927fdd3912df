/*
 * Holds typed references to the views of layout R.layout.item_box_artist, whose root is a
 * ConstraintLayout. The inflate overloads build the layout and pass its root to bind. bind takes
 * the root as cLayout, finds two children by id, and either returns the holder or throws a
 * NullPointerException naming the missing id.
 */
package com.selnolia.tv_kkbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.tv_kkbox.R;

public final class ItemBoxArtistBinding implements ViewBinding {
    /**
     * Root of the layout; bind stores the same object in cLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout cLayout;

    @NonNull
    public final RoundedImageView image;

    @NonNull
    public final TextView text;

    /**
     * Private so that instances are created only by bind after its checks.
     */
    private ItemBoxArtistBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cLayout, @NonNull RoundedImageView image,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.cLayout = cLayout;
        this.image = image;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBoxArtistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBoxArtistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so bind receives this layout's root rather than the parent.
        View root = inflater.inflate(R.layout.item_box_artist, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBoxArtistBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one breaks out to the error below.
        int id;
        missingId: {
            // The root itself, cast without an id lookup; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            ConstraintLayout cLayout = (ConstraintLayout) rootView;

            id = R.id.image;
            RoundedImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            // rootView and cLayout are the same object.
            return new ItemBoxArtistBinding((ConstraintLayout) rootView, cLayout, image, text);
        }
        // id is the one whose lookup returned null, resolved to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
