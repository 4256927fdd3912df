/*
 * Binds the item_podcast_music layout, a LinearLayout root with seven required children, into an
 * object with one final field for each child. Callers get an instance from either inflate
 * overload, both of which call bind, or from bind itself when the root is already inflated. bind
 * finds each child by ID in declaration order, and the first absent ID aborts with an exception
 * naming that resource. An instance never reassigns its fields, so it keeps pointing at the same
 * views for as long as it exists.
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

public final class ItemPodcastMusicBinding implements ViewBinding {
    /**
     * The cast layout root that getRoot returns; it is not one of the children found by ID.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundedImageView icon;

    @NonNull
    public final RelativeLayout iconLayout;

    @NonNull
    public final TextView info;

    /**
     * A LinearLayout found by the ID main_layout inside the root; it is a different view from
     * rootView.
     */
    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final ImageView playing;

    @NonNull
    public final RelativeLayout playingLayout;

    @NonNull
    public final TextView title;

    /**
     * Private, so every instance comes from bind with all seven children already confirmed
     * non-null.
     */
    private ItemPodcastMusicBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView icon,
            @NonNull RelativeLayout iconLayout, @NonNull TextView info,
            @NonNull LinearLayout mainLayout, @NonNull ImageView playing,
            @NonNull RelativeLayout playingLayout, @NonNull TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.iconLayout = iconLayout;
        this.info = info;
        this.mainLayout = mainLayout;
        this.playing = playing;
        this.playingLayout = playingLayout;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPodcastMusicBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, for callers that add the view themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPodcastMusicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater so the returned View is always the layout root that bind
        // casts; parent is used for layout params, and attaching needs it to be non-null.
        View root = inflater.inflate(R.layout.item_podcast_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPodcastMusicBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so when a lookup fails and breaks out, it still holds
        // the ID that was missing.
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

            // main_layout is looked up after icon_layout and info, so if several views are
            // missing, the exception names the one found to be missing first.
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

            // Casts the root to LinearLayout once all children exist; a root of another type
            // throws ClassCastException at this point.
            return new ItemPodcastMusicBinding((LinearLayout) rootView, icon, iconLayout, info,
                    mainLayout, playing, playingLayout, title);
        }
        // Resolves the missing ID to its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
