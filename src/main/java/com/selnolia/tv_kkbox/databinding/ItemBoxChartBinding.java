/*
 * Holds typed references to the views of layout R.layout.item_box_chart, with a RelativeLayout
 * root. The inflate overloads create the layout and pass its root to bind. bind finds five
 * children by id, in a fixed order. On the first missing one it throws a NullPointerException that
 * names it. Otherwise it returns an immutable holder whose public fields callers read.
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

public final class ItemBoxChartBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * bg, image and ivBlur share one type, so each must be declared as a RoundedImageView in the
     * layout. findViewById infers its return type from the assignment and throws
     * ClassCastException on a mismatch.
     */
    @NonNull
    public final RoundedImageView bg;

    @NonNull
    public final RoundedImageView image;

    @NonNull
    public final RoundedImageView ivBlur;

    @NonNull
    public final RelativeLayout playLayout;

    @NonNull
    public final TextView text;

    /**
     * Private; bind calls it only after all five children are found.
     */
    private ItemBoxChartBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView bg,
            @NonNull RoundedImageView image, @NonNull RoundedImageView ivBlur,
            @NonNull RelativeLayout playLayout, @NonNull TextView text) {
        this.rootView = rootView;
        this.bg = bg;
        this.image = image;
        this.ivBlur = ivBlur;
        this.playLayout = playLayout;
        this.text = text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBoxChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBoxChartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached inflation keeps the returned view as this layout's root, and parent only
        // supplies layout parameters.
        View root = inflater.inflate(R.layout.item_box_chart, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBoxChartBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one breaks out to the error below.
        int id;
        // Order is bg, image, iv_blur, play_layout, text. For example, with both iv_blur and text
        // absent, the error reports iv_blur.
        missingId: {
            id = R.id.bg;
            RoundedImageView bg = rootView.findViewById(id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.image;
            RoundedImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.iv_blur;
            RoundedImageView ivBlur = rootView.findViewById(id);
            if (ivBlur == null) {
                break missingId;
            }

            id = R.id.play_layout;
            RelativeLayout playLayout = rootView.findViewById(id);
            if (playLayout == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout, even when
            // every child was found.
            return new ItemBoxChartBinding((RelativeLayout) rootView, bg, image, ivBlur, playLayout,
                    text);
        }
        // id is left at the failed lookup, and getResourceName gives its readable name for the
        // exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
