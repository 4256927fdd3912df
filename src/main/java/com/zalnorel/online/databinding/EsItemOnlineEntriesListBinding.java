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
 * A ViewBinding implementation for the {@code es_item_online_entries_list} layout.
 * <p>
 * It provides direct references to the views defined in the XML file.
 * This class is responsible for inflating the view and providing a type-safe way to access the view hierarchy.
 */
public final class EsItemOnlineEntriesListBinding implements ViewBinding {
    /** The root view of the layout. */
    @NonNull
    private final RelativeLayout rootView;

    /** A margin view at the bottom of the album. */
    @NonNull
    public final View albumMarginBottom;

    /** The main content layout (LinearLayout). */
    @NonNull
    public final LinearLayout content;

    /** The RoundedImageView for the cover art. */
    @NonNull
    public final RoundedImageView image;

    /** The RelativeLayout that contains the image. */
    @NonNull
    public final RelativeLayout imageLayout;

    /** A RoundedImageView for an accompanying icon. */
    @NonNull
    public final RoundedImageView ivIcon;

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

    /** The TextView for the index number of the track. */
    @NonNull
    public final TextView tvIndex;

    /** The TextView for a URL. */
    @NonNull
    public final TextView url;

    /**
     * Private, so instances come only from bind, and each field is a found, non-null view.
     */
    private EsItemOnlineEntriesListBinding(@NonNull RelativeLayout rootView, @NonNull View albumMarginBottom,
                                       @NonNull LinearLayout content, @NonNull RoundedImageView image,
                                       @NonNull RelativeLayout imageLayout, @NonNull RoundedImageView ivIcon,
                                       @NonNull LinearLayout mainLayout, @NonNull ImageView playing,
                                       @NonNull RelativeLayout playingLayout, @NonNull TextView title,
                                       @NonNull ImageButton trackMenu, @NonNull TextView tvIndex,
                                       @NonNull TextView url) {
        this.rootView = rootView;
        this.albumMarginBottom = albumMarginBottom;
        this.content = content;
        this.image = image;
        this.imageLayout = imageLayout;
        this.ivIcon = ivIcon;
        this.mainLayout = mainLayout;
        this.playing = playing;
        this.playingLayout = playingLayout;
        this.title = title;
        this.trackMenu = trackMenu;
        this.tvIndex = tvIndex;
        this.url = url;
    }

    /**
     * Returns the RelativeLayout that was passed to bind.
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
     * @return A new instance of {@link EsItemOnlineEntriesListBinding}.
     */
    @NonNull
    public static EsItemOnlineEntriesListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the XML root's layout_ attributes are not converted into layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new view hierarchy from the specified layout resource.
     *
     * @param inflater The layout inflater used to inflate the view.
     * @param parent   Optional parent to attach the inflated layout to.
     * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
     * @return A new instance of {@link EsItemOnlineEntriesListBinding}.
     */
    @NonNull
    public static EsItemOnlineEntriesListBinding inflate(@NonNull LayoutInflater inflater,
                                                      ViewGroup parent, boolean attachToParent) {
        // Never lets the inflater attach. The parent, if given, only supplies layout params.
        View root = inflater.inflate(R.layout.es_item_online_entries_list, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        // A missing view throws only after the root has already been attached to parent.
        return bind(root);
    }

    /**
     * Binds the inflated view (layout) with its {@link EsItemOnlineEntriesListBinding},
     * linking the views to fields in the layout.
     *
     * @param rootView The root view of the inflated layout.
     * @return The view binding for the layout.
     */
    @NonNull
    public static EsItemOnlineEntriesListBinding bind(@NonNull View rootView) {
        // Keeps the ID of the latest lookup so the error below names the view that was not found.
        int id;
        // Every break skips the return and reaches the throw.
        missingId: {
            id = R.id.album_margin_bottom;
            // Declared as plain View, so any view class carrying this ID is accepted.
            View albumMarginBottom = rootView.findViewById(id);
            if (albumMarginBottom == null) {
                break missingId;
            }

            id = R.id.content;
            // A view with this ID that is not a LinearLayout throws ClassCastException here rather
            // than the missing-view error.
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

            id = R.id.iv_icon;
            RoundedImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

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

            id = R.id.tv_index;
            TextView tvIndex = rootView.findViewById(id);
            if (tvIndex == null) {
                break missingId;
            }

            id = R.id.url;
            TextView url = rootView.findViewById(id);
            if (url == null) {
                break missingId;
            }

            // The root is cast only after every lookup succeeds. A root that is not a
            // RelativeLayout throws ClassCastException, not the missing-view error.
            return new EsItemOnlineEntriesListBinding((RelativeLayout) rootView, albumMarginBottom,
                    content, image, imageLayout, ivIcon, mainLayout, playing, playingLayout, title,
                    trackMenu, tvIndex, url);
        }
        // Converts the ID to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is what callers get when the layout lacks a required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
