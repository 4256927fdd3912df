/*
 * Binds the item_podcast_add layout, a LinearLayout root with three required children, into an
 * object with one final field per child. The inflate methods create the layout and call bind,
 * which looks up focus, icon and title in that order. bind throws an exception naming the first ID
 * it cannot find.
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

public final class ItemPodcastAddBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as a plain View, so bind accepts any view type under the ID focus.
     */
    @NonNull
    public final View focus;

    @NonNull
    public final RoundedImageView icon;

    @NonNull
    public final TextView title;

    private ItemPodcastAddBinding(@NonNull LinearLayout rootView, @NonNull View focus,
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
    public static ItemPodcastAddBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the root's layout_ attributes are
        // not resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPodcastAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and attaches by hand, so bind always receives the
        // layout root; attaching requires a non-null parent.
        View root = inflater.inflate(R.layout.item_podcast_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPodcastAddBinding bind(@NonNull View rootView) {
        int id;
        // The first missing view breaks out of this block, and id still holds that view's ID for
        // the exception below.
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

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ItemPodcastAddBinding((LinearLayout) rootView, focus, icon, title);
        }
        // Converts the numeric ID into its resource name so the message identifies the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
