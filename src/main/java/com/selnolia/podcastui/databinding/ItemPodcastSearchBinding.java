/*
 * Binds the item_podcast_search layout, a LinearLayout root with six required children, into an
 * object that exposes each child as a final field. Both inflate overloads call bind, which looks
 * up icon, icon_layout, info, iv_more, main_layout and title in that order. The first ID that
 * cannot be found stops bind with an exception naming that resource. After construction the object
 * holds only these fixed references.
 */
package com.selnolia.podcastui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.podcastui.R;

public final class ItemPodcastSearchBinding implements ViewBinding {
    /**
     * The layout root, cast in bind and returned by getRoot; it is not looked up by ID.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundedImageView icon;

    @NonNull
    public final RelativeLayout iconLayout;

    @NonNull
    public final TextView info;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final TextView title;

    /**
     * Called only from bind, after every one of the six lookups has returned a view.
     */
    private ItemPodcastSearchBinding(@NonNull LinearLayout rootView,
            @NonNull RoundedImageView icon, @NonNull RelativeLayout iconLayout,
            @NonNull TextView info, @NonNull ImageView ivMore, @NonNull LinearLayout mainLayout,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.iconLayout = iconLayout;
        this.info = info;
        this.ivMore = ivMore;
        this.mainLayout = mainLayout;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPodcastSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and its layout_ attributes are not
        // resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPodcastSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false so the result is the layout root; attaching
        // afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.item_podcast_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPodcastSearchBinding bind(@NonNull View rootView) {
        int id;
        // A null result from any lookup breaks out here with id set to that lookup's ID, so the
        // return below is skipped.
        missingId: {
            id = R.id.icon;
            RoundedImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.icon_layout;
            RelativeLayout iconLayout = rootView.findViewById(id);
            if (iconLayout == null) {
                break missingId;
            }

            id = R.id.info;
            TextView info = rootView.findViewById(id);
            if (info == null) {
                break missingId;
            }

            // iv_more is checked after info and before main_layout, which decides which ID the
            // exception reports when several views are missing.
            id = R.id.iv_more;
            ImageView ivMore = rootView.findViewById(id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.main_layout;
            LinearLayout mainLayout = rootView.findViewById(id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // Requires the root to be a LinearLayout, or this cast throws ClassCastException.
            return new ItemPodcastSearchBinding((LinearLayout) rootView, icon, iconLayout, info,
                    ivMore, mainLayout, title);
        }
        // Resolves the missing ID to its resource name so the exception text names the absent
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
