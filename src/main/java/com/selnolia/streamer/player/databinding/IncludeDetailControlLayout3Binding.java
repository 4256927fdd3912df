/*
 * Binds the include_detail_control_layout_3 layout: a RelativeLayout root holding
 * playControlLayout and seven image views, exposed as final public fields. Inflation goes through
 * either inflate overload into bind, or a caller hands bind an existing view. bind looks each view
 * up once in a fixed order, and the private constructor stores the results so they never change. A
 * missing view aborts with a NullPointerException naming its resource; a root of another class
 * aborts with a ClassCastException.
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

@SuppressWarnings("ALL")
public final class IncludeDetailControlLayout3Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    
    /**
     * Each public field is whatever bind found under the id of the same name; bind throws before
     * construction if any is null.
     */
    @NonNull
    public final ImageView favorite;
    @NonNull
    public final ImageView last;
    @NonNull
    public final ImageView model;
    @NonNull
    public final ImageView next;
    @NonNull
    public final RelativeLayout playControlLayout;
    @NonNull
    public final ImageView playOrPause;
    @NonNull
    public final ImageView queue;
    @NonNull
    public final ImageView volume;

    /**
     * Only bind calls this, and only after every lookup returned a view.
     */
    private IncludeDetailControlLayout3Binding(@NonNull RelativeLayout rootView,
            @NonNull ImageView favorite, @NonNull ImageView last, @NonNull ImageView model,
            @NonNull ImageView next, @NonNull RelativeLayout playControlLayout,
            @NonNull ImageView playOrPause, @NonNull ImageView queue, @NonNull ImageView volume) {
        this.rootView = rootView;
        this.favorite = favorite;
        this.last = last;
        this.model = model;
        this.next = next;
        this.playControlLayout = playControlLayout;
        this.playOrPause = playOrPause;
        this.queue = queue;
        this.volume = volume;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeDetailControlLayout3Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent: root layout params from the XML are not applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeDetailControlLayout3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout's own root, which
        // bind needs; attaching, when asked, happens next.
        View root = inflater.inflate(R.layout.include_detail_control_layout_3, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, otherwise addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeDetailControlLayout3Binding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one is reported by its resource name.
        int id;
        // The break target for every failed lookup; id is assigned before each search so the throw
        // below knows which one failed.
        missingId: {
            id = R.id.favorite;
            ImageView favorite = rootView.findViewById(id);
            if (favorite == null) {
                break missingId;
            }

            id = R.id.last;
            ImageView last = rootView.findViewById(id);
            if (last == null) {
                break missingId;
            }

            id = R.id.model;
            ImageView model = rootView.findViewById(id);
            if (model == null) {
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

            // The playOrPause field maps to R.id.play_or_pause, not an id spelled like the field.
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

            id = R.id.volume;
            ImageView volume = rootView.findViewById(id);
            if (volume == null) {
                break missingId;
            }

            // The cast here fails with ClassCastException if the root is not a RelativeLayout.
            return new IncludeDetailControlLayout3Binding((RelativeLayout) rootView, favorite, last,
                    model, next, playControlLayout, playOrPause, queue, volume);
        }
        // Example: if every view but volume is present, id ends as R.id.volume and the message
        // names its id/volume resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
