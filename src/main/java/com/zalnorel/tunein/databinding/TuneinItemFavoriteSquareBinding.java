/*
 * Holds typed references to a rounded cover image, a playing icon, a title and a
 * playable-background view inside a LinearLayout item layout. The layout comes either from
 * inflate, which always ends in bind, or from an existing view passed to bind. bind resolves the
 * four children by ID and builds the holder only when every one is found. It throws with the
 * missing resource name otherwise.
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

public final class TuneinItemFavoriteSquareBinding implements ViewBinding {
    /**
     * getRoot returns this field. The field is filled by casting the view given to bind.
     */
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

    private TuneinItemFavoriteSquareBinding(@NonNull LinearLayout rootView,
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
    public static TuneinItemFavoriteSquareBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TuneinItemFavoriteSquareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never left to the inflater. addView runs only when attachToParent is true,
        // and parent must then be non-null.
        View root = inflater.inflate(R.layout.tunein_item_favorite_square, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TuneinItemFavoriteSquareBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break reports the first absent view. If coverImage
        // exists but iv_playing does not, id stays R.id.iv_playing.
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

            // The root cast throws ClassCastException when the layout root is not a LinearLayout.
            // This happens only after all four children are found.
            return new TuneinItemFavoriteSquareBinding((LinearLayout) rootView, coverImage,
                    ivPlaying, title, viewPlayableBackground);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
