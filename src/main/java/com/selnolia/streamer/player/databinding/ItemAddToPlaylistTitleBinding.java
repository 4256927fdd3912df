/*
 * Binds the item_add_to_playlist_title layout: a RelativeLayout root with a RoundedImageView icon
 * and title and subtitle text views. It is built like ItemAddToPlaylistListBinding, and only the
 * inflated layout resource differs. The inflate overloads pass the inflated root to bind, which
 * checks the three ids in order and throws a NullPointerException naming the first missing one.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.streamer.player.R;

@SuppressWarnings("ALL")
public final class ItemAddToPlaylistTitleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    
    /**
     * The icon field is a RoundedImageView from the roundedimageview library, so any other view
     * class at R.id.icon makes bind throw ClassCastException.
     */
    @NonNull
    public final RoundedImageView icon;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;

    private ItemAddToPlaylistTitleBinding(@NonNull RelativeLayout rootView,
            @NonNull RoundedImageView icon, @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAddToPlaylistTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAddToPlaylistTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is this layout's root, which bind needs.
        View root = inflater.inflate(R.layout.item_add_to_playlist_title, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAddToPlaylistTitleBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one is reported by its resource name.
        int id;
        // Each null result breaks to the throw below, with id naming the view that was missing.
        missingId: {
            id = R.id.icon;
            RoundedImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = rootView.findViewById(id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // Reached only when icon, subtitle and title all exist; the cast throws if the root is
            // not a RelativeLayout.
            return new ItemAddToPlaylistTitleBinding((RelativeLayout) rootView, icon, subtitle,
                    title);
        }
        // Example: if all three are missing, only icon is reported, because the first failed check
        // ends the search.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
