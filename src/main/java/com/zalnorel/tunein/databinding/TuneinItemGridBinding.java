/*
 * Binds the grid item layout, a LinearLayout holding a rounded cover image, a playing icon, a
 * title and a playable-background view, to typed fields. inflate creates the view tree and hands
 * it to bind, and bind can also wrap a view that already exists. bind finds each child by ID and
 * constructs the holder only when all four are present. Any absent child makes it throw.
 */
package com.zalnorel.tunein.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.tunein.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class TuneinItemGridBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundedImageView coverImage;

    @NonNull
    public final ImageView ivPlaying;

    @NonNull
    public final TextView title;

    @NonNull
    public final View viewPlayableBackground;

    private TuneinItemGridBinding(@NonNull LinearLayout rootView,
            @NonNull RoundedImageView coverImage, @NonNull ImageView ivPlaying,
            @NonNull TextView title, @NonNull View viewPlayableBackground) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.ivPlaying = ivPlaying;
        this.title = title;
        this.viewPlayableBackground = viewPlayableBackground;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TuneinItemGridBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the returned root is not attached and has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TuneinItemGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. The root is added by addView only when requested,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.tunein_item_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TuneinItemGridBinding bind(@NonNull View rootView) {
        int id;
        // Because id is assigned before each findViewById, leaving the block keeps the ID of the
        // first missing view. If only view_playableBackground is absent, the three earlier lookups
        // pass and id ends as R.id.view_playableBackground.
        missingId: {
            id = R.id.coverImage;
            RoundedImageView coverImage = rootView.findViewById(id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.iv_playing;
            ImageView ivPlaying = rootView.findViewById(id);
            if (ivPlaying == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.view_playableBackground;
            View viewPlayableBackground = rootView.findViewById(id);
            if (viewPlayableBackground == null) {
                break missingId;
            }

            return new TuneinItemGridBinding((LinearLayout) rootView, coverImage, ivPlaying, title,
                    viewPlayableBackground);
        }
        // The resource name, in "package:id/entry" form, is appended to the message of the thrown
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
