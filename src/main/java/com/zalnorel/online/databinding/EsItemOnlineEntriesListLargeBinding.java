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
 * A ViewBinding implementation for the {@code es_item_online_entries_list_large} layout.
 * <p>
 * It provides direct references to the views defined in the XML file.
 * This class is responsible for inflating the view and providing a type-safe way to access the view hierarchy.
 */
public final class EsItemOnlineEntriesListLargeBinding implements ViewBinding {
    /** The root view of the layout. */
    @NonNull
    private final RelativeLayout rootView;

    /** The main content layout (LinearLayout). */
    @NonNull
    public final LinearLayout content;

    /** The RoundedImageView for the cover art. */
    @NonNull
    public final RoundedImageView image;

    /** The RelativeLayout that contains the image. */
    @NonNull
    public final RelativeLayout imageLayout;

    /** The main RelativeLayout that encapsulates the entire item. */
    @NonNull
    public final RelativeLayout largeLayout;

    /** The main LinearLayout of the item. */
    @NonNull
    public final LinearLayout mainLayout;

    /** The ImageView for the "playing" indicator. */
    @NonNull
    public final ImageView playing;

    /** The RelativeLayout that contains the "playing" element. */
    @NonNull
    public final RelativeLayout playingLayout;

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
     * Only bind creates instances, so every field is a non-null view from the hierarchy.
     */
    private EsItemOnlineEntriesListLargeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout content,
                                            @NonNull RoundedImageView image, @NonNull RelativeLayout imageLayout,
                                            @NonNull RelativeLayout largeLayout, @NonNull LinearLayout mainLayout,
                                            @NonNull ImageView playing,
                                            @NonNull RelativeLayout playingLayout, @NonNull TextView title,
                                            @NonNull ImageButton trackMenu,
                                            @NonNull TextView url) {
        this.rootView = rootView;
        this.content = content;
        this.image = image;
        this.imageLayout = imageLayout;
        this.largeLayout = largeLayout;
        this.mainLayout = mainLayout;
        this.playing = playing;
        this.playingLayout = playingLayout;
        this.title = title;
        this.trackMenu = trackMenu;
        this.url = url;
    }

    /**
     * Returns the RelativeLayout passed to bind, the same object as largeLayout.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a new view hierarchy from the specified layout resource.
     *
     * @param inflater The layout inflater used to inflate the view.
     * @return A new instance of {@link EsItemOnlineEntriesListLargeBinding}.
     */
    @NonNull
    public static EsItemOnlineEntriesListLargeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so layout_ attributes on the XML root are not applied.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new view hierarchy from the specified layout resource.
     *
     * @param inflater The layout inflater used to inflate the view.
     * @param parent   Optional parent to attach the inflated layout to.
     * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
     * @return A new instance of {@link EsItemOnlineEntriesListLargeBinding}.
     */
    @NonNull
    public static EsItemOnlineEntriesListLargeBinding inflate(@NonNull LayoutInflater inflater,
                                                         ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. A non-null parent only supplies layout params.
        View root = inflater.inflate(R.layout.es_item_online_entries_list_large, parent, false);
        if (attachToParent) {
            // NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        // If binding fails, the root has already been added to parent.
        return bind(root);
    }

    /**
     * Binds the inflated view (layout) with its {@link EsItemOnlineEntriesListLargeBinding},
     * linking the views to fields in the layout.
     *
     * @param rootView The root view of the inflated layout.
     * @return The view binding for the layout.
     */
    @NonNull
    public static EsItemOnlineEntriesListLargeBinding bind(@NonNull View rootView) {
        // The last ID looked up, so the error names the view that was missing.
        int id;
        // A break skips the return and goes to the throw.
        missingId: {
            id = R.id.content;
            // A view with this ID but of another type throws ClassCastException here.
            LinearLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.image;
            RoundedImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.image_layout;
            RelativeLayout imageLayout = rootView.findViewById(id);
            if (imageLayout == null) {
                break missingId;
            }

            // The root is used directly, with no lookup, so id keeps the image_layout value. A
            // non-RelativeLayout root throws ClassCastException before the remaining IDs are
            // checked.
            RelativeLayout largeLayout = (RelativeLayout) rootView;

            id = R.id.main_layout;
            LinearLayout mainLayout = rootView.findViewById(id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.playing;
            ImageView playing = rootView.findViewById(id);
            if (playing == null) {
                break missingId;
            }

            id = R.id.playingLayout;
            RelativeLayout playingLayout = rootView.findViewById(id);
            if (playingLayout == null) {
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

            // rootView and largeLayout are the same object.
            return new EsItemOnlineEntriesListLargeBinding((RelativeLayout) rootView, content, image,
                    imageLayout, largeLayout, mainLayout, playing, playingLayout, title, trackMenu,
                    url);
        }
        // Gives the package:type/entry name for the missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see NullPointerException for any required view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
