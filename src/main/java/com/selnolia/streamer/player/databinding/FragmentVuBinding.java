/*
 * Binds the fragment_vu layout to final fields: left and right pointer, pointer-circle and
 * background images, plus the rl_vu_mode container. bind finds each of seven ids beneath the given
 * view and creates the instance only when all are present. A missing id ends the search with a
 * NullPointerException that carries its resource name. Unlike the layouts that look up a root_view
 * id, here rootView is the top view itself, so root and rootView refer to the same object.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;

public final class FragmentVuBinding implements ViewBinding {
    /**
     * The view passed to bind. getRoot returns it.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView pointerCircleLeft;

    @NonNull
    public final ImageView pointerCircleRight;

    @NonNull
    public final ImageView pointerLeft;

    @NonNull
    public final ImageView pointerRight;

    @NonNull
    public final RelativeLayout rlVuMode;

    /**
     * Always the same object as root, because bind fills it by casting the top view rather than by
     * an id lookup.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView vuBgLeft;

    @NonNull
    public final ImageView vuBgRight;

    /**
     * Private, so only bind creates instances, and only after every lookup has returned a view.
     */
    private FragmentVuBinding(@NonNull RelativeLayout root, @NonNull ImageView pointerCircleLeft,
                              @NonNull ImageView pointerCircleRight, @NonNull ImageView pointerLeft,
                              @NonNull ImageView pointerRight, @NonNull RelativeLayout rlVuMode,
                              @NonNull RelativeLayout rootView, @NonNull ImageView vuBgLeft,
                              @NonNull ImageView vuBgRight) {
        this.root = root;
        this.pointerCircleLeft = pointerCircleLeft;
        this.pointerCircleRight = pointerCircleRight;
        this.pointerLeft = pointerLeft;
        this.pointerRight = pointerRight;
        this.rlVuMode = rlVuMode;
        this.rootView = rootView;
        this.vuBgLeft = vuBgLeft;
        this.vuBgRight = vuBgRight;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentVuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVuBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView so that bind gets the inflated view and not the parent.
        View root = inflater.inflate(R.layout.fragment_vu, parent, false);
        // parent must not be null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVuBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it holds the id that failed.
        int id;
        missingId:
        {
            // The four pointer ids are checked first, then rl_vu_mode, then the two backgrounds.
            // Only the earliest missing one is reported.
            id = R.id.pointer_circle_left;
            ImageView pointerCircleLeft = rootView.findViewById(id);
            if (pointerCircleLeft == null) {
                break missingId;
            }

            id = R.id.pointer_circle_right;
            ImageView pointerCircleRight = rootView.findViewById(id);
            if (pointerCircleRight == null) {
                break missingId;
            }

            id = R.id.pointer_left;
            ImageView pointerLeft = rootView.findViewById(id);
            if (pointerLeft == null) {
                break missingId;
            }

            id = R.id.pointer_right;
            ImageView pointerRight = rootView.findViewById(id);
            if (pointerRight == null) {
                break missingId;
            }

            id = R.id.rl_vu_mode;
            RelativeLayout rlVuMode = rootView.findViewById(id);
            if (rlVuMode == null) {
                break missingId;
            }

            // The cast happens mid-sequence. A top view that is not a RelativeLayout throws
            // ClassCastException here, before vu_bg_left and vu_bg_right are checked, and that
            // exception skips the missing-id path.
            RelativeLayout rootView_ = (RelativeLayout) rootView;

            id = R.id.vu_bg_left;
            ImageView vuBgLeft = rootView.findViewById(id);
            if (vuBgLeft == null) {
                break missingId;
            }

            id = R.id.vu_bg_right;
            ImageView vuBgRight = rootView.findViewById(id);
            if (vuBgRight == null) {
                break missingId;
            }

            // The first argument repeats the same cast as rootView_, so both fields receive one
            // object.
            return new FragmentVuBinding((RelativeLayout) rootView, pointerCircleLeft,
                    pointerCircleRight, pointerLeft, pointerRight, rlVuMode, rootView_, vuBgLeft,
                    vuBgRight);
        }
        // The message carries the resource name of the failed id rather than its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
