/*
 * Binds an artist row layout. inflate loads it, and bind looks up the arrow image and the title
 * text by ID before building the holder. Both views are required, so bind either returns an
 * instance with both set or throws NullPointerException naming the missing ID.
 */
package com.zalnorel.applemusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.applemusic.R;

/**
 * Item view for an artist in the "More" list.
 */
public final class ApplemusicMoreArtistItemBinding implements ViewBinding {

    /**
     * bind casts the received root to FrameLayout, so a different root type fails with
     * ClassCastException.
     */
    @NonNull private final FrameLayout rootView;

    @NonNull public final ImageView ivEnter;

    @NonNull public final TextView tvTitle;

    private ApplemusicMoreArtistItemBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivEnter, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivEnter = ivEnter;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ApplemusicMoreArtistItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ApplemusicMoreArtistItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching is left to the explicit addView.
        View root = inflater.inflate(R.layout.applemusic__more__artist_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ApplemusicMoreArtistItemBinding bind(@NonNull View rootView) {
        int id;
        // ivEnter is checked before tvTitle, so if both are absent the message names iv_enter.
        missingId: {
            id = R.id.iv_enter;
            ImageView ivEnter = (ImageView) rootView.findViewById(id);
            if (ivEnter == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ApplemusicMoreArtistItemBinding((FrameLayout) rootView, ivEnter, tvTitle);
        }
        // Reached only through a break, when id holds whichever of the two IDs returned null.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
