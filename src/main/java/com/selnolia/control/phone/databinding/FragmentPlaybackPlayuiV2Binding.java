/*
 * Wraps the inflated playback screen, whose root is a FrameLayout, and holds direct references to
 * fifteen child views. Both inflate methods load the layout and pass its root to bind. bind finds
 * each view by id in a fixed order and builds the binding only when all fifteen exist. Otherwise
 * it throws NullPointerException naming the first missing id, so callers can use every public
 * field without null checks.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;

/**
 * Binding for the layout file layout/fragment_playback_playui_v2.xml.
 */
public final class FragmentPlaybackPlayuiV2Binding implements ViewBinding {
    /**
     * Private and returned by getRoot, whose FrameLayout return type narrows the View declared by
     * ViewBinding.
     */
    private final FrameLayout rootView;

    /**
     * Each public field is assigned once in the constructor and never changes, so it always refers
     * to the view found when bind ran.
     */
    public final RoundedImageView background;

    public final LinearLayout controlLayout;

    public final TextView device;

    public final RoundedImageView fromIcon;

    public final RelativeLayout iconLayout;

    public final TextView infos;

    public final RelativeLayout llBackground;

    public final ImageView model;

    public final ImageFilterView musicControlAlbum;

    public final ImageView next;

    public final ImageView playOrPause;

    public final ImageView previous;

    public final ImageView roundPlayQueue;

    public final ImageView sourceOut;

    public final TextView title;

    /**
     * Private, so every instance comes from bind and its arguments are non-null. Argument order
     * must match the call at the end of bind.
     */
    private FragmentPlaybackPlayuiV2Binding(FrameLayout rootView, RoundedImageView background,
            LinearLayout controlLayout, TextView device, RoundedImageView fromIcon,
            RelativeLayout iconLayout, TextView infos, RelativeLayout llBackground, ImageView model,
            ImageFilterView musicControlAlbum, ImageView next, ImageView playOrPause,
            ImageView previous, ImageView roundPlayQueue, ImageView sourceOut, TextView title) {
        this.rootView = rootView;
        this.background = background;
        this.controlLayout = controlLayout;
        this.device = device;
        this.fromIcon = fromIcon;
        this.iconLayout = iconLayout;
        this.infos = infos;
        this.llBackground = llBackground;
        this.model = model;
        this.musicControlAlbum = musicControlAlbum;
        this.next = next;
        this.playOrPause = playOrPause;
        this.previous = previous;
        this.roundPlayQueue = roundPlayQueue;
        this.sourceOut = sourceOut;
        this.title = title;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout params come only from the layout file itself.
     */
    public static FragmentPlaybackPlayuiV2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPlaybackPlayuiV2Binding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent, if any, is used only to create layout params; attaching is done separately
        // below.
        View root = inflater.inflate(R.layout.fragment_playback_playui_v2, parent, false);
        // attachToParent true with a null parent makes addView throw NullPointerException. Since
        // addView runs before bind, a failing bind leaves root already attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView may be any view whose subtree holds these ids, but the final cast requires it to be
     * a FrameLayout.
     */
    public static FragmentPlaybackPlayuiV2Binding bind(View rootView) {
        // Each lookup records its id first, so the first missing view can be reported by name.
        int id;
        missingId: {
            // The generic findViewById is typed by the local, so an existing view of another class
            // here throws ClassCastException, not the missing-view error.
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

            id = R.id.device;
            TextView device = rootView.findViewById(id);
            if (device == null) {
                break missingId;
            }

            id = R.id.from_icon;
            RoundedImageView fromIcon = rootView.findViewById(id);
            if (fromIcon == null) {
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

            id = R.id.source_out;
            ImageView sourceOut = rootView.findViewById(id);
            if (sourceOut == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded. The cast throws ClassCastException
            // if rootView is not a FrameLayout.
            return new FragmentPlaybackPlayuiV2Binding((FrameLayout) rootView, background,
                controlLayout, device, fromIcon, iconLayout, infos, llBackground, model,
                musicControlAlbum, next, playOrPause, previous, roundPlayQueue, sourceOut, title);
        }
        // Only a break reaches this line, so id holds the first failed lookup. For example, if
        // device and sourceOut are both missing, device is reported, because it is looked up
        // earlier.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name from getResourceName, of the form
        // package:id/entry, for example one ending in id/source_out.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
