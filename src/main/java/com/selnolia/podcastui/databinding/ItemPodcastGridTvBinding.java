/*
 * Binds the item_podcast_grid_tv layout, a LinearLayout root with focus, icon and title children,
 * into an object exposing each child as a final field. The inflate overloads create the view tree
 * and pass its root to bind, which looks up the three IDs in order. The first one it cannot find
 * ends the lookup with an exception naming that resource.
 */
package com.selnolia.podcastui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.podcastui.R;

public final class ItemPodcastGridTvBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A plain View, so the element with ID focus may be any view type.
     */
    @NonNull
    public final View focus;

    @NonNull
    public final RoundedImageView icon;

    @NonNull
    public final TextView title;

    private ItemPodcastGridTvBinding(@NonNull LinearLayout rootView, @NonNull View focus,
            @NonNull RoundedImageView icon, @NonNull TextView title) {
        this.rootView = rootView;
        this.focus = focus;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPodcastGridTvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPodcastGridTvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so bind receives the layout root; the manual addView
        // below then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_podcast_grid_tv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPodcastGridTvBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup leaves this block early with id set to the missing ID, so a partly
        // filled binding is never built.
        missingId: {
            id = R.id.focus;
            View focus = rootView.findViewById(id);
            if (focus == null) {
                break missingId;
            }

            id = R.id.icon;
            RoundedImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // Requires a LinearLayout root, or this cast throws ClassCastException.
            return new ItemPodcastGridTvBinding((LinearLayout) rootView, focus, icon, title);
        }
        // Looks up the resource name of the missing ID so the message reads as package:id/title
        // rather than as a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
