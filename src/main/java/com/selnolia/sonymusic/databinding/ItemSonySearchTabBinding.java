/*
 * View binding for a search tab item whose RelativeLayout root holds a rounded image and a text
 * label. inflate creates the view from its layout, attaches it to the parent only when asked, and
 * passes it to bind. bind looks up each child in order and builds the binding only when both are
 * found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.selnolia.sonymusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.sonymusic.R;

public final class ItemSonySearchTabBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundedImageView image;

    @NonNull
    public final RelativeLayout rLayout;

    @NonNull
    public final TextView text;

    private ItemSonySearchTabBinding(@NonNull RelativeLayout rootView,
        @NonNull RoundedImageView image, @NonNull RelativeLayout rLayout, @NonNull TextView text) {
        this.rootView = rootView;
        this.image = image;
        this.rLayout = rLayout;
        this.text = text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSonySearchTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSonySearchTabBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still uses the parent for layout params. Attaching by hand
        // afterwards requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_sony_search_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSonySearchTabBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set after each lookup so that, on a break, it names the view that just failed.
            RoundedImageView image = rootView.findViewById(R.id.image);
            id = R.id.image;
            if (image == null) {
                break missingId;
            }

            // The root doubles as rLayout, so it needs no lookup or null check; a root of another
            // type fails the cast instead.
            RelativeLayout rLayout = (RelativeLayout) rootView;

            TextView text = rootView.findViewById(R.id.text);
            id = R.id.text;
            if (text == null) {
                break missingId;
            }

            // The root is cast again for rootView, so rootView and rLayout are the same object.
            return new ItemSonySearchTabBinding((RelativeLayout) rootView, image, rLayout, text);
        }
        // Reached only through a break. Example: with image present and text missing, id holds
        // R.id.text and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
