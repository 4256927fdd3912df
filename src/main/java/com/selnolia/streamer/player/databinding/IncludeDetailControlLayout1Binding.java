/*
 * Binds the include_detail_control_layout_1 views to final fields: the images last, next,
 * play_or_pause and queue, and the playControlLayout container. inflate builds the tree and hands
 * it to bind. bind checks each of the five ids in order and creates the instance only if all are
 * found. The first missing id ends the search with a NullPointerException naming it.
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

public final class IncludeDetailControlLayout1Binding implements ViewBinding {
    /**
     * The view passed to bind, cast to RelativeLayout. getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView last;

    @NonNull
    public final ImageView next;

    @NonNull
    public final RelativeLayout playControlLayout;

    @NonNull
    public final ImageView playOrPause;

    @NonNull
    public final ImageView queue;

    /**
     * Private, so every instance comes from bind with all five views already found.
     */
    private IncludeDetailControlLayout1Binding(@NonNull RelativeLayout rootView,
                                               @NonNull ImageView last, @NonNull ImageView next,
                                               @NonNull RelativeLayout playControlLayout,
                                               @NonNull ImageView playOrPause,
                                               @NonNull ImageView queue) {
        this.rootView = rootView;
        this.last = last;
        this.next = next;
        this.playControlLayout = playControlLayout;
        this.playOrPause = playOrPause;
        this.queue = queue;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeDetailControlLayout1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeDetailControlLayout1Binding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches through the inflater, so bind gets the inflated view. The addView below
        // performs any requested attachment.
        View root = inflater.inflate(R.layout.include_detail_control_layout_1, parent, false);
        // parent has to be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeDetailControlLayout1Binding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it names the missing view.
        int id;
        missingId:
        {
            // The order is last, next, playControlLayout, play_or_pause, queue. Only the earliest
            // missing id is reported.
            id = R.id.last;
            ImageView last = rootView.findViewById(id);
            if (last == null) {
                break missingId;
            }

            id = R.id.next;
            ImageView next = rootView.findViewById(id);
            if (next == null) {
                break missingId;
            }

            id = R.id.playControlLayout;
            RelativeLayout playControlLayout = rootView.findViewById(id);
            if (playControlLayout == null) {
                break missingId;
            }

            id = R.id.play_or_pause;
            ImageView playOrPause = rootView.findViewById(id);
            if (playOrPause == null) {
                break missingId;
            }

            id = R.id.queue;
            ImageView queue = rootView.findViewById(id);
            if (queue == null) {
                break missingId;
            }

            // Throws ClassCastException if the top view is not a RelativeLayout, and only after
            // all lookups have succeeded.
            return new IncludeDetailControlLayout1Binding((RelativeLayout) rootView, last, next,
                    playControlLayout, playOrPause, queue);
        }
        // The resource name of the failed id makes the message readable without the generated id
        // table.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
