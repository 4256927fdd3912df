package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A ViewBinding implementation for the {@code es_item_online_entries_detail_grid} layout.
 * <p>
 * It provides direct references to the views defined in the XML file.
 * This class is responsible for inflating the view and providing a type-safe way to access the view hierarchy.
 */
public final class EsItemOnlineEntriesDetailGridBinding implements ViewBinding {

    /** The root view of the layout. */
    private final LinearLayout rootView;

    /** The TextView for the explicit content warning. */
    @NonNull
    public final TextView explicit;

    /** The ImageView for displaying Hi-Res audio quality icon. */
    @NonNull
    public final ImageView highresIcon;

    /** The RoundedImageView for the main cover art. */
    @NonNull
    public final RoundedImageView image;

    /** The RelativeLayout that contains the cover image. */
    @NonNull
    public final RelativeLayout imageLayout;

    /** The shape ImageView. */
    @NonNull
    public final ImageView ivShape;

    /** The main LinearLayout of the item. */
    @NonNull
    public final LinearLayout lLayout;

    /** The master TextView. */
    @NonNull
    public final TextView master;

    /** The ImageView for the play button. */
    @NonNull
    public final ImageView play;

    /** The RelativeLayout that contains the play button. */
    @NonNull
    public final RelativeLayout playLayout;

    /** The ImageView for the "playing" indicator. */
    @NonNull
    public final ImageView playing;

    /** The TextView for the release year. */
    @NonNull
    public final TextView releaseYear;

    /** The TextView for the main title of the item. */
    @NonNull
    public final TextView title;

    /** The ImageButton for the context menu. */
    @NonNull
    public final ImageButton trackMenu;

    /** The TextView for a URL. */
    @NonNull
    public final TextView url;

    /**
     * Private so that bind is the only way to build an instance. Every field therefore holds a
     * view that was found in the hierarchy and is never null.
     */
    private EsItemOnlineEntriesDetailGridBinding(@NonNull LinearLayout rootView,
                                            @NonNull TextView explicit,
                                            @NonNull ImageView highresIcon,
                                            @NonNull RoundedImageView image,
                                            @NonNull RelativeLayout imageLayout,
                                            @NonNull ImageView ivShape,
                                            @NonNull LinearLayout lLayout,
                                            @NonNull TextView master,
                                            @NonNull ImageView play,
                                            @NonNull RelativeLayout playLayout,
                                            @NonNull ImageView playing,
                                            @NonNull TextView releaseYear,
                                            @NonNull TextView title,
                                            @NonNull ImageButton trackMenu,
                                            @NonNull TextView url) {
        this.rootView = rootView;
        this.explicit = explicit;
        this.highresIcon = highresIcon;
        this.image = image;
        this.imageLayout = imageLayout;
        this.ivShape = ivShape;
        this.lLayout = lLayout;
        this.master = master;
        this.play = play;
        this.playLayout = playLayout;
        this.playing = playing;
        this.releaseYear = releaseYear;
        this.title = title;
        this.trackMenu = trackMenu;
        this.url = url;
    }

    /**
     * Returns the same LinearLayout that bind received, which is also the object held in lLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a new view hierarchy from the specified layout resource.
     *
     * @param inflater The layout inflater used to inflate the view.
     * @return A new instance of {@link EsItemOnlineEntriesDetailGridBinding}.
     */
    @NonNull
    public static EsItemOnlineEntriesDetailGridBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params. The
        // caller has to supply them when adding the view.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new view hierarchy from the specified layout resource.
     *
     * @param inflater The layout inflater used to inflate the view.
     * @param parent   Optional parent to attach the inflated layout to.
     * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
     * @return A new instance of {@link EsItemOnlineEntriesDetailGridBinding}.
     */
    @NonNull
    public static EsItemOnlineEntriesDetailGridBinding inflate(@NonNull LayoutInflater inflater,
                                                          ViewGroup parent, boolean attachToParent) {
        // Always passes attachToRoot false, even when given a parent. The inflater can still build
        // layout params from the parent, and attaching is done separately below.
        View root = inflater.inflate(R.layout.es_item_online_entries_detail_grid, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        // Binding happens after any attaching. A missing view therefore fails the call with the
        // root already added to the parent.
        return bind(root);
    }

    /**
     * Binds the inflated view (layout) with its {@link EsItemOnlineEntriesDetailGridBinding},
     * linking the views to fields in the layout.
     *
     * @param rootView The root view of the inflated layout.
     * @return The view binding for the layout.
     */
    @NonNull
    public static EsItemOnlineEntriesDetailGridBinding bind(@NonNull View rootView) {
        // Holds the ID of the most recent lookup. When a lookup returns null, this still names the
        // failing view for the message below.
        int id;
        // Any break leaves this block and falls through to the throw. Only the final return exits
        // normally.
        missingId: {
            id = R.id.explicit;
            // findViewById searches the root and all its descendants. A view with this ID but of
            // another type fails this assignment with ClassCastException, not the missing-view
            // error.
            TextView explicit = rootView.findViewById(id);
            if (explicit == null) {
                break missingId;
            }

            id = R.id.highres_icon;
            ImageView highresIcon = rootView.findViewById(id);
            if (highresIcon == null) {
                break missingId;
            }

            id = R.id.image;
            RoundedImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.imageLayout;
            RelativeLayout imageLayout = rootView.findViewById(id);
            if (imageLayout == null) {
                break missingId;
            }

            id = R.id.iv_shape;
            ImageView ivShape = rootView.findViewById(id);
            if (ivShape == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so id is not updated here. A root that is
            // not a LinearLayout throws ClassCastException before the remaining IDs are checked.
            LinearLayout lLayout = (LinearLayout) rootView;

            id = R.id.master;
            TextView master = rootView.findViewById(id);
            if (master == null) {
                break missingId;
            }

            id = R.id.play;
            ImageView play = rootView.findViewById(id);
            if (play == null) {
                break missingId;
            }

            id = R.id.play_layout;
            RelativeLayout playLayout = rootView.findViewById(id);
            if (playLayout == null) {
                break missingId;
            }

            id = R.id.playing;
            ImageView playing = rootView.findViewById(id);
            if (playing == null) {
                break missingId;
            }

            id = R.id.releaseYear;
            TextView releaseYear = rootView.findViewById(id);
            if (releaseYear == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.track_menu;
            ImageButton trackMenu = rootView.findViewById(id);
            if (trackMenu == null) {
                break missingId;
            }

            id = R.id.url;
            TextView url = rootView.findViewById(id);
            if (url == null) {
                break missingId;
            }

            // The root is cast a second time, so rootView and lLayout end up as the same object.
            return new EsItemOnlineEntriesDetailGridBinding((LinearLayout) rootView, explicit, highresIcon,
                    image, imageLayout, ivShape, lLayout, master, play, playLayout, playing,
                    releaseYear, title, trackMenu, url);
        }
        // Turns the numeric ID into its package:type/entry resource name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is the type callers see for any required view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
