/*
 * Binds the item_podcast_navigation_menu layout, a RelativeLayout root holding an indicator, a
 * tabLayout and a title, into an object with a final field for each. The inflate methods create
 * the layout and hand its root to bind, which looks up the three children by ID in order. A child
 * that cannot be found makes bind throw an exception naming its resource.
 */
package com.selnolia.podcastui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.podcastui.R;

public final class ItemPodcastNavigationMenuBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A plain View, so the element with ID indicator can be of any view type.
     */
    @NonNull
    public final View indicator;

    /**
     * A RelativeLayout nested inside the root and found by its own ID; it is a different view from
     * rootView.
     */
    @NonNull
    public final RelativeLayout tabLayout;

    @NonNull
    public final TextView title;

    private ItemPodcastNavigationMenuBinding(@NonNull RelativeLayout rootView,
            @NonNull View indicator, @NonNull RelativeLayout tabLayout, @NonNull TextView title) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.tabLayout = tabLayout;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPodcastNavigationMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPodcastNavigationMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind gets the layout root, then attaches by hand only when
        // asked; that path needs a non-null parent.
        View root = inflater.inflate(R.layout.item_podcast_navigation_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPodcastNavigationMenuBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block on the first null lookup skips the return and leaves id
        // naming the missing view.
        missingId: {
            id = R.id.indicator;
            View indicator = rootView.findViewById(id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            RelativeLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // Casts the root to RelativeLayout; a different root type throws ClassCastException
            // after the lookups succeed.
            return new ItemPodcastNavigationMenuBinding((RelativeLayout) rootView, indicator,
                    tabLayout, title);
        }
        // Converts the failing ID into a resource name such as package:id/tabLayout for the
        // exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
