/*
 * Binds a layout whose root is a RelativeLayout holding a RoundedImageView and two TextViews, and
 * exposes them as final fields. Either inflate overload inflates the layout and hands the root to
 * bind. bind verifies all three children before calling the private constructor, so an instance
 * never holds a null reference.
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

/**
 * ItemBoxAllAlbumBinding 专辑列表of专辑页面的UI
 */

public final class ItemBoxAllAlbumBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundedImageView image;

    @NonNull
    public final TextView sub;

    @NonNull
    public final TextView text;

    /**
     * Private, so bind is the only source of instances and the sole place the three children are
     * checked.
     */
    private ItemBoxAllAlbumBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView image,
                                   @NonNull TextView sub, @NonNull TextView text) {
        this.rootView = rootView;
        this.image = image;
        this.sub = sub;
        this.text = text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBoxAllAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root has no container layout parameters and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBoxAllAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflated detached, then attached through addView if requested. attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_box_all_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBoxAllAlbumBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // image, sub and text are looked up in that order, and id follows each lookup. If sub and
        // text are both missing, the exception names sub.
        missingId: {
            id = R.id.image;
            RoundedImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.sub;
            TextView sub = rootView.findViewById(id);
            if (sub == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout, even when all three
            // children exist.
            return new ItemBoxAllAlbumBinding((RelativeLayout) rootView, image, sub, text);
        }
        // Turns the failed id into its resource name so the exception states which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
