/*
 * Holds typed references to the views of layout R.layout.item_box_artist_artist, whose root is a
 * RelativeLayout. The inflate overloads create the layout and hand its root to bind. bind takes
 * the root itself as cLayout, then finds three children by id. A missing child ends in a
 * NullPointerException that names its id; otherwise bind returns the holder.
 */
package com.selnolia.tv_kkbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.tv_kkbox.R;

public final class ItemBoxArtistArtistBinding implements ViewBinding {
    /**
     * Same object as cLayout, exposed through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout cLayout;

    @NonNull
    public final RoundedImageView image;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final TextView text;

    /**
     * Private; bind is the only caller and has checked each looked-up child for null.
     */
    private ItemBoxArtistArtistBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout cLayout, @NonNull RoundedImageView image,
            @NonNull ImageView ivRight, @NonNull TextView text) {
        this.rootView = rootView;
        this.cLayout = cLayout;
        this.image = image;
        this.ivRight = ivRight;
        this.text = text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBoxArtistArtistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBoxArtistArtistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is this layout's root, and parent only
        // provides layout parameters.
        View root = inflater.inflate(R.layout.item_box_artist_artist, parent, false);
        // attachToParent true with a null parent would fail at addView, so callers pair true with
        // a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBoxArtistArtistBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one breaks out to the error below.
        int id;
        missingId: {
            // Cast before any lookup, so a root of the wrong type throws ClassCastException before
            // any id is assigned. The break paths, which read id, come only after an assignment.
            RelativeLayout cLayout = (RelativeLayout) rootView;

            id = R.id.image;
            RoundedImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = rootView.findViewById(id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            // rootView and cLayout are the same root view.
            return new ItemBoxArtistArtistBinding((RelativeLayout) rootView, cLayout, image,
                    ivRight, text);
        }
        // Uses the id of the lookup that returned null to build a readable resource name for the
        // error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
