/*
 * Binds the item_podcast_bottom_menu layout, a RelativeLayout root holding an icon, a line and a
 * title, into one object with a final field for each. Both inflate overloads route through bind,
 * which looks up each child by ID in declaration order. If any lookup comes back empty, bind
 * throws an exception that names the resource of that ID.
 */
package com.selnolia.podcastui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.podcastui.R;

public final class ItemPodcastBottomMenuBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView icon;

    /**
     * Declared as a plain View, so whatever view carries the ID line in the layout is accepted.
     */
    @NonNull
    public final View line;

    @NonNull
    public final TextView title;

    private ItemPodcastBottomMenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
            @NonNull View line, @NonNull TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.line = line;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPodcastBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPodcastBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the result is the layout root, then adds it to parent only
        // when asked; that path needs a non-null parent.
        View root = inflater.inflate(R.layout.item_podcast_bottom_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPodcastBottomMenuBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup that returns null breaks out of this block with id set to the missing ID,
        // which skips the return.
        missingId: {
            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // Casting the root to RelativeLayout throws ClassCastException if the layout's root
            // element is of another type.
            return new ItemPodcastBottomMenuBinding((RelativeLayout) rootView, icon, line, title);
        }
        // Turns the failing ID into a name such as package:id/line for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
