/*
 * Holds typed references to the views of layout R.layout.item_box_genre2, whose root is a
 * RelativeLayout. The inflate overloads build the layout and pass its root to bind. bind finds
 * three children by id and returns the holder, or it throws a NullPointerException naming the
 * first id that is missing.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.tv_kkbox.R;

public final class ItemBoxGenre2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * image and imageBg are both RoundedImageViews, so the layout must declare both ids with that
     * type.
     */
    @NonNull
    public final RoundedImageView image;

    @NonNull
    public final RoundedImageView imageBg;

    @NonNull
    public final TextView text;

    /**
     * Private; bind is its only caller, after confirming each child is non-null.
     */
    private ItemBoxGenre2Binding(@NonNull RelativeLayout rootView,
            @NonNull RoundedImageView image, @NonNull RoundedImageView imageBg,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.image = image;
        this.imageBg = imageBg;
        this.text = text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBoxGenre2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBoxGenre2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so the view handed to bind is this layout's own root.
        View root = inflater.inflate(R.layout.item_box_genre2, parent, false);
        // Needs a non-null parent when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBoxGenre2Binding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one breaks out to the error below.
        int id;
        // Order is image, image_bg, text; the first null result breaks out with id still set to
        // that lookup's id.
        missingId: {
            id = R.id.image;
            RoundedImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.image_bg;
            RoundedImageView imageBg = rootView.findViewById(id);
            if (imageBg == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout.
            return new ItemBoxGenre2Binding((RelativeLayout) rootView, image, imageBg, text);
        }
        // Resolves the failed id to its resource name so the exception identifies the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
