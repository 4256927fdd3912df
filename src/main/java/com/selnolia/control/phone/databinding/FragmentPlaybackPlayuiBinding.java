/*
 * Wraps the inflated playback screen, whose root is a LinearLayout, and holds direct references to
 * thirteen child views so callers need no repeated lookups. Callers either inflate the layout
 * through one of the two inflate methods, which both end in bind, or pass an already inflated view
 * to bind. bind looks up every view by id. It then either builds the binding or throws, naming the
 * first id it could not find, so a returned binding never holds a null field.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;

/**
 * Binding for the layout file layout/fragment_playback_playui.xml.
 */
public final class FragmentPlaybackPlayuiBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot, which narrows the interface's View return type
     * to LinearLayout.
     */
    private final LinearLayout rootView;

    public final TextView artist;

    public final RoundedImageView background;

    public final LinearLayout controlLayout;

    public final RelativeLayout iconLayout;

    public final TextView infos;

    public final RelativeLayout llBackground;

    public final ImageView model;

    public final ImageFilterView musicControlAlbum;

    public final ImageView next;

    public final ImageView playOrPause;

    public final ImageView previous;

    public final ImageView roundPlayQueue;

    public final TextView title;

    /**
     * Private, so bind is the only way to create an instance, and every argument has already been
     * checked for null by then.
     */
    private FragmentPlaybackPlayuiBinding(LinearLayout rootView, TextView artist,
            RoundedImageView background, LinearLayout controlLayout, RelativeLayout iconLayout,
            TextView infos, RelativeLayout llBackground, ImageView model,
            ImageFilterView musicControlAlbum, ImageView next, ImageView playOrPause,
            ImageView previous, ImageView roundPlayQueue, TextView title) {
        this.rootView = rootView;
        this.artist = artist;
        this.background = background;
        this.controlLayout = controlLayout;
        this.iconLayout = iconLayout;
        this.infos = infos;
        this.llBackground = llBackground;
        this.model = model;
        this.musicControlAlbum = musicControlAlbum;
        this.next = next;
        this.playOrPause = playOrPause;
        this.previous = previous;
        this.roundPlayQueue = roundPlayQueue;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): there is no parent, so the root gets no layout
     * params from a container.
     */
    public static FragmentPlaybackPlayuiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPlaybackPlayuiBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets LayoutInflater build layout params for the
        // root from the parent, while attaching is left to the step below.
        View root = inflater.inflate(R.layout.fragment_playback_playui, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException. Attaching happens before bind, so if a view is missing, root stays
        // added to parent even though bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts the root of this layout or any view that contains these ids, but the final cast
     * needs rootView itself to be a LinearLayout.
     */
    public static FragmentPlaybackPlayuiBinding bind(View rootView) {
        // Each lookup records its id first, so the first missing view can be reported by name.
        int id;
        missingId: {
            // findViewById takes its type from the local variable, so a view with this id that is
            // not a TextView throws ClassCastException here instead of giving null.
            id = R.id.artist;
            TextView artist = rootView.findViewById(id);
            if (artist == null) {
                break missingId;
            }

            id = R.id.background;
            RoundedImageView background = rootView.findViewById(id);
            if (background == null) {
                break missingId;
            }

            id = R.id.control_layout;
            LinearLayout controlLayout = rootView.findViewById(id);
            if (controlLayout == null) {
                break missingId;
            }

            id = R.id.icon_layout;
            RelativeLayout iconLayout = rootView.findViewById(id);
            if (iconLayout == null) {
                break missingId;
            }

            id = R.id.infos;
            TextView infos = rootView.findViewById(id);
            if (infos == null) {
                break missingId;
            }

            id = R.id.ll_background;
            RelativeLayout llBackground = rootView.findViewById(id);
            if (llBackground == null) {
                break missingId;
            }

            id = R.id.model;
            ImageView model = rootView.findViewById(id);
            if (model == null) {
                break missingId;
            }

            id = R.id.music_control_album;
            ImageFilterView musicControlAlbum = rootView.findViewById(id);
            if (musicControlAlbum == null) {
                break missingId;
            }

            id = R.id.next;
            ImageView next = rootView.findViewById(id);
            if (next == null) {
                break missingId;
            }

            id = R.id.play_or_pause;
            ImageView playOrPause = rootView.findViewById(id);
            if (playOrPause == null) {
                break missingId;
            }

            id = R.id.previous;
            ImageView previous = rootView.findViewById(id);
            if (previous == null) {
                break missingId;
            }

            id = R.id.round_play_queue;
            ImageView roundPlayQueue = rootView.findViewById(id);
            if (roundPlayQueue == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeed. The cast throws ClassCastException
            // if rootView is not a LinearLayout.
            return new FragmentPlaybackPlayuiBinding((LinearLayout) rootView, artist, background,
                controlLayout, iconLayout, infos, llBackground, model, musicControlAlbum, next,
                playOrPause, previous, roundPlayQueue, title);
        }
        // Entered only through a break, while id still holds the failed lookup. For example, if
        // artist and title are both missing, id is R.id.artist, because lookups run in the order
        // above.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName returns a package:type/entry name, so a missing title gives a message
        // ending in id/title.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
